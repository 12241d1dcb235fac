/*
 * Returns ModelSerializer.INSTANCE as a k53 on each call.
 */
package unnamed;

public final class SerializerHolder {
    public final k53 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
