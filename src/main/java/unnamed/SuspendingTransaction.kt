/*
 * Closeable transaction that runs a suspending block, flagged as a query or not.
 */
package unnamed

interface SuspendingTransaction : AutoCloseable {
    suspend fun execute(isQuery: Boolean, block: suspend (Any?) -> Any?): Any?
}
