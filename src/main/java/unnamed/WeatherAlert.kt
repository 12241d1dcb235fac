package unnamed

import java.io.Serializable

/**
 * Row of the weather_alert table (Room entity). Every field is nullable, as the generated query
 * reads each column with an isNull check.
 */
data class WeatherAlert(
    var id: Int? = null,
    var internalPlaceId: Int? = null,
    var senderName: String? = null,
    var event: String? = null,
    var start: Long? = null,
    var localStart: Long? = null,
    var end: Long? = null,
    var localEnd: Long? = null,
    var description: String? = null,
    var tags: String? = null,
    var timezone: String? = null,
    var timezoneOffset: Int? = null,
    var creationDate: Long? = null
) : Serializable {
    /** True while the alert runs: its start has passed and its end not yet (epoch milliseconds). */
    fun isActive(): Boolean {
        val now = System.currentTimeMillis()
        return now >= (start ?: 0L) && now < (end ?: Long.MAX_VALUE)
    }
}
