/*
 * serializer returns the shared SerializerHolder.INSTANCE on every call and builds nothing.
 */
package unnamed;

public final class SerializerProvider {

    public final TypeSerializer serializer() {
        return SerializerHolder.INSTANCE;
    }
}
