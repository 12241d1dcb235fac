/*
 * Converts the sixteen-field current-weather Content object to and from a kotlinx.serialization
 * element stream. A static block builds one shared descriptor that names each element in index
 * order and marks four of them optional. childSerializers, deserialize and serialize all address
 * elements by those same indices. Deserializing accepts elements in whatever order the decoder
 * reports them, records each one in a bit mask, and hands the values and the mask to the Content
 * constructor. Serializing writes every required element in index order, and writes the four
 * optional ones only when they are non-null or the encoder asks for defaults.
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for Content with sixteen elements. The element indices in the descriptor,
 * childSerializers, deserialize and serialize must stay in the same order.
 */
public final class CurrentWeatherContentSerializer implements GeneratedSerializer {
    /**
     * Shared singleton. It is created before the descriptor because the descriptor constructor
     * takes it as the owning serializer.
     */
    public static final CurrentWeatherContentSerializer INSTANCE;
    /**
     * Built once in the static block and returned by getDescriptor. Every encode and decode call
     * passes this same instance, so element indices always resolve against the same names.
     */
    private static final SerialDescriptor descriptor;

    static {
        CurrentWeatherContentSerializer currentWeatherContentSerializer = new CurrentWeatherContentSerializer();
        INSTANCE = currentWeatherContentSerializer;
        // The last argument is the element count, 16. It must match the addElement calls below and
        // the highest case index, 15, in deserialize.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.example.weather.api.responses.weatherKit.CurrentWeatherResponse.Content", currentWeatherContentSerializer, 16);
        // The boolean marks an element optional. Only cloudCover, daylight, windDirection and
        // windGust pass true, and those are exactly the four elements serialize may skip.
        pluginDescriptor.addElement("asOf", false);
        pluginDescriptor.addElement("cloudCover", true);
        pluginDescriptor.addElement("conditionCode", false);
        pluginDescriptor.addElement("humidity", false);
        pluginDescriptor.addElement("daylight", true);
        pluginDescriptor.addElement("precipitationIntensity", false);
        pluginDescriptor.addElement("pressure", false);
        pluginDescriptor.addElement("pressureTrend", false);
        pluginDescriptor.addElement("temperature", false);
        pluginDescriptor.addElement("temperatureApparent", false);
        pluginDescriptor.addElement("temperatureDewPoint", false);
        pluginDescriptor.addElement("uvIndex", false);
        pluginDescriptor.addElement("visibility", false);
        pluginDescriptor.addElement("windDirection", true);
        pluginDescriptor.addElement("windGust", true);
        pluginDescriptor.addElement("windSpeed", false);
        descriptor = pluginDescriptor;
    }

    /**
     * Returns one serializer per element, indexed like the descriptor. The four optional elements
     * get nullable wrappers, and the shared Double and String serializers are reused across
     * several slots.
     */
    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] serializers;
        // Only index 7, pressureTrend, takes its serializer from Content' lazily built
        // table. The other slots use built-in serializers.
        Lazy[] lazyArr = Content.$childSerializers;
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        // Fills slot 1, cloudCover. Slot 14, windGust, builds its own nullable Double wrapper
        // instead of reusing this one.
        KSerializer nullableDouble = NullableSerializerHelper.nullable(doubleSerializer);
        KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Position in this array is the element index. For example, index 11 is the plain
        // IntSerializer for uvIndex and index 13 is the nullable IntSerializer for windDirection,
        // matching the decode calls in deserialize.
        serializers = new KSerializer[]{stringSerializer, nullableDouble, stringSerializer, doubleSerializer, NullableSerializerHelper.nullable(booleanSerializer), doubleSerializer, doubleSerializer, (KSerializer) lazyArr[7].getValue(), doubleSerializer, doubleSerializer, doubleSerializer, IntSerializer.INSTANCE, doubleSerializer, NullableSerializerHelper.nullable(IntSerializer.INSTANCE), NullableSerializerHelper.nullable(DoubleSerializer.INSTANCE), doubleSerializer};
        return serializers;
    }

    /**
     * Reads one Content structure. Because the decoder chooses the element order, each case only
     * stores its value and sets its mask bit, and the object is built after the loop ends.
     */
    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = Content.$childSerializers;
        // Primitive elements start at 0.0 (uvIndex at 0) and reference elements start at null. An
        // element missing from the input therefore reaches the constructor with that placeholder
        // value and a clear mask bit.
        double humidity = 0.0;
        double precipitationIntensity = 0.0;
        double pressure = 0.0;
        double temperature = 0.0;
        double temperatureApparent = 0.0;
        double temperatureDewPoint = 0.0;
        double visibility = 0.0;
        double windSpeed = 0.0;
        String asOf = null;
        String conditionCode = null;
        Double cloudCover = null;
        Boolean daylight = null;
        Double windGust = null;
        Integer windDirection = null;
        PressureTrend pressureTrend = null;
        boolean decoding = true;
        // Bit i is set when element i is decoded. For example, reading only asOf, humidity and
        // windSpeed gives 1 | 8 | 32768 = 32777. The mask goes to the Content
        // constructor so it can tell missing elements from decoded ones.
        int mask = 0;
        int uvIndex = 0;
        // Runs until decodeElementIndex returns -1. If the same index arrives twice, the later
        // value overwrites the earlier one and its bit is simply set again.
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    asOf = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    // The current value is passed in as the previous value, and the result may be
                    // null. Decoding an explicit null still sets bit 1.
                    cloudCover = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, cloudCover);
                    mask |= 2;
                    break;
                case 2:
                    conditionCode = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    humidity = compositeDecoder.decodeDoubleElement(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    daylight = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, BooleanSerializer.INSTANCE, daylight);
                    mask |= 16;
                    break;
                case 5:
                    precipitationIntensity = compositeDecoder.decodeDoubleElement(serialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    pressure = compositeDecoder.decodeDoubleElement(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    // pressureTrend is required and non-nullable here. Its strategy comes from the
                    // same lazy table slot 7 that childSerializers uses.
                    pressureTrend = (PressureTrend) compositeDecoder.decodeSerializableElement(serialDescriptor, 7, (DeserializationStrategy) lazyArr[7].getValue(), pressureTrend);
                    mask |= 128;
                    break;
                case 8:
                    temperature = compositeDecoder.decodeDoubleElement(serialDescriptor, 8);
                    mask |= 256;
                    break;
                case 9:
                    temperatureApparent = compositeDecoder.decodeDoubleElement(serialDescriptor, 9);
                    mask |= 512;
                    break;
                case 10:
                    temperatureDewPoint = compositeDecoder.decodeDoubleElement(serialDescriptor, 10);
                    mask |= 1024;
                    break;
                case 11:
                    uvIndex = compositeDecoder.decodeIntElement(serialDescriptor, 11);
                    mask |= 2048;
                    break;
                case 12:
                    visibility = compositeDecoder.decodeDoubleElement(serialDescriptor, 12);
                    mask |= 4096;
                    break;
                case 13:
                    windDirection = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, windDirection);
                    mask |= 8192;
                    break;
                case 14:
                    windGust = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, DoubleSerializer.INSTANCE, windGust);
                    mask |= 16384;
                    break;
                case 15:
                    windSpeed = compositeDecoder.decodeDoubleElement(serialDescriptor, 15);
                    mask |= 32768;
                    break;
                // Any index outside 0..15 means the input and the descriptor disagree. Decoding
                // then stops with UnknownFieldException, and endStructure is never reached.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed on the decoder before the object is constructed.
        compositeDecoder.endStructure(serialDescriptor);
        return new Content(mask, asOf, cloudCover, conditionCode, humidity, daylight, precipitationIntensity, pressure, pressureTrend, temperature, temperatureApparent, temperatureDewPoint, uvIndex, visibility, windDirection, windGust, windSpeed);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes a Content structure in fixed index order, 0 through 15. Each element must use the
     * index the descriptor assigned, because the encoder maps that index back to its name.
     */
    @Override
    public void serialize(Encoder encoder, Object obj) {
        Content currentConditions = (Content) obj;
        // These getClass calls only dereference the encoder and the value. A null one therefore
        // fails here with NullPointerException before any output starts.
        encoder.getClass();
        currentConditions.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = Content.$childSerializers;
        CompositeEncoder elementEncoder = compositeEncoder;
        // Element 0 is named asOf in the descriptor but takes its value from the timestamp field.
        elementEncoder.encodeStringElement(serialDescriptor, 0, currentConditions.timestamp);
        // Optional element: skipped when cloudCover is null, unless shouldEncodeElementDefault
        // returns true for index 1, in which case a null is written explicitly. The same pattern
        // guards indices 4, 13 and 14.
        if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || currentConditions.cloudCover != null) {
            elementEncoder.encodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, currentConditions.cloudCover);
        }
        elementEncoder.encodeStringElement(serialDescriptor, 2, currentConditions.conditionCode);
        elementEncoder.encodeDoubleElement(serialDescriptor, 3, currentConditions.humidity);
        if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || currentConditions.daylight != null) {
            elementEncoder.encodeNullableSerializableElement(serialDescriptor, 4, BooleanSerializer.INSTANCE, currentConditions.daylight);
        }
        elementEncoder.encodeDoubleElement(serialDescriptor, 5, currentConditions.precipitationIntensity);
        elementEncoder.encodeDoubleElement(serialDescriptor, 6, currentConditions.pressure);
        // Unlike the optional elements, pressureTrend has no null guard. It is always written with
        // the lazily resolved serializer from slot 7.
        elementEncoder.encodeSerializableElement(serialDescriptor, 7, (KSerializer) lazyArr[7].getValue(), currentConditions.pressureTrend);
        elementEncoder.encodeDoubleElement(serialDescriptor, 8, currentConditions.temperature);
        elementEncoder.encodeDoubleElement(serialDescriptor, 9, currentConditions.temperatureApparent);
        elementEncoder.encodeDoubleElement(serialDescriptor, 10, currentConditions.temperatureDewPoint);
        elementEncoder.encodeIntElement(serialDescriptor, 11, currentConditions.uvIndex);
        elementEncoder.encodeDoubleElement(serialDescriptor, 12, currentConditions.visibility);
        if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || currentConditions.windDirection != null) {
            elementEncoder.encodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, currentConditions.windDirection);
        }
        if (elementEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || currentConditions.windGust != null) {
            elementEncoder.encodeNullableSerializableElement(serialDescriptor, 14, DoubleSerializer.INSTANCE, currentConditions.windGust);
        }
        elementEncoder.encodeDoubleElement(serialDescriptor, 15, currentConditions.windSpeed);
        // Closes on compositeEncoder, which is the same object as elementEncoder.
        compositeEncoder.endStructure(serialDescriptor);
    }
}
