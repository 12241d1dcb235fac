/*
 * Protocol-buffer lite message with one ByteString config field. Static helpers set that field,
 * create a builder, parse bytes and return the parser. Loading the class creates a default
 * instance and registers it with GeneratedMessageLite. newBuilder, parseFrom and parser each start
 * from that default instance. dynamicMethod maps operation numbers to the builder, message info,
 * new instances and a lazily created parser.
 */
package unnamed;

public final class GeneratedProtoMessageB extends GeneratedMessageLite {
    private static volatile ProtoParser PARSER;
    private static final GeneratedProtoMessageB DEFAULT_INSTANCE = new GeneratedProtoMessageB();
    private int bitField0;
    /**
     * Defaults to ByteString.EMPTY, so a message whose config was never set returns an empty
     * value, not null.
     */
    private ByteString config_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(GeneratedProtoMessageB.class, DEFAULT_INSTANCE);
    }

    /**
     * Static mutator that writes the field of the given message directly; bitField0 is left
     * unchanged.
     */
    public static void setConfig(GeneratedProtoMessageB ext, ByteString value) {
        ext.config_ = value;
    }

    public static MessageBuilderB newBuilder() {
        // The builder made from the default instance is cast to MessageBuilderB, the type that
        // dynamicMethod constructs for its builder case.
        return (MessageBuilderB) DEFAULT_INSTANCE.createBuilder();
    }

    public static GeneratedProtoMessageB parseFrom(
            ByteString data,
            ExtensionRegistry registry)
            throws InvalidProtocolException {
        // Parses using the default instance as the prototype; malformed data surfaces as
        // InvalidProtocolException.
        return (GeneratedProtoMessageB) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ProtoParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        switch (CanvasRestore.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {
                    "",
                    "",
                };
                return new RawMessageInfo(
                        GeneratedProtoMessageB.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3:
                return new GeneratedProtoMessageB();
            case 4:
                return new MessageBuilderB(GeneratedProtoMessageB.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same lazy creation as above: the check under the class lock guarantees a single
                // parser for this message type even under concurrent first calls.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (GeneratedProtoMessageB.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    public final int getBitField0() {
        return bitField0;
    }

    public final ByteString getConfig() {
        return config_;
    }
}
