/*
 * Protobuf-lite message with an int count and an optional nested message. One default instance is
 * created and registered at class load, and both parsing and builder creation start from it.
 * dynamicMethod is the dispatch point for per-message operations: initialization check, schema
 * info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessageLite {
    private static final ProtoConfig2 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private int count;
    private ProtoNestedMessage nested;

    public static ProtoConfig2 parseFrom(ByteString data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (ProtoConfig2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final int getCount() {
        return this.count;
    }

    public final ProtoNestedMessage getNested() {
        ProtoNestedMessage protoNestedMessage = this.nested;
        // Never returns null: an unset nested field reads as the nested type's default instance.
        return protoNestedMessage == null ? ProtoNestedMessage.getDefaultInstance() : protoNestedMessage;
    }

    public static ProtoBuilder2 newBuilder() {
        return (ProtoBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The setters are static and write directly into the given message. setCount leaves bitField0
     * untouched, while setNested sets bit mask 1 to mark the nested field as present.
     */
    public static void setCount(ProtoConfig2 protoConfig2, int n) {
        protoConfig2.count = n;
    }

    public static void setNested(ProtoConfig2 protoConfig2, ProtoNestedMessage protoNestedMessage) {
        protoConfig2.nested = protoNestedMessage;
        protoConfig2.bitField0 |= 1;
    }

    static {
        ProtoConfig2 protoConfig2 = new ProtoConfig2();
        DEFAULT_INSTANCE = protoConfig2;
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig2.class, protoConfig2);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite param) {
        ProtoParser generatedMessageParser;
        Object msg;
        // The raw method number is mapped to an ordinal. Ordinal 1, and any value outside 0 to 6,
        // reaches the default branch, where throw null raises a NullPointerException.
        int methodToInvoke = SharedHelpers.ordinalOf(method);
        switch (methodToInvoke) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                msg = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{msg, msg, msg});
            case 3:
                return new ProtoConfig2();
            case 4:
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field. The unlocked read avoids
                // synchronizing once the parser exists, and the second read inside the lock stops
                // two racing threads from each installing their own parser.
                ProtoParser parser  = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            generatedMessageParser = new GeneratedMessageParser();
                            PARSER = generatedMessageParser;
                            return generatedMessageParser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
