/*
 * Supplies the kotlinx serializer for its type by always returning the DailySerializer singleton.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ProtoSerializerHolder {
    public final KSerializer serializer() {
        return DailySerializer.INSTANCE;
    }
}
