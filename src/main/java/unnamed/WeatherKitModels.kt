/*
 * Holds WeatherKit answer models and turns one weather answer into the app's stored rows. The
 * parcelable models carry days, data-set metadata and alerts, and the plain ones carry next-hour
 * minutes and hours. CurrentConditionsResponse gathers the five optional data sets, and its toRows
 * maps each present data set to one row list for a place. Its companion hands out the hand-written
 * serializer, so decoding goes through the positional element lists.
 */
package unnamed

import android.os.Parcelable
import java.time.Instant
import java.util.TimeZone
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
    /**
     * The answer as the place's rows, in the app's units (m/s from km/h, percentages from
     * fractions, times in ms; local times with [zone]'s offset).
     */
    fun toRows(placeId: Int, zone: TimeZone, creationDate: Long): ForecastRows {
        // Parses ISO-8601 instants with Instant.parse; a null stays null, and a malformed string
        // throws rather than yielding null.
        fun millis(time: String?) = time?.let { Instant.parse(it).toEpochMilli() }
        // One offset in seconds, taken at the current moment, is stored on every row, while each
        // localTimestamp below adds the offset in ms at that row's own time, so across a
        // daylight-saving change the two can differ. For a zone now at UTC+2, offset is 7200000 /
        // 1000 = 7200.
        val offset = zone.getOffset(System.currentTimeMillis()) / 1000
        // Null when the answer has no currentWeather; the place id is set on the copy, after
        // creationDate.
        val current = currentWeather?.toWeatherDataPoint(zone)?.copy(creationDate = creationDate)?.apply { internalPlaceId = placeId }
        // A missing data set gives an empty list. Humidity and cloud cover go from fraction to
        // percent (0.65 → 65), and wind goes from km/h to m/s (36 → 10.0). forecastStart must be
        // present, or the !! throws.
        val hourly = forecastHourly?.hours.orEmpty().map { h ->
            val time = millis(h.forecastStart)!!
            HourlyForecast(
                internalPlaceId = placeId, timestamp = time, localTimestamp = time + zone.getOffset(time), timezone = zone.id,
                timezoneOffset = offset, temp = h.temperature, feelsLike = h.temperatureApparent, pressure = h.pressure,
                humidity = h.humidity * 100, dewPoint = h.temperatureDewPoint, windSpeed = h.windSpeed / 3.6,
                windGust = h.windGust?.let { it / 3.6 }, windDegrees = h.windDirection?.toDouble(), clouds = h.cloudCover * 100,
                uvIndexMax = h.uvIndex.toDouble(), probabilityOfPrecipitation = h.precipitationChance,
                rainVolumeLast1Hour = h.precipitationAmount, snowVolumeLast1Hour = h.snowfallIntensity, weatherMain = h.conditionCode,
                creationDate = creationDate, isDaylight = h.daylight,
            )
        }
        // Only daytimeForecast feeds humidity, wind and clouds; overnightForecast is not read.
        // Moon phase becomes ordinal / 8.0, so ordinal 4 gives 0.5. A missing sunrise, sunset,
        // moonrise or moonset stays null.
        val daily = forecastDaily?.days.orEmpty().map { d ->
            val time = millis(d.forecastStart)!!
            Day(
                internalPlaceId = placeId, timestamp = time, localTimestamp = time + zone.getOffset(time), timezone = zone.id,
                timezoneOffset = offset, sunrise = millis(d.sunrise), sunset = millis(d.sunset), moonrise = millis(d.moonRise),
                moonset = millis(d.moonset), moonPhase = d.moonPhase.ordinal / 8.0, tempMin = d.temperatureMin, tempMax = d.temperatureMax,
                humidity = d.daytimeForecast.humidity * 100, windSpeed = d.daytimeForecast.windSpeed / 3.6,
                windDegrees = d.daytimeForecast.windDirection?.toDouble(), clouds = d.daytimeForecast.cloudCover * 100,
                uvIndexMax = d.maxUvIndex.toDouble(), probabilityOfPrecipitation = d.precipitationChance,
                rainVolume = d.precipitationAmount, snowVolume = d.snowFallAmount, weatherMain = d.conditionCode, creationDate = creationDate,
            )
        }
        // Only the intensity is kept, as precipitation; each minute's chance is dropped.
        val minutely = forecastNextHour?.minutes.orEmpty().map {
            val time = millis(it.startTime)!!
            MinutelyForecast(internalPlaceId = placeId, localTimestamp = time + zone.getOffset(time), timezone = zone.id,
                timezoneOffset = offset, timestamp = time, precipitation = it.precipitationIntensity, creationDate = creationDate)
        }
        // effectiveTime and expireTime are non-null in the model, so millis never yields null here
        // and the !! only narrows the type. Source becomes the sender, severity becomes the tags,
        // and both local times add the offset at their own instants.
        val alerts = weatherAlerts?.alerts.orEmpty().map {
            val start = millis(it.effectiveTime)!!
            val end = millis(it.expireTime)!!
            WeatherAlert(internalPlaceId = placeId, senderName = it.source, event = it.description, start = start,
                localStart = start + zone.getOffset(start), end = end, localEnd = end + zone.getOffset(end), description = it.description,
                tags = it.severity, timezone = zone.id, timezoneOffset = offset, creationDate = creationDate)
        }
        return ForecastRows(current, hourly, daily, minutely, alerts)
    }

    /**
     * serializer() returns the hand-written CurrentConditionsResponseSerializer, so code that
     * looks up the serializer through the companion decodes with its five nullable keys.
     */
    companion object {
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<CurrentConditionsResponse> = CurrentConditionsResponseSerializer
    }
}
