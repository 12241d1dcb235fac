/*
 * Message type whose static initializer creates a shared default instance and registers it, and
 * whose invokeMethod answers numbered requests.
 */
package unnamed;

public final class ListProtoMessage extends SchemaMessageBase {
    private static final ListProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ProtoFieldDescriptor firstField_;
    private int flags_;
    private ProtoFieldDescriptor secondField_;

    static {
        ListProtoMessage listProtoMessage = new ListProtoMessage();
        DEFAULT_INSTANCE = listProtoMessage;
        SchemaMessageBase.registerDefault(ListProtoMessage.class, listProtoMessage);
    }

    @Override
    public final Object invokeMethod(int number) {
        // Requests are numbered from 1: 1 yields the byte 1, 3 the schema info, 4 a new instance,
        // 5 a ProtoWrapper around the default and 6 the default itself, while 2 or any other
        // number throws NullPointerException.
        switch (number - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawProtoMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoCodec.VERIFIER});
            case 3:
                return new ListProtoMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
