/*
 * Holds one nullable precipitation value with its place and time; every other field defaults to
 * null.
 */
package unnamed

data class MinutelyForecast(
    val id: Int? = null,
    var internalPlaceId: Int? = null,
    var localTimestamp: Long? = null,
    var timezone: String? = null,
    var timezoneOffset: Int? = null,
    val timestamp: Long? = null,
    val precipitation: Double?,
    val creationDate: Long? = null
)
