/*
 * Declares kotlinx.serialization serializers for the OpenWeatherMap One Call answer and its nested
 * hourly, daily, minutely, alert, temperature and felt-temperature objects. Each one is an
 * ElementsSerializer built from a serial name and an ordered list of JSON key to element
 * serializer pairs. Its create builds the object from element values indexed in that key order,
 * and its elements returns the properties in the same order. The key list, the indexes in create
 * and the property list in elements must therefore change together. Nested objects go through the
 * serializers declared further down, and every weather array goes through the shared weatherList.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

// The written-out serializers of the OpenWeatherMap One Call 3.0 answer (its documented JSON keys).

private const val ONE_CALL = "com.beltalia.michael.weather.api.responses.openWeather.oneCall"
/**
 * These shared element serializers are reused across the long key lists below: timestamps such as
 * "dt", "sunrise" and "start" take long, and the measurements take double.
 */
private val double = Double.serializer()
private val long = Long.serializer()

/**
 * This list is the "weather" element of both hourly and daily items. The cast is unchecked, so
 * nothing at this line checks that WeatherSerializer produces WeatherData.
 */
@Suppress("UNCHECKED_CAST")
private val weatherList = ListSerializer(WeatherSerializer.INSTANCE as KSerializer<WeatherData>)

/**
 * Only "minutely" and "alerts" are nullable here, which matches the nullable casts at indexes 2
 * and 4 in create. "timezone_offset" is read as an Int into timezoneOffsetRaw.
 */
object OneCallResponseSerializer : ElementsSerializer<OneCallResponse>(
    "$ONE_CALL.OneCallResponse",
    "current" to (OneCallCurrentWeatherResponseSerializer.INSTANCE as KSerializer<*>),
    "daily" to ListSerializer(DailyForecastResponseSerializer),
    "minutely" to ListSerializer(MinutelyForecast2Serializer).nullable,
    "hourly" to ListSerializer(HourlyForecastResponseSerializer),
    "alerts" to ListSerializer(WeatherAlert2Serializer).nullable,
    "timezone" to String.serializer(),
    "timezone_offset" to Int.serializer(),
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = OneCallResponse(
        values[0] as CurrentWeather2, values[1] as List<DailyForecastResponse>, values[2] as List<MinutelyForecast2>?,
        values[3] as List<HourlyForecastResponse>, values[4] as List<WeatherAlert2>?, values[5] as String, values[6] as Int,
    )

    // The property order must follow the key order. Swapping dailyForecast and hourlyForecast here
    // would write each list under the other's key.
    override fun elements(value: OneCallResponse) = with(value) {
        listOf(currentWeather, dailyForecast, minutelyForecast, hourlyForecast, weatherAlerts, timezone, timezoneOffsetRaw)
    }
}

/**
 * The "uvi" value lands in uvIndexMax. "rain" and "snow" are nested objects that may be null, and
 * they go through two different serializers, RainSerializer and SizeLimitSerializer.
 */
object HourlyForecastResponseSerializer : ElementsSerializer<HourlyForecastResponse>(
    "$ONE_CALL.HourlyForecastResponse",
    "dt" to long, "temp" to double, "feels_like" to double, "pressure" to double, "humidity" to double,
    "dew_point" to double, "wind_speed" to double, "wind_gust" to double, "wind_deg" to double, "clouds" to double,
    "uvi" to double, "pop" to double, "rain" to RainSerializer.nullable, "snow" to SizeLimitSerializer.nullable,
    "weather" to weatherList,
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = HourlyForecastResponse(
        values[0] as Long, values[1] as Double, values[2] as Double, values[3] as Double, values[4] as Double,
        values[5] as Double, values[6] as Double, values[7] as Double, values[8] as Double, values[9] as Double,
        values[10] as Double, values[11] as Double, values[12] as Rain?, values[13] as SizeLimit?, values[14] as List<WeatherData>,
    )

    override fun elements(value: HourlyForecastResponse) = with(value) {
        listOf(timestamp, temp, feelsLike, pressure, humidity, dewPoint, windSpeed, windGust, windDegrees, clouds,
            uvIndexMax, probabilityOfPrecipitation, rain, snow, weather)
    }
}

/**
 * Unlike the hourly item, "rain" and "snow" here are plain nullable numbers at indexes 17 and 18.
 * "temp" and "feels_like" are nested objects.
 */
object DailyForecastResponseSerializer : ElementsSerializer<DailyForecastResponse>(
    "$ONE_CALL.DailyForecastResponse",
    "dt" to long, "sunrise" to long, "sunset" to long, "moonrise" to long, "moonset" to long, "moon_phase" to double,
    "temp" to HexBoxSerializer, "feels_like" to QuadBoxSerializer, "pressure" to double, "humidity" to double,
    "dew_point" to double, "wind_speed" to double, "wind_gust" to double, "wind_deg" to double, "clouds" to double,
    "uvi" to double, "pop" to double, "rain" to double.nullable, "snow" to double.nullable, "weather" to weatherList,
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = DailyForecastResponse(
        values[0] as Long, values[1] as Long, values[2] as Long, values[3] as Long, values[4] as Long, values[5] as Double,
        values[6] as HexBox, values[7] as QuadBox, values[8] as Double, values[9] as Double, values[10] as Double,
        values[11] as Double, values[12] as Double, values[13] as Double, values[14] as Double, values[15] as Double,
        values[16] as Double, values[17] as Double?, values[18] as Double?, values[19] as List<WeatherData>,
    )

    override fun elements(value: DailyForecastResponse) = with(value) {
        listOf(timestamp, sunrise, sunset, moonrise, moonset, moonPhase, temp, feelsLike, pressure, humidity, dewPoint,
            windSpeed, windGust, windDegrees, clouds, uvIndexMax, probabilityOfPrecipitation, rainVolume, snowVolume, weather)
    }
}

/**
 * The serial names of the two nested temperature objects are Temperature and FeelsLike, not their
 * Kotlin class names.
 */
object HexBoxSerializer : ElementsSerializer<HexBox>(
    "$ONE_CALL.Temperature", "day" to double, "min" to double, "max" to double, "night" to double, "eve" to double, "morn" to double,
) {
    /**
     * All six elements are Doubles, so they are cast in one pass and passed in key order: day,
     * min, max, night, eve, morn.
     */
    override fun create(values: List<Any?>) = values.map { it as Double }.let { HexBox(it[0], it[1], it[2], it[3], it[4], it[5]) }
    override fun elements(value: HexBox) = with(value) { listOf(day, min, max, night, eve, morn) }
}

object QuadBoxSerializer : ElementsSerializer<QuadBox>(
    "$ONE_CALL.FeelsLike", "day" to double, "night" to double, "eve" to double, "morn" to double,
) {
    override fun create(values: List<Any?>) = values.map { it as Double }.let { QuadBox(it[0], it[1], it[2], it[3]) }
    override fun elements(value: QuadBox) = with(value) { listOf(day, night, eve, morn) }
}

object MinutelyForecast2Serializer : ElementsSerializer<MinutelyForecast2>(
    "$ONE_CALL.MinutelyForecast", "dt" to long, "precipitation" to double,
) {
    override fun create(values: List<Any?>) = MinutelyForecast2(values[0] as Long, values[1] as Double)
    override fun elements(value: MinutelyForecast2) = listOf(value.dt, value.precipitation)
}

/**
 * Only start and end are required numbers; the text fields and the tags list may be null.
 */
object WeatherAlert2Serializer : ElementsSerializer<WeatherAlert2>(
    "$ONE_CALL.WeatherAlert", "sender_name" to String.serializer().nullable, "event" to String.serializer().nullable,
    "start" to long, "end" to long, "description" to String.serializer().nullable,
    "tags" to ListSerializer(String.serializer()).nullable,
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = WeatherAlert2(
        values[0] as String?, values[1] as String?, values[2] as Long, values[3] as Long, values[4] as String?, values[5] as List<String>?,
    )

    override fun elements(value: WeatherAlert2) = with(value) { listOf(senderName, event, start, end, description, tags) }
}
