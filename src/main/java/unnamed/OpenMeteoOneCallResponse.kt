/*
 * Holds one decoded Open-Meteo forecast and turns its current, hourly and daily blocks into the
 * place's CurrentWeather, HourlyForecast and Day rows. The serializer passes a bitmask of the
 * elements it saw, and construction fails when any required one is missing. API times in epoch
 * seconds become milliseconds, and local timestamps add the response's UTC offset. Shared helpers
 * split precipitation into rain and snow and map weather codes to text, so all three row kinds
 * report them the same way. The file opt-in is needed for the internal throwMissingFieldException
 * call.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The Open-Meteo forecast answer (`/v1/forecast`), read by [OpenMeteoOneCallResponseSerializer].
 * The first eight elements are required.
 */
class OpenMeteoOneCallResponse(
    mask: Int,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val generationtimeMs: Double,
    @JvmField val utcOffsetSeconds: Int,
    @JvmField val timezone: String?,
    @JvmField val timezoneAbbreviation: String?,
    @JvmField val elevation: Double,
    @JvmField val current: Current?,
    @JvmField val hourly: Hourly?,
    @JvmField val daily: Daily?,
) {
    /**
     * Validates the serializer's presence mask before any conversion runs.
     */
    init {
        // Infix and binds tighter than !=, so this tests whether bits 0 to 7, one for each field
        // from latitude to elevation, are all set. For example, a mask of 127 (elevation absent)
        // throws the missing-field exception against the serializer's descriptor.
        if (mask and 255 != 255) throwMissingFieldException(mask, 255, OpenMeteoOneCallResponseSerializer.INSTANCE.descriptor)
    }

    /**
     * An Int times a Long gives a Long, so an offset of 3600 s becomes 3 600 000 ms. Adding it to
     * a UTC epoch-millisecond time yields the local timestamps stored in the hourly and daily
     * rows.
     */
    private val offsetMillis get() = utcOffsetSeconds * 1000L

    /** The current conditions as a current_weather row of the place (metric units, times in ms). */
    fun toCurrentWeather(placeId: Int, creationDate: Long): CurrentWeather? = current?.let { c ->
        val day = daily?.time?.indexOfLast { it.toLong() <= c.time } ?: -1
        // day is the last daily entry whose start time, parsed from its string, is not after the
        // current time. With daily times 0 and 86400 and a current time of 50000, day is 0. When
        // no entry matches, day is -1, and getOrNull leaves min, max, sunrise and sunset null. An
        // is_day of 1.0 becomes true. Snow is precipitation less rain and showers, floored at 0,
        // so 2.0 − (0.5 + 0.3) gives 1.2.
        CurrentWeather(
            internalPlaceId = placeId, weatherId = c["weather_code"]?.toInt(), weatherDescription = describe(c["weather_code"]), isDaylight = c["is_day"]?.let { it != 0.0 },
            mainTemperature = c["temperature_2m"], mainFeelsLike = c["apparent_temperature"], mainPressure = c["pressure_msl"],
            mainHumidity = c["relative_humidity_2m"], mainDewPoint = c["dew_point_2m"], mainUVI = c["uv_index"],
            mainTempMin = daily?.temperature2mMin?.getOrNull(day)?.toDouble(), mainTempMax = daily?.temperature2mMax?.getOrNull(day)?.toDouble(),
            visibility = c["visibility"]?.toInt(), windSpeed = c["wind_speed_10m"], windDirectionDegrees = c["wind_direction_10m"],
            windGust = c["wind_gusts_10m"], cloudsAll = c["cloud_cover"], rainLast1Hours = rain(c["rain"], c["showers"]),
            snowLast1Hours = snow(c["precipitation"], c["rain"], c["showers"]), sysSunrise = daily?.sunrise?.getOrNull(day)?.let { it.toLong() * 1000 },
            sysSunset = daily?.sunset?.getOrNull(day)?.let { it.toLong() * 1000 }, timezone = timezone,
            timezoneOffset = utcOffsetSeconds, timestampCalculation = c.time * 1000, creationDate = creationDate,
        )
    }

    /** The hourly series as hourly_forecast rows of the place. */
    fun toHourlyForecasts(placeId: Int, creationDate: Long): List<HourlyForecast> = hourly?.let { h ->
        h.time.mapIndexed { i, time ->
            HourlyForecast(
                internalPlaceId = placeId, timestamp = time * 1000, localTimestamp = time * 1000 + offsetMillis,
                timezone = timezone, timezoneOffset = utcOffsetSeconds, temp = h.at("temperature_2m", i),
                feelsLike = h.at("apparent_temperature", i), pressure = h.at("pressure_msl", i),
                humidity = h.at("relative_humidity_2m", i), dewPoint = h.at("dew_point_2m", i),
                windSpeed = h.at("wind_speed_10m", i), windGust = h.at("wind_gusts_10m", i),
                windDegrees = h.at("wind_direction_10m", i), clouds = h.at("cloud_cover", i), uvIndexMax = h.at("uv_index", i),
                probabilityOfPrecipitation = h.at("precipitation_probability", i)?.let { it / 100 },
                rainVolumeLast1Hour = rain(h.at("rain", i), h.at("showers", i)), snowVolumeLast1Hour = snow(h.at("precipitation", i), h.at("rain", i), h.at("showers", i)),
                weatherId = h.at("weather_code", i)?.toInt(), weatherDescription = describe(h.at("weather_code", i)), creationDate = creationDate,
                isDaylight = h.at("is_day", i)?.let { it != 0.0 },
            )
        }
    } ?: emptyList()

    /** The daily series as daily_forecast rows of the place. */
    fun toDays(placeId: Int, creationDate: Long): List<Day> = daily?.let { d ->
        d.time.mapIndexed { i, time ->
            fun value(series: List<String>?) = series?.getOrNull(i)?.toDoubleOrNull()
            // value yields null when a series is absent, shorter than time, or holds a non-numeric
            // string at i. A probability of 80 is stored as 0.8. Sunrise and sunset are parsed as
            // doubles, truncated to whole seconds, and then turned into milliseconds.
            Day(
                internalPlaceId = placeId, timestamp = time.toLong() * 1000, localTimestamp = time.toLong() * 1000 + offsetMillis,
                timezone = timezone, timezoneOffset = utcOffsetSeconds,
                sunrise = value(d.sunrise)?.let { it.toLong() * 1000 }, sunset = value(d.sunset)?.let { it.toLong() * 1000 },
                tempMin = value(d.temperature2mMin), tempMax = value(d.temperature2mMax), windSpeed = value(d.windSpeed10mMax),
                windGust = value(d.windGusts10mMax), windDegrees = value(d.windDirection10mDominant), uvIndexMax = value(d.uvIndexMax),
                probabilityOfPrecipitation = value(d.precipitationProbabilityMax)?.let { it / 100 },
                rainVolume = rain(value(d.rainSum), value(d.showersSum)), snowVolume = snow(value(d.precipitationSum), value(d.rainSum), value(d.showersSum)),
                weatherId = value(d.weatherCode)?.toInt(), weatherDescription = describe(value(d.weatherCode)), creationDate = creationDate,
            )
        }
    } ?: emptyList()

    /** Rain and showers: the liquid part of the precipitation (the rest is stored as snow). */
    private fun rain(rain: Double?, showers: Double?) = if (rain == null && showers == null) null else (rain ?: 0.0) + (showers ?: 0.0)

    /** The snow as water, like the other providers' snow: the precipitation less rain and showers (snowfall is centimetres of fresh snow). */
    private fun snow(precipitation: Double?, rain: Double?, showers: Double?) =
        precipitation?.let { (it - (rain(rain, showers) ?: 0.0)).coerceAtLeast(0.0) }

    /** The WMO code's description, the condition text WeatherFormatter.localizeCondition reads for Open-Meteo. */
    private fun describe(code: Double?) = code?.let { WMO_DESCRIPTIONS[it.toInt()] }

    /**
     * Holds the description table and the serializer accessor shared by every instance.
     */
    companion object {
        /**
         * Keys are the WMO weather interpretation codes returned as weather_code. describe
         * truncates the double code to Int, so 61.0 gives "Rain: Slight intensity", and any code
         * not listed here gives a null description.
         */
        private val WMO_DESCRIPTIONS = mapOf(
            0 to "Clear sky", 1 to "Mainly clear", 2 to "Partly cloudy", 3 to "Overcast", 45 to "Fog",
            48 to "Depositing rime fog", 51 to "Drizzle: Light intensity", 53 to "Drizzle: Moderate intensity",
            55 to "Drizzle: Dense intensity", 56 to "Freezing drizzle: Light intensity",
            57 to "Freezing drizzle: Dense intensity", 61 to "Rain: Slight intensity", 63 to "Rain: Moderate intensity",
            65 to "Rain: Heavy intensity", 66 to "Freezing rain: Light intensity", 67 to "Freezing rain: Heavy intensity",
            71 to "Snow fall: Slight intensity", 73 to "Snow fall: Moderate intensity", 75 to "Snow fall: Heavy intensity",
            77 to "Snow grains", 80 to "Rain showers: Slight intensity", 81 to "Rain showers: Moderate intensity",
            82 to "Rain showers: Violent intensity", 85 to "Snow showers: Slight intensity",
            86 to "Snow showers: Heavy intensity", 95 to "Thunderstorm: Slight or moderate intensity",
            96 to "Thunderstorm with slight hail", 99 to "Thunderstorm with heavy hail",
        )

        @JvmStatic
        fun serializer(): KSerializer<OpenMeteoOneCallResponse> =
            OpenMeteoOneCallResponseSerializer.INSTANCE as KSerializer<OpenMeteoOneCallResponse>
    }
}
