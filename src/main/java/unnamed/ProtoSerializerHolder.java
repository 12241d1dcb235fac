package unnamed;

public final class ProtoSerializerHolder {
    public final KSerializer serializer() {
        return DailySerializer.INSTANCE;
    }
}
