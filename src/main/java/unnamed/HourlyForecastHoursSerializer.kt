/*
 * Converts HourlyForecastHours to and from any kotlinx.serialization format as one structure of 19
 * named elements. The descriptor built in init fixes each element's index, and childSerializers,
 * deserialize and serialize all address elements by those same indices. Adding, removing or
 * reordering an element therefore means changing all four places together. Decoding accepts
 * elements in whatever order the input gives them and records each one read as a bit in a mask
 * handed to the HourlyForecastHours constructor. Encoding always writes the required elements and
 * writes the seven optional ones only when the encoder asks for defaults or the value differs from
 * its default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HourlyForecastHoursSerializer : GeneratedSerializer<HourlyForecastHours> {

    /**
     * Assigned once in init. The descriptor holds a reference back to this object, so it can take
     * its element serializers from childSerializers.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 19 must equal the number of addElement calls below. Any index outside 0..18
        // that the decoder returns falls to the else branch of deserialize and throws
        // SerializationException carrying that index.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.beltalia.michael.weather.api.responses.weatherKit.HourlyForecastResponse.Hours", this, 19)
        // The boolean marks an element optional. Only daylight, pressureTrend, snowfallIntensity,
        // temperatureDewPoint, windDirection, windGust and precipitationAmount are set to true,
        // and those are exactly the elements serialize may leave out.
        serialDescriptor.addElement("cloudCover", false)
        serialDescriptor.addElement("conditionCode", false)
        serialDescriptor.addElement("forecastStart", false)
        serialDescriptor.addElement("humidity", false)
        serialDescriptor.addElement("daylight", true)
        serialDescriptor.addElement("precipitationChance", false)
        serialDescriptor.addElement("precipitationType", false)
        serialDescriptor.addElement("pressure", false)
        serialDescriptor.addElement("pressureTrend", true)
        serialDescriptor.addElement("snowfallIntensity", true)
        serialDescriptor.addElement("temperature", false)
        serialDescriptor.addElement("temperatureApparent", false)
        serialDescriptor.addElement("temperatureDewPoint", true)
        serialDescriptor.addElement("uvIndex", false)
        serialDescriptor.addElement("visibility", false)
        serialDescriptor.addElement("windDirection", true)
        serialDescriptor.addElement("windGust", true)
        serialDescriptor.addElement("windSpeed", false)
        serialDescriptor.addElement("precipitationAmount", true)
        descriptor = serialDescriptor
    }

    /**
     * Position i of the array is the serializer for element i of the descriptor. Nullable wrappers
     * mark the elements that may carry null. precipitationType at 6 is taken from lazySerializers
     * without a wrapper, while pressureTrend at 8 is wrapped.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries 6 and 8 are read here and in both other methods, so those positions must stay in
        // step with the precipitationType and pressureTrend elements.
        val lazySerializers = HourlyForecastHours.lazySerializers
        return arrayOf<KSerializer<*>>(
            Double.serializer(),
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            Boolean.serializer().nullable,
            Double.serializer(),
            lazySerializers[6].value as KSerializer<*>,
            Double.serializer(),
            (lazySerializers[8].value as KSerializer<Any>).nullable,
            Double.serializer().nullable,
            Double.serializer(),
            Double.serializer(),
            Double.serializer().nullable,
            Int.serializer(),
            Double.serializer(),
            Int.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer(),
            Double.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): HourlyForecastHours {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = HourlyForecastHours.lazySerializers
        // These starting values remain only for an element that never appears in the input. The
        // seen mask is what tells the constructor which fields were actually read.
        var cloudCover = 0.0
        var humidity = 0.0
        var precipitationChance = 0.0
        var pressure = 0.0
        var temperature = 0.0
        var temperatureApparent = 0.0
        var visibility = 0.0
        var windSpeed = 0.0
        var uvIndex = 0
        var daylight: Boolean? = null
        var precipitationType: PrecipitationType? = null
        var pressureTrend: PressureTrend? = null
        var snowfallIntensity: Double? = null
        var temperatureDewPoint: Double? = null
        var windDirection: Int? = null
        var windGust: Double? = null
        var precipitationAmount: Double? = null
        var conditionCode: String? = null
        var forecastStart: String? = null
        // one bit for each element that was read
        var seen = 0
        var decoding = true
        // Runs until decodeElementIndex returns -1, the end marker. If a key repeats, the later
        // value overwrites the earlier one, and the serializable decodes receive the previous
        // value as their old value.
        while (decoding) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    cloudCover = composite.decodeDoubleElement(descriptor, 0)
                    // Element i sets bit 1 shl i. An input holding only cloudCover and humidity
                    // ends with seen = 0x1 or 0x8 = 0x9, and precipitationAmount at 18 sets
                    // 0x40000.
                    seen = seen or 0x1
                }
                1 -> {
                    conditionCode = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    forecastStart = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    humidity = composite.decodeDoubleElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    // An explicit null in the input stores null but still sets the bit, so a
                    // daylight that is present but null differs in the mask from an absent one.
                    daylight = composite.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), daylight)
                    seen = seen or 0x10
                }
                5 -> {
                    precipitationChance = composite.decodeDoubleElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    // Uses the non-nullable decode, matching position 6 of childSerializers. The
                    // cast is unchecked, so the entry at 6 must really deserialize
                    // PrecipitationType.
                    precipitationType = composite.decodeSerializableElement(descriptor, 6, lazySerializers[6].value as DeserializationStrategy<PrecipitationType>, precipitationType)
                    seen = seen or 0x40
                }
                7 -> {
                    pressure = composite.decodeDoubleElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    // Same unchecked cast: entry 8 must really deserialize PressureTrend.
                    pressureTrend = composite.decodeNullableSerializableElement(descriptor, 8, lazySerializers[8].value as DeserializationStrategy<PressureTrend>, pressureTrend)
                    seen = seen or 0x100
                }
                9 -> {
                    snowfallIntensity = composite.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), snowfallIntensity)
                    seen = seen or 0x200
                }
                10 -> {
                    temperature = composite.decodeDoubleElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    temperatureApparent = composite.decodeDoubleElement(descriptor, 11)
                    seen = seen or 0x800
                }
                12 -> {
                    temperatureDewPoint = composite.decodeNullableSerializableElement(descriptor, 12, Double.serializer(), temperatureDewPoint)
                    seen = seen or 0x1000
                }
                13 -> {
                    uvIndex = composite.decodeIntElement(descriptor, 13)
                    seen = seen or 0x2000
                }
                14 -> {
                    visibility = composite.decodeDoubleElement(descriptor, 14)
                    seen = seen or 0x4000
                }
                15 -> {
                    windDirection = composite.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), windDirection)
                    seen = seen or 0x8000
                }
                16 -> {
                    windGust = composite.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), windGust)
                    seen = seen or 0x10000
                }
                17 -> {
                    windSpeed = composite.decodeDoubleElement(descriptor, 17)
                    seen = seen or 0x20000
                }
                18 -> {
                    precipitationAmount = composite.decodeNullableSerializableElement(descriptor, 18, Double.serializer(), precipitationAmount)
                    seen = seen or 0x40000
                }
                else -> throw SerializationException(index.toString())
            }
        }
        // Closes the structure only after the loop has consumed every element, leaving the decoder
        // past this object for whatever reads next.
        composite.endStructure(descriptor)
        // seen goes first so the constructor can tell which of the following values came from the
        // input.
        return HourlyForecastHours(
            seen,
            cloudCover, conditionCode, forecastStart, humidity, daylight,
            precipitationChance, precipitationType, pressure, pressureTrend, snowfallIntensity,
            temperature, temperatureApparent, temperatureDewPoint, uvIndex, visibility,
            windDirection, windGust, windSpeed, precipitationAmount
        )
    }

    /**
     * Writes elements strictly in index order 0 to 18 through one composite encoder, opened here
     * and closed at the end.
     */
    override fun serialize(encoder: Encoder, value: HourlyForecastHours) {
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = HourlyForecastHours.lazySerializers
        val output = composite
        output.encodeDoubleElement(descriptor, 0, value.cloudCover)
        output.encodeStringElement(descriptor, 1, value.conditionCode)
        output.encodeStringElement(descriptor, 2, value.forecastStart)
        output.encodeDoubleElement(descriptor, 3, value.humidity)
        // daylight is left out only when the encoder does not ask for defaults and the value is
        // true. For example, daylight = null is written as an explicit null element, while
        // daylight = true is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.daylight != true) {
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.daylight)
        }
        output.encodeDoubleElement(descriptor, 5, value.precipitationChance)
        // precipitationType is always written, with no nullable wrapper, as a required element.
        output.encodeSerializableElement(descriptor, 6, lazySerializers[6].value as KSerializer<Any>, value.precipitationType)
        output.encodeDoubleElement(descriptor, 7, value.pressure)
        // The remaining optional elements are left out when null, unless the encoder asks for
        // defaults. A non-null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.pressureTrend != null) {
            output.encodeNullableSerializableElement(descriptor, 8, lazySerializers[8].value as KSerializer<Any>, value.pressureTrend)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.snowfallIntensity != null) {
            output.encodeNullableSerializableElement(descriptor, 9, Double.serializer(), value.snowfallIntensity)
        }
        output.encodeDoubleElement(descriptor, 10, value.temperature)
        output.encodeDoubleElement(descriptor, 11, value.temperatureApparent)
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.temperatureDewPoint != null) {
            output.encodeNullableSerializableElement(descriptor, 12, Double.serializer(), value.temperatureDewPoint)
        }
        output.encodeIntElement(descriptor, 13, value.uvIndex)
        output.encodeDoubleElement(descriptor, 14, value.visibility)
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.windDirection != null) {
            output.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.windDirection)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.windGust != null) {
            output.encodeNullableSerializableElement(descriptor, 16, Double.serializer(), value.windGust)
        }
        output.encodeDoubleElement(descriptor, 17, value.windSpeed)
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.precipitationAmount != null) {
            output.encodeNullableSerializableElement(descriptor, 18, Double.serializer(), value.precipitationAmount)
        }
        // Closes through composite, the same encoder that output names, ending the structure
        // opened above.
        composite.endStructure(descriptor)
    }
}
