/*
 * Converts the OpenMeteo one-call weather response to and from any kotlinx.serialization format,
 * one field at a time, against a ten-element descriptor that is built once at class
 * initialization. deserialize takes elements in whatever order the decoder reports them and sets
 * one bit per element read. It passes that bitmask to the response constructor together with the
 * values. serialize always writes the first eight elements, and writes hourly and daily only when
 * they are non-null or the format asks for default values. childSerializers, deserialize and
 * serialize must all follow the descriptor's element order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class OpenMeteoOneCallResponseSerializer implements GeneratedSerializer {
    /**
     * Single shared instance; the class keeps no per-call state, so concurrent use shares nothing
     * mutable.
     */
    public static final OpenMeteoOneCallResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        OpenMeteoOneCallResponseSerializer openMeteoOneCallResponseSerializer = new OpenMeteoOneCallResponseSerializer();
        INSTANCE = openMeteoOneCallResponseSerializer;
        // The order of the addElement calls fixes indices 0 to 9, which every decode and encode
        // call below uses, and the count 10 must equal the number of those calls.
        PluginGeneratedSerialDescriptor tq = new PluginGeneratedSerialDescriptor("com.beltalia.michael.weather.api.responses.openmeteo.onecall.OpenMeteoOneCallResponse", openMeteoOneCallResponseSerializer, 10);
        tq.addElement("latitude", false);
        tq.addElement("longitude", false);
        tq.addElement("generationtime_ms", false);
        tq.addElement("utc_offset_seconds", false);
        tq.addElement("timezone", false);
        tq.addElement("timezone_abbreviation", false);
        tq.addElement("elevation", false);
        tq.addElement("current", false);
        // true marks hourly and daily as optional, which is what lets serialize skip them when
        // they are null.
        tq.addElement("hourly", true);
        tq.addElement("daily", true);
        descriptor = tq;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only current, hourly and daily accept null, so a null in any primitive or string element
        // is not accepted by its serializer.
        KSerializer kSerializer$default = NullableSerializerHelper.nullable(CurrentWeatherSerializer.INSTANCE);
        KSerializer kSerializer$default2 = NullableSerializerHelper.nullable(HourlyForecastSerializer.INSTANCE);
        KSerializer kSerializer$default3 = NullableSerializerHelper.nullable(DailySerializer.INSTANCE);
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        // Same order as the descriptor: three doubles, an int, two strings, a double, then the
        // three nullable objects. DoubleSerializer is a singleton, so one reference serves all
        // four double slots.
        return new KSerializer[]{doubleSerializer, doubleSerializer, doubleSerializer, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, doubleSerializer, kSerializer$default, kSerializer$default2, kSerializer$default3};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        // These defaults stand in for elements the input lacks, and the mask i tells the
        // constructor which values were actually read.
        double latitude = 0.0d;
        double longitude = 0.0d;
        double generationTime = 0.0d;
        double elevation = 0.0d;
        boolean z = true;
        Current currentWeather = null;
        Daily daily = null;
        Hourly hourlyForecast = null;
        int i = 0;
        int utcOffset = 0;
        String timezone = null;
        String timezoneAbbreviation = null;
        // Formats may report elements in any order, so the loop dispatches on each reported index
        // until the decoder signals the end.
        while (z) {
            int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
            switch (iDecodeElementIndex) {
                // -1 is the decoder's end-of-structure marker.
                case -1:
                    z = false;
                    break;
                case 0:
                    latitude = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 0);
                    // Each element sets bit 1 << index; e.g. input holding only latitude,
                    // longitude and timezone ends with mask 1 | 2 | 16 = 19.
                    i |= 1;
                    break;
                case 1:
                    longitude = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 1);
                    i |= 2;
                    break;
                case 2:
                    generationTime = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 2);
                    i |= 4;
                    break;
                case 3:
                    utcOffset = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 3);
                    i |= 8;
                    break;
                case 4:
                    timezone = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 4);
                    i |= 16;
                    break;
                case 5:
                    timezoneAbbreviation = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 5);
                    i |= 32;
                    break;
                case 6:
                    elevation = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 6);
                    i |= 64;
                    break;
                case 7:
                    // The value decoded so far is passed back in, so a repeated element is decoded
                    // with the earlier result available to the serializer.
                    currentWeather = (Current) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 7, CurrentWeatherSerializer.INSTANCE, currentWeather);
                    i |= 128;
                    break;
                case 8:
                    hourlyForecast = (Hourly) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 8, HourlyForecastSerializer.INSTANCE, hourlyForecast);
                    i |= 256;
                    break;
                case 9:
                    daily = (Daily) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 9, DailySerializer.INSTANCE, daily);
                    i |= 512;
                    break;
                // An index outside 0 to 9 means the decoder and descriptor disagree, so decoding
                // stops with UnknownFieldException.
                default:
                    throw new UnknownFieldException(iDecodeElementIndex);
            }
        }
        // Must follow the loop so that the decoder can close the structure before the response is
        // built.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        return new OpenMeteoOneCallResponse(i, latitude, longitude, generationTime, utcOffset, timezone, timezoneAbbreviation, elevation, currentWeather, hourlyForecast, daily);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Throws ClassCastException if given anything other than an OpenMeteoOneCallResponse.
        OpenMeteoOneCallResponse openMeteoOneCallResponse = (OpenMeteoOneCallResponse) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        double d = openMeteoOneCallResponse.latitude;
        Daily daily = openMeteoOneCallResponse.daily;
        Hourly hourlyForecast = openMeteoOneCallResponse.hourly;
        CompositeEncoder streamingCompositeEncoder = compositeEncoderBeginStructure;
        streamingCompositeEncoder.encodeDoubleElement(serialDescriptor, 0, d);
        streamingCompositeEncoder.encodeDoubleElement(serialDescriptor, 1, openMeteoOneCallResponse.longitude);
        streamingCompositeEncoder.encodeDoubleElement(serialDescriptor, 2, openMeteoOneCallResponse.generationtimeMs);
        streamingCompositeEncoder.encodeIntElement(serialDescriptor, 3, openMeteoOneCallResponse.utcOffsetSeconds);
        streamingCompositeEncoder.encodeStringElement(serialDescriptor, 4, openMeteoOneCallResponse.timezone);
        streamingCompositeEncoder.encodeStringElement(serialDescriptor, 5, openMeteoOneCallResponse.timezoneAbbreviation);
        streamingCompositeEncoder.encodeDoubleElement(serialDescriptor, 6, openMeteoOneCallResponse.elevation);
        // current is written even when null, because the descriptor does not mark it optional.
        streamingCompositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, CurrentWeatherSerializer.INSTANCE, openMeteoOneCallResponse.current);
        // When hourly is null and the format does not ask for defaults, the element is omitted
        // entirely rather than written as null; daily below follows the same rule.
        if (streamingCompositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || hourlyForecast != null) {
            streamingCompositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, HourlyForecastSerializer.INSTANCE, hourlyForecast);
        }
        if (streamingCompositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || daily != null) {
            streamingCompositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, DailySerializer.INSTANCE, daily);
        }
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }
}
