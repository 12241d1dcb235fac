/*
 * Names the variables requested from Open-Meteo and builds the current, hourly and daily
 * serializers from those same lists, so the request and the decoded element order stay in step. In
 * every serializer, element 0 is time, followed by one element per variable. create rebuilds the
 * model from values in that order, and elements flattens it back in the same order. Current values
 * are nullable doubles, hourly values are nullable lists of nullable doubles, and daily values are
 * nullable lists of strings.
 */
package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** The variables the forecast asks Open-Meteo for, in the order of the serializers' elements. */
object OpenMeteoVariables {
    /**
     * Element i + 1 of the current and hourly serializers is the name at index i here, so
     * inserting a name shifts every later element.
     */
    val current = listOf(
        "temperature_2m", "relative_humidity_2m", "dew_point_2m", "apparent_temperature", "is_day",
        "precipitation", "rain", "showers", "snowfall", "weather_code", "cloud_cover", "pressure_msl",
        "visibility", "wind_speed_10m", "wind_direction_10m", "wind_gusts_10m", "uv_index"
    )
    /**
     * The same variables plus precipitation_probability, which becomes the last hourly element.
     */
    val hourly = current + "precipitation_probability"
    /**
     * DailySerializer feeds these positionally into Daily's constructor after time, so this order
     * must match Daily's parameters.
     */
    val daily = listOf(
        "weather_code", "temperature_2m_max", "temperature_2m_min", "sunrise", "sunset",
        "daylight_duration", "sunshine_duration", "uv_index_max", "precipitation_sum", "rain_sum",
        "showers_sum", "snowfall_sum", "precipitation_hours", "precipitation_probability_max",
        "wind_speed_10m_max", "wind_gusts_10m_max", "wind_direction_10m_dominant"
    )
}

/**
 * Shared prefix of the three descriptors' serial names.
 */
private const val ONE_CALL = "com.beltalia.michael.weather.api.responses.openmeteo.onecall"

/**
 * A required Long time element, then one nullable Double element per current variable, each named
 * after it.
 */
object CurrentWeatherSerializer : ElementsSerializer<Current>(
    "$ONE_CALL.Current", "time" to Long.serializer(),
    *OpenMeteoVariables.current.map { it to Double.serializer().nullable }.toTypedArray()
) {
    // values[0] is time, and values[i + 1] is stored under the i-th variable name, so values[1]
    // becomes temperature_2m.
    override fun create(values: List<Any?>) =
        Current(values[0] as Long, OpenMeteoVariables.current.withIndex().associate { (i, name) -> name to values[i + 1] as Double? })

    // Reverses create: time first, then each variable's value looked up by name, in list order.
    override fun elements(value: Current) = listOf(value.time) + OpenMeteoVariables.current.map { value[it] }
}

/**
 * Time is a required list of Longs, and each hourly variable is a nullable list of nullable
 * Doubles.
 */
object HourlyForecastSerializer : ElementsSerializer<Hourly>(
    "$ONE_CALL.Hourly", "time" to ListSerializer(Long.serializer()),
    *OpenMeteoVariables.hourly.map { it to ListSerializer(Double.serializer().nullable).nullable }.toTypedArray()
) {
    // values[0] is the time list. Each other element is cast to a possibly null list and keyed by
    // its variable name in series.
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) =
        Hourly(values[0] as List<Long>, OpenMeteoVariables.hourly.withIndex().associate { (i, name) -> name to values[i + 1] as List<Double?>? })

    override fun elements(value: Hourly) = listOf(value.time) + OpenMeteoVariables.hourly.map { value.series[it] }
}

/** [Daily]'s series in its constructor order; values stay strings. */
object DailySerializer : ElementsSerializer<Daily>(
    "$ONE_CALL.Daily", "time" to ListSerializer(String.serializer()),
    *OpenMeteoVariables.daily.map { it to ListSerializer(String.serializer()).nullable }.toTypedArray()
) {
    // Builds Daily positionally from the decoded values.
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>): Daily {
        // Every value, time included, is cast to a nullable list of strings.
        val v = values.map { it as List<String>? }
        // Only time is asserted non-null. v[1] to v[17] follow the order of
        // OpenMeteoVariables.daily.
        return Daily(v[0]!!, v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17])
    }

    // Must list the fields in the same order create consumes them, time first, so that encoding
    // and decoding agree.
    override fun elements(value: Daily) = with(value) {
        listOf(time, weatherCode, temperature2mMax, temperature2mMin, sunrise, sunset, daylightDuration, sunshineDuration,
            uvIndexMax, precipitationSum, rainSum, showersSum, snowfallSum, precipitationHours, precipitationProbabilityMax,
            windSpeed10mMax, windGusts10mMax, windDirection10mDominant)
    }
}
