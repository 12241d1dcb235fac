/*
 * Protobuf-lite message holding one string field and a presence bitfield, whose dispatch returns
 * runtime objects chosen by method index.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String name_ = "";

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int method, LiteMessage extensionRegistry) {
        switch (ExceptionUtil.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectInfoFields = new Object[]{"", ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objectInfoFields);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoHandle(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second check under the class lock creates only one parser.
                MessageParser protoParser = ProtoMessage.PARSER;
                if (protoParser == null) {
                    synchronized (ProtoMessage.class) {
                        protoParser = ProtoMessage.PARSER;
                        if (protoParser == null) {
                            protoParser = new GeneratedMessageParser();
                            ProtoMessage.PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Any other index, including 1, ends with a NullPointerException from throw null.
                throw null;
        }
    }
}
