package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** WeatherKit's `forecastDaily` data set: its days. */
@Parcelize
data class ItemListHolder(val days: List<Days>) : Parcelable

/** The `metadata` of a WeatherKit data set. */
@Parcelize
data class WeatherMetadata(
    val expireTime: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val readTime: String? = null,
    val reportedTime: String? = null,
    val units: String? = null,
    val version: Int? = null,
) : Parcelable

/** One alert of WeatherKit's `weatherAlerts` data set. */
@Parcelize
data class WeatherKitAlert(
    val id: String,
    val areaName: String? = null,
    val certainty: String? = null,
    val countryCode: String? = null,
    val description: String? = null,
    val detailsUrl: String? = null,
    val effectiveTime: String,
    val eventEndTime: String? = null,
    val eventOnsetTime: String? = null,
    val expireTime: String,
    val issuedTime: String? = null,
    val severity: String? = null,
    val source: String? = null,
    val urgency: String? = null,
) : Parcelable

/** One minute of WeatherKit's `forecastNextHour` data set. */
data class NextHourMinute(val startTime: String, val precipitationChance: Double, val precipitationIntensity: Double)

/** WeatherKit's `forecastNextHour` data set: its minutes. */
data class NextHourForecast(val minutes: List<NextHourMinute>)

/** WeatherKit's `forecastHourly` data set: its hours. */
data class HourlyForecastHoursResponse(val hours: List<HourlyForecastHours>)

/** A WeatherKit weather answer (`/api/v1/weather/{language}/{latitude}/{longitude}`) with the asked data sets. */
data class CurrentConditionsResponse(
    val currentWeather: Content? = null,
    val forecastDaily: ItemListHolder? = null,
    val forecastHourly: HourlyForecastHoursResponse? = null,
    val forecastNextHour: NextHourForecast? = null,
    val weatherAlerts: WeatherAlertCollectionResponse? = null,
) {
    companion object {
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<CurrentConditionsResponse> = CurrentConditionsResponseSerializer
    }
}
