/*
 * Serializes and deserializes a four-field weather entry with kotlinx.serialization: an int id and
 * three strings named main, description and icon. The descriptor fixes element names and indexes,
 * and childSerializers gives their types in the same order. Both deserialize and serialize rely on
 * those indexes. deserialize passes the decoded values, plus a bitmask of which fields were
 * present, to the WeatherData constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WeatherSerializer implements GeneratedSerializer {
    public static final WeatherSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor is built with a
        // reference to it.
        WeatherSerializer weatherSerializer = new WeatherSerializer();
        INSTANCE = weatherSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.example.weather.api.responses.openWeather.CurrentWeatherResponse.Weather", weatherSerializer, 4);
        // Passing false marks each element as not optional. Indexes follow the order the elements
        // are added, 0 to 3.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("main", false);
        generatedDescriptor.addElement("description", false);
        generatedDescriptor.addElement("icon", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // This order must match the descriptor's indexes: index 0 is an int, and indexes 1 to 3
        // are strings.
        return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // The loop reads element indexes in whatever order the decoder supplies them, until -1
        // signals that no elements remain.
        boolean reading = true;
        // Each decoded element sets its own bit: id 1, main 2, description 4, icon 8. For example,
        // input with only id and icon gives 9 and leaves main and description null.
        int mask = 0;
        int id = 0;
        String main = null;
        String description = null;
        String icon = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // A repeated element overwrites the earlier value, and its bit is already set.
                    id = composite.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    main = composite.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    description = composite.decodeStringElement(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    icon = composite.decodeStringElement(serialDescriptor, 3);
                    mask |= 8;
                    break;
                default:
                    // An index outside 0..3 stops decoding with UnknownFieldException before
                    // endStructure is called.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only after the loop ends normally, and closes the structure opened
        // above.
        composite.endStructure(serialDescriptor);
        return new WeatherData(mask, id, main, description, icon);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        WeatherData weatherData = (WeatherData) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        CompositeEncoder remoteTransfer = composite;
        // Every field is written in index order, with no presence check.
        remoteTransfer.encodeIntElement(serialDescriptor, 0, weatherData.id);
        remoteTransfer.encodeStringElement(serialDescriptor, 1, weatherData.main);
        remoteTransfer.encodeStringElement(serialDescriptor, 2, weatherData.description);
        remoteTransfer.encodeStringElement(serialDescriptor, 3, weatherData.icon);
        composite.endStructure(serialDescriptor);
    }
}
