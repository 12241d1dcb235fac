/*
 * Converts CurrentWeather2 objects to and from the 17-element structure kotlinx.serialization uses
 * for a current-weather payload. The static block builds one descriptor whose element indices 0 to
 * 16 follow the order of the addElement calls. childSerializers, deserialize and serialize all
 * refer to fields by those same indices. deserialize reads elements in whatever order the decoder
 * reports them, records each index it sees in a bit mask, and passes the values and the mask to
 * the CurrentWeather2 constructor. serialize writes elements in index order and skips the three
 * optional ones when they are null and defaults are not encoded.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class OneCallCurrentWeatherResponseSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already set when it is passed into
     * the descriptor below.
     */
    public static final OneCallCurrentWeatherResponseSerializer INSTANCE = new OneCallCurrentWeatherResponseSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The element count 17 must equal the number of addElement calls. Each call takes the next
        // index, so reordering the calls changes which field each index in deserialize and
        // serialize refers to.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor(
                "com.beltalia.michael.weather.api.responses.openWeather.oneCall.OneCallCurrentWeatherResponse",
                INSTANCE, 17);
        pluginDescriptor.addElement("weather", false);
        pluginDescriptor.addElement("temp", false);
        pluginDescriptor.addElement("feels_like", false);
        pluginDescriptor.addElement("pressure", false);
        pluginDescriptor.addElement("humidity", false);
        pluginDescriptor.addElement("dew_point", false);
        pluginDescriptor.addElement("uvi", false);
        pluginDescriptor.addElement("visibility", false);
        pluginDescriptor.addElement("wind_speed", false);
        pluginDescriptor.addElement("wind_deg", false);
        // The second argument marks an element as optional. Only wind_gust, rain and snow pass
        // true, so only they may be missing from the input.
        pluginDescriptor.addElement("wind_gust", true);
        pluginDescriptor.addElement("clouds", false);
        pluginDescriptor.addElement("rain", true);
        pluginDescriptor.addElement("snow", true);
        pluginDescriptor.addElement("sunrise", false);
        pluginDescriptor.addElement("sunset", false);
        pluginDescriptor.addElement("dt", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Position n in this array must be the serializer for element n. The weather serializer
        // comes from CurrentWeather2's lazy array and is created on the first getValue.
        return new KSerializer[]{
                (KSerializer) CurrentWeather2.CHILD_SERIALIZERS[0].getValue(),  // weather (lazy serializer)
                DoubleSerializer.INSTANCE,    // double: temp
                DoubleSerializer.INSTANCE,    // double: feelsLike
                DoubleSerializer.INSTANCE,    // double: pressure
                DoubleSerializer.INSTANCE,    // double: humidity
                DoubleSerializer.INSTANCE,    // double: dewPoint
                DoubleSerializer.INSTANCE,    // double: uvi
                IntSerializer.INSTANCE,    // int: visibility
                DoubleSerializer.INSTANCE,    // double: windSpeed
                DoubleSerializer.INSTANCE,    // double: windDeg
                BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), // Double (nullable): windGust
                DoubleSerializer.INSTANCE,    // double: clouds
                BuiltinSerializersKt.getNullable(RainSerializer.INSTANCE),  // Rain? (nullable)
                BuiltinSerializersKt.getNullable(SizeLimitSerializer.INSTANCE), // snow (nullable)
                LongSerializer.INSTANCE,    // long: sunrise
                LongSerializer.INSTANCE,    // long: sunset
                LongSerializer.INSTANCE     // long: dt
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] serializerArr = CurrentWeather2.CHILD_SERIALIZERS;

        // Bit n is set when element n is read. For example, reading only temp (index 1) and dt
        // (index 16) gives 2 | 65536 = 65538. Elements that are never read keep the defaults below
        // (0, 0.0 or null) with their bit clear.
        int bitMask = 0;
        List weather = null;
        Double windGust = null;
        Rain rain = null;
        SizeLimit snow = null;

        double temp = 0.0;
        double feelsLike = 0.0;
        double pressure = 0.0;
        double humidity = 0.0;
        double dewPoint = 0.0;
        double uvi = 0.0;
        int visibility = 0;
        double windSpeed = 0.0;
        double windDeg = 0.0;
        double clouds = 0.0;
        long sunrise = 0;
        long sunset = 0;
        long dt = 0;

        boolean running = true;

        while (running) {
            // Returns the index of the next element in input order, or -1 once the structure has
            // no more elements.
            int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (elementIndex) {
                case -1: // end of structure
                    running = false;
                    break;

                case 0: // weather: List
                    // The current weather value is passed as the previous value for the decoder to
                    // use.
                    weather = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) serializerArr[0].getValue(), weather);
                    bitMask |= 1;
                    break;

                case 1: // temp: double
                    temp = compositeDecoder.decodeDoubleElement(serialDescriptor, 1);
                    bitMask |= 2;
                    break;

                case 2: // feelsLike: double
                    feelsLike = compositeDecoder.decodeDoubleElement(serialDescriptor, 2);
                    bitMask |= 4;
                    break;

                case 3: // pressure: double
                    pressure = compositeDecoder.decodeDoubleElement(serialDescriptor, 3);
                    bitMask |= 8;
                    break;

                case 4: // humidity: double
                    humidity = compositeDecoder.decodeDoubleElement(serialDescriptor, 4);
                    bitMask |= 16;
                    break;

                case 5: // dewPoint: double
                    dewPoint = compositeDecoder.decodeDoubleElement(serialDescriptor, 5);
                    bitMask |= 32;
                    break;

                case 6: // uvi: double
                    uvi = compositeDecoder.decodeDoubleElement(serialDescriptor, 6);
                    bitMask |= 64;
                    break;

                case 7: // visibility: int
                    visibility = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                    bitMask |= 128;
                    break;

                case 8: // windSpeed: double
                    windSpeed = compositeDecoder.decodeDoubleElement(serialDescriptor, 8);
                    bitMask |= 256;
                    break;

                case 9: // windDeg: double
                    windDeg = compositeDecoder.decodeDoubleElement(serialDescriptor, 9);
                    bitMask |= 512;
                    break;

                case 10: // windGust: Double?
                    // The nullable variant accepts an explicit JSON null as well as a number.
                    windGust = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, DoubleSerializer.INSTANCE, windGust);
                    bitMask |= 1024;
                    break;

                case 11: // clouds: double
                    clouds = compositeDecoder.decodeDoubleElement(serialDescriptor, 11);
                    bitMask |= 2048;
                    break;

                case 12: // rain: Rain?
                    rain = (Rain) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, RainSerializer.INSTANCE, rain);
                    bitMask |= 4096;
                    break;

                case 13: // snow: SizeLimit?
                    snow = (SizeLimit) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, SizeLimitSerializer.INSTANCE, snow);
                    bitMask |= 8192;
                    break;

                case 14: // sunrise: long
                    sunrise = compositeDecoder.decodeLongElement(serialDescriptor, 14);
                    bitMask |= 16384;
                    break;

                case 15: // sunset: long
                    sunset = compositeDecoder.decodeLongElement(serialDescriptor, 15);
                    bitMask |= 32768;
                    break;

                case 16: // dt: long
                    dt = compositeDecoder.decodeLongElement(serialDescriptor, 16);
                    bitMask |= 65536;
                    break;

                default:
                    // Any index other than -1 or 0 to 16 stops decoding with an exception.
                    throw new UnknownFieldException(elementIndex);
            }
        }

        // endStructure runs only after the loop has seen -1, which closes the structure that
        // beginStructure opened.
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments follow the constructor's order: the mask first, then the fields in index
        // order.
        return new CurrentWeather2(bitMask, weather, temp, feelsLike, pressure, humidity, dewPoint, uvi,
                visibility, windSpeed, windDeg, windGust, clouds, rain, snow, sunrise, sunset, dt);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CurrentWeather2 cw = (CurrentWeather2) value;
        // Calling getClass on a null encoder or value throws NullPointerException before anything
        // is written.
        encoder.getClass();
        cw.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);

        Lazy[] serializerArr = CurrentWeather2.CHILD_SERIALIZERS;
        // The same lazily created serializer that deserialize uses for element 0 is used here.
        KSerializer weatherSerializer = (KSerializer) serializerArr[0].getValue();
        List weatherList = cw.weather;
        SizeLimit snowLimit = cw.snow;
        Rain rainPrecip = cw.rain;
        Double windGust = cw.windGust;

        CompositeEncoder enc = compositeEncoder;

        // Mandatory fields (index 0–16 except windGust(10) and rain(12) and snow(13))
        enc.encodeSerializableElement(serialDescriptor, 0, weatherSerializer, weatherList);
        // Required elements are written in ascending index order, matching the descriptor.
        enc.encodeDoubleElement(serialDescriptor, 1, cw.temp);
        enc.encodeDoubleElement(serialDescriptor, 2, cw.feelsLike);
        enc.encodeDoubleElement(serialDescriptor, 3, cw.pressure);
        enc.encodeDoubleElement(serialDescriptor, 4, cw.humidity);
        enc.encodeDoubleElement(serialDescriptor, 5, cw.dewPoint);
        enc.encodeDoubleElement(serialDescriptor, 6, cw.uvi);
        enc.encodeIntElement(serialDescriptor, 7, cw.visibility);
        enc.encodeDoubleElement(serialDescriptor, 8, cw.windSpeed);
        enc.encodeDoubleElement(serialDescriptor, 9, cw.windDeg);

        // windGust (index 10) — optional nullable Double
        if (enc.shouldEncodeElementDefault(serialDescriptor, 10) || windGust != null) {
            // A null gust is skipped unless defaults are to be encoded, so the output may lack
            // wind_gust. It is one of the three elements declared with true.
            enc.encodeNullableSerializableElement(serialDescriptor, 10, DoubleSerializer.INSTANCE, windGust);
        }

        // clouds is required and is always written, between the optional wind_gust and rain.
        enc.encodeDoubleElement(serialDescriptor, 11, cw.clouds);

        // rain (index 12) — optional nullable
        if (enc.shouldEncodeElementDefault(serialDescriptor, 12) || rainPrecip != null) {
            // Same rule as wind_gust: rain is written when it is non-null or when defaults are
            // encoded.
            enc.encodeNullableSerializableElement(serialDescriptor, 12, RainSerializer.INSTANCE, rainPrecip);
        }

        // snow (index 13) — optional nullable
        if (enc.shouldEncodeElementDefault(serialDescriptor, 13) || snowLimit != null) {
            // snow follows the same rule as rain, so with defaults off and no snow value the
            // output has no snow key.
            enc.encodeNullableSerializableElement(serialDescriptor, 13, SizeLimitSerializer.INSTANCE, snowLimit);
        }

        // The three long timestamps close the structure as elements 14, 15 and 16.
        enc.encodeLongElement(serialDescriptor, 14, cw.sunrise);
        enc.encodeLongElement(serialDescriptor, 15, cw.sunset);
        enc.encodeLongElement(serialDescriptor, 16, cw.dt);

        // Closes the structure opened by beginStructure. Every field write must come before this call.
        compositeEncoder.endStructure(serialDescriptor);
    }
}
