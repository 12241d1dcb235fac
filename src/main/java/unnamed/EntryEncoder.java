/*
 * Encodes a Map.Entry by writing its key and value as two fields into an EncoderContext; type 1
 * selects that path, and any other type throws MissingEncoderException naming the value's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ValueEncoder {
    public final int type;

    public EntryEncoder(int i) {
        this.type = i;
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        switch (this.type) {
            case 0:
                // A null value throws NullPointerException from getClass before the message is
                // built.
                throw new MissingEncoderException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                // Both casts require a Map.Entry value and an EncoderContext output; anything else
                // throws ClassCastException.
                Map.Entry entry = (Map.Entry) value;
                EncoderContext context = (EncoderContext) output;
                context.add(EntryFields.key, entry.getKey());
                context.add(EntryFields.value, entry.getValue());
                return;
            default:
                throw new MissingEncoderException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
