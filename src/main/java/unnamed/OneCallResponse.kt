/*
 * Models a one-call weather answer that is both kotlinx-serializable and Parcelable, and turns it
 * into database rows for one place. toRows builds a CurrentWeather row, then maps each hourly,
 * daily, minutely and alert entry to its own row type. Every second-based time is converted to
 * milliseconds, and local times add the zone offset. Absent minutely and alert lists become empty
 * row lists.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * timezoneOffsetRaw holds the zone offset in seconds and is multiplied by 1000 wherever
 * milliseconds are needed.
 */
@Parcelize
@Serializable
data class OneCallResponse(
    val currentWeather: CurrentWeather2,
    val dailyForecast: List<DailyForecastResponse>,
    val minutelyForecast: List<MinutelyForecast2>? = null,
    val hourlyForecast: List<HourlyForecastResponse>,
    val weatherAlerts: List<WeatherAlert2>? = null,
    val timezone: String,
    val timezoneOffsetRaw: Int
) : Parcelable {

    /**
     * Offset in milliseconds as an Int, e.g. raw 3600 gives 3_600_000; toRows computes its own
     * Long copy instead of reading this.
     */
    val timezoneOffsetMillis: Int
        get() = timezoneOffsetRaw * 1000

    /** The answer as the place's rows (metric units; times in ms, local times with the zone's offset). */
    fun toRows(placeId: Int, creationDate: Long): ForecastRows {
        // Long offset added to each UTC millisecond time to get local time: with raw 3600 and dt
        // 1_700_000_000, timestamp is 1_700_000_000_000 and localTimestamp is 1_700_003_600_000.
        val offset = timezoneOffsetRaw * 1000L
        val c = currentWeather
        // The first daily entry supplies today's min and max temperatures for the current row;
        // with an empty daily list both stay null.
        val today = dailyForecast.firstOrNull()
        // Only the first weather condition is used; with none, the weather fields and isDaylight
        // are null, and isDaylight is true only for an icon code ending in d.
        val current = CurrentWeather(
            internalPlaceId = placeId, weatherId = c.weather.firstOrNull()?.id, weatherMain = c.weather.firstOrNull()?.main,
            weatherDescription = c.weather.firstOrNull()?.description, weatherIcon = c.weather.firstOrNull()?.icon,
            isDaylight = c.weather.firstOrNull()?.icon?.endsWith("d"), mainTemperature = c.temp, mainFeelsLike = c.feelsLike,
            mainPressure = c.pressure, mainHumidity = c.humidity, mainDewPoint = c.dewPoint, mainUVI = c.uvi,
            mainTempMin = today?.temp?.min, mainTempMax = today?.temp?.max, visibility = c.visibility, windSpeed = c.windSpeed,
            windDirectionDegrees = c.windDeg, windGust = c.windGust, cloudsAll = c.clouds, rainLast1Hours = c.rain?.oneHour,
            rainLast3Hours = c.rain?.threeHour, snowLast1Hours = c.snow?.oneHour, snowLast3Hours = c.snow?.threeHour,
            sysSunrise = c.sunrise * 1000, sysSunset = c.sunset * 1000, timezone = timezone, timezoneOffset = timezoneOffsetRaw,
            timestampCalculation = c.dt * 1000, creationDate = creationDate,
        )
        val hourly = hourlyForecast.map { h ->
            val w = h.weather.firstOrNull()
            // Hourly rows copy sunrise and sunset from the current weather, not from their own
            // day.
            HourlyForecast(
                internalPlaceId = placeId, timestamp = h.timestamp * 1000, localTimestamp = h.timestamp * 1000 + offset,
                timezone = timezone, timezoneOffset = timezoneOffsetRaw, temp = h.temp, feelsLike = h.feelsLike,
                pressure = h.pressure, humidity = h.humidity, dewPoint = h.dewPoint, windSpeed = h.windSpeed, windGust = h.windGust,
                windDegrees = h.windDegrees, clouds = h.clouds, uvIndexMax = h.uvIndexMax, probabilityOfPrecipitation = h.probabilityOfPrecipitation,
                rainVolumeLast1Hour = h.rain?.oneHour, snowVolumeLast1Hour = h.snow?.oneHour, weatherId = w?.id, weatherMain = w?.main,
                weatherDescription = w?.description, weatherIcon = w?.icon, sysSunrise = c.sunrise * 1000, sysSunset = c.sunset * 1000,
                creationDate = creationDate, isDaylight = w?.icon?.endsWith("d"),
            )
        }
        val daily = dailyForecast.map { d ->
            val w = d.weather.firstOrNull()
            // Daily sun and moon times are converted to milliseconds but get no local variant;
            // only timestamp is shifted by the offset.
            Day(
                internalPlaceId = placeId, timestamp = d.timestamp * 1000, localTimestamp = d.timestamp * 1000 + offset,
                timezone = timezone, timezoneOffset = timezoneOffsetRaw, sunrise = d.sunrise * 1000, sunset = d.sunset * 1000,
                moonrise = d.moonrise * 1000, moonset = d.moonset * 1000, moonPhase = d.moonPhase, tempMorning = d.temp.morn,
                tempDay = d.temp.day, tempEvening = d.temp.eve, tempNight = d.temp.night, tempMin = d.temp.min, tempMax = d.temp.max,
                feelsLikeMorning = d.feelsLike.morn, feelsLikeDay = d.feelsLike.day, feelsLikeEvening = d.feelsLike.eve,
                feelsLikeNight = d.feelsLike.night, pressure = d.pressure, humidity = d.humidity, dewPoint = d.dewPoint,
                windSpeed = d.windSpeed, windGust = d.windGust, windDegrees = d.windDegrees, clouds = d.clouds, uvIndexMax = d.uvIndexMax,
                probabilityOfPrecipitation = d.probabilityOfPrecipitation, rainVolume = d.rainVolume, snowVolume = d.snowVolume,
                weatherId = w?.id, weatherMain = w?.main, weatherDescription = w?.description, weatherIcon = w?.icon, creationDate = creationDate,
            )
        }
        // A missing minutely list gives no rows rather than failing.
        val minutely = minutelyForecast.orEmpty().map {
            MinutelyForecast(internalPlaceId = placeId, localTimestamp = it.dt * 1000 + offset, timezone = timezone,
                timezoneOffset = timezoneOffsetRaw, timestamp = it.dt * 1000, precipitation = it.precipitation, creationDate = creationDate)
        }
        val alerts = weatherAlerts.orEmpty().map {
            // Alert start and end each get UTC and local millisecond values; tags are stored as
            // one comma-joined string, or null when absent.
            WeatherAlert(internalPlaceId = placeId, senderName = it.senderName, event = it.event, start = it.start * 1000,
                localStart = it.start * 1000 + offset, end = it.end * 1000, localEnd = it.end * 1000 + offset, description = it.description,
                tags = it.tags?.joinToString(","), timezone = timezone, timezoneOffset = timezoneOffsetRaw, creationDate = creationDate)
        }
        return ForecastRows(current, hourly, daily, minutely, alerts)
    }

    companion object {
        /**
         * JvmStatic exposes serializer() as a static method for Java callers; it returns
         * OneCallResponseSerializer as this class's KSerializer.
         */
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<OneCallResponse> = OneCallResponseSerializer
    }
}
