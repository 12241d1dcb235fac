/*
 * Protocol-buffer lite message with flags and limit fields; one default instance is registered at
 * class load, and dispatchMethod answers runtime requests for instances, builders, schema and
 * parser.
 */
package unnamed;

public final class ProtoOptions extends GeneratedMessageLite {
    private static final ProtoOptions DEFAULT_INSTANCE;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private int flags;
    private int limit;

    static {
        ProtoOptions protoOptions = new ProtoOptions();
        DEFAULT_INSTANCE = protoOptions;
        GeneratedMessageLite.registerDefaultInstance(ProtoOptions.class, protoOptions);
    }

    @Override
    public final Object dispatchMethod(int i2, GeneratedMessageLite generatedMessageLite) {
        // CanvasRestore.toOrdinal maps i2 to a case: 0 gives byte 1, 2 a RawMessageInfo over the
        // default instance, 3 a new empty message, 4 a ProtoHandle on the default instance, 5 the
        // default instance itself, 6 the shared parser.
        int y2 = CanvasRestore.toOrdinal(i2);
        if (y2 != 0) {
            if (y2 != 2) {
                if (y2 != 3) {
                    if (y2 != 4) {
                        if (y2 != 5) {
                            if (y2 == 6) {
                                // Volatile PARSER skips the lock once set; the recheck under the
                                // class lock keeps a second thread from creating another parser.
                                ProtoParser protoParser = PARSER;
                                if (protoParser == null) {
                                    synchronized (ProtoOptions.class) {
                                        protoParser = PARSER;
                                        if (protoParser == null) {
                                            protoParser = new GeneratedMessageParser();
                                            PARSER = protoParser;
                                        }
                                    }
                                }
                                return protoParser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoHandle(DEFAULT_INSTANCE);
                }
                return new ProtoOptions();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
