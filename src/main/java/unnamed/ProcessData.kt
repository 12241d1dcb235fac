/*
 * Serializable record pairing an integer process id with a UUID string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ProcessData(
    val pid: Int,
    val uuid: String
) {
    companion object
}
