/*
 * Protobuf-lite message with an enabled flag and three string fields, created and registered as a
 * default instance at class load. dynamicMethod serves the same operation ordinals as the
 * document's other lite messages and returns a LocationInfoBuilder for builder requests.
 */
package unnamed;

public final class ProtoLocationInfo extends GeneratedMessageLite {
    private static final ProtoLocationInfo DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private boolean enabled;
    /**
     * The string fields start non-null, so reading them before any set never yields null.
     */
    private String name_ = "";
    private String summary_ = "";
    private String description_ = "";

    static {
        ProtoLocationInfo protoLocationInfo = new ProtoLocationInfo();
        DEFAULT_INSTANCE = protoLocationInfo;
        GeneratedMessageLite.registerDefaultInstance(ProtoLocationInfo.class, protoLocationInfo);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite param) {
        ProtoParser generatedMessageParser;
        String empty;
        // Ordinals 0 and 2 through 6 are handled. Anything else, including 1, ends in throw null
        // and therefore a NullPointerException.
        int methodToInvoke = SharedHelpers.ordinalOf(method);
        switch (methodToInvoke) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                empty = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{empty, empty, empty, empty, empty});
            case 3:
                return new ProtoLocationInfo();
            case 4:
                return new LocationInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates one shared parser lazily under the class lock, re-reading PARSER inside
                // the lock so concurrent first calls cannot each create one.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoLocationInfo.class) {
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
