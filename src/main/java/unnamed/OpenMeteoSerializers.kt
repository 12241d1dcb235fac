package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The variables the forecast asks Open-Meteo for, in the order of the serializers' elements. */
object OpenMeteoVariables {
    val current = listOf(
        "temperature_2m", "relative_humidity_2m", "dew_point_2m", "apparent_temperature", "is_day",
        "precipitation", "rain", "showers", "snowfall", "weather_code", "cloud_cover", "pressure_msl",
        "visibility", "wind_speed_10m", "wind_direction_10m", "wind_gusts_10m", "uv_index"
    )
    val hourly = current + "precipitation_probability"
    val daily = listOf(
        "weather_code", "temperature_2m_max", "temperature_2m_min", "sunrise", "sunset",
        "daylight_duration", "sunshine_duration", "uv_index_max", "precipitation_sum", "rain_sum",
        "showers_sum", "snowfall_sum", "precipitation_hours", "precipitation_probability_max",
        "wind_speed_10m_max", "wind_gusts_10m_max", "wind_direction_10m_dominant"
    )
}

/** Elements in descriptor order; element 0 (time) is required, the others optional. */
private fun descriptor(name: String, children: Array<KSerializer<*>>, elements: List<String>): SerialDescriptor =
    buildClassSerialDescriptor(name) {
        (listOf("time") + elements).forEachIndexed { i, element -> element(element, children[i].descriptor, isOptional = i > 0) }
    }

/** Reads every element with its child serializer; a missing time throws MissingFieldException. */
private fun decodeElements(decoder: Decoder, descriptor: SerialDescriptor, children: Array<KSerializer<*>>): Array<Any?> {
    val values = arrayOfNulls<Any>(children.size)
    var mask = 0
    val input = decoder.beginStructure(descriptor)
    while (true) {
        val index = input.decodeElementIndex(descriptor)
        if (index == CompositeDecoder.DECODE_DONE) break
        if (index !in children.indices) throw SerializationException("An unknown field for index $index")
        @Suppress("UNCHECKED_CAST")
        values[index] = input.decodeSerializableElement(descriptor, index, children[index] as KSerializer<Any?>, values[index])
        mask = mask or (1 shl index)
    }
    input.endStructure(descriptor)
    if (mask and 1 == 0) throw MissingFieldException("time", descriptor.serialName)
    return values
}

@Suppress("UNCHECKED_CAST")
private fun encodeElements(encoder: Encoder, descriptor: SerialDescriptor, children: Array<KSerializer<*>>, values: List<Any?>) {
    val output = encoder.beginStructure(descriptor)
    values.forEachIndexed { index, value ->
        if (index == 0 || value != null || output.shouldEncodeElementDefault(descriptor, index))
            output.encodeSerializableElement(descriptor, index, children[index] as KSerializer<Any?>, value)
    }
    output.endStructure(descriptor)
}

object CurrentWeatherSerializer : KSerializer<Current> {
    private val children: Array<KSerializer<*>> =
        Array(OpenMeteoVariables.current.size + 1) { if (it == 0) Long.serializer() else Double.serializer().nullable }
    override val descriptor =
        descriptor("com.beltalia.michael.weather.api.responses.openmeteo.onecall.Current", children, OpenMeteoVariables.current)

    override fun deserialize(decoder: Decoder): Current {
        val values = decodeElements(decoder, descriptor, children)
        return Current(values[0] as Long, OpenMeteoVariables.current.withIndex().associate { (i, name) -> name to values[i + 1] as Double? })
    }

    override fun serialize(encoder: Encoder, value: Current) =
        encodeElements(encoder, descriptor, children, listOf(value.time) + OpenMeteoVariables.current.map { value[it] })
}

object HourlyForecastSerializer : KSerializer<Hourly> {
    private val children: Array<KSerializer<*>> = Array(OpenMeteoVariables.hourly.size + 1) {
        if (it == 0) ListSerializer(Long.serializer()) else ListSerializer(Double.serializer().nullable).nullable
    }
    override val descriptor =
        descriptor("com.beltalia.michael.weather.api.responses.openmeteo.onecall.Hourly", children, OpenMeteoVariables.hourly)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Hourly {
        val values = decodeElements(decoder, descriptor, children)
        return Hourly(values[0] as List<Long>, OpenMeteoVariables.hourly.withIndex().associate { (i, name) -> name to values[i + 1] as List<Double?>? })
    }

    override fun serialize(encoder: Encoder, value: Hourly) =
        encodeElements(encoder, descriptor, children, listOf(value.time) + OpenMeteoVariables.hourly.map { value.series[it] })
}

/** [Daily]'s series in its constructor order; values stay strings. */
object DailySerializer : KSerializer<Daily> {
    private val children: Array<KSerializer<*>> = Array(OpenMeteoVariables.daily.size + 1) {
        if (it == 0) ListSerializer(String.serializer()) else ListSerializer(String.serializer()).nullable
    }
    override val descriptor =
        descriptor("com.beltalia.michael.weather.api.responses.openmeteo.onecall.Daily", children, OpenMeteoVariables.daily)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Daily {
        val v = decodeElements(decoder, descriptor, children).map { it as List<String>? }
        return Daily(v[0]!!, v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17])
    }

    override fun serialize(encoder: Encoder, value: Daily) = encodeElements(
        encoder, descriptor, children, with(value) {
            listOf(time, weatherCode, temperature2mMax, temperature2mMin, sunrise, sunset, daylightDuration, sunshineDuration,
                uvIndexMax, precipitationSum, rainSum, showersSum, snowfallSum, precipitationHours, precipitationProbabilityMax,
                windSpeed10mMax, windGusts10mMax, windDirection10mDominant)
        }
    )
}
