/*
 * Protocol buffer lite message with a nested message, an int and a string field plus an int bit
 * field. The runtime calls r with a method ordinal: it returns the shared parser, the default
 * instance, a builder seeded from the default, a new empty message or the schema info. Ordinal 0
 * falls out of the switch and returns 1, and any other ordinal throws NullPointerException through
 * throw null. The static initializer creates and registers the default instance on class load.
 */
package unnamed;

public final class ProtoMessage2
extends GeneratedMessageLite {
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    private NestedMessage messageField;
    private int bitField0;
    private static final ProtoMessage2 defaultInstance;
    /**
     * Volatile, so a thread that sees a non-null parser in the unlocked check also sees it fully
     * constructed.
     */
    private static volatile ProtoParser parser;
    private int numericField;
    private String stringField = "";

    public ProtoMessage2() {
    }

    @Override
    public final Object r(int n, GeneratedMessageLite generatedMessageLite) {
        ProtoParser object;
        switch (CanvasRestore.methodOrdinal(n)) {
            default: {
                throw null;
            }
            case 6: {
                object = parser;
                if (object == null) {
                    // Double-checked locking: the second read under the class lock stops two
                    // threads from each creating and publishing a parser.
                    synchronized (ProtoMessage2.class) {
                        object = parser;
                        if (object == null) {
                            object = new GeneratedMessageParser();
                            parser = object;
                        }
                    }
                }
                return object;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new ProtoHandle(defaultInstance);
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 2: {
                ProtoMessage2 protoMessage2 = defaultInstance;
                Object object2 = FieldType.messageType;
                Object[] objectArray = new Object[]{"", "", "", object2, ""};
                Object object3 = "";
                return new RawMessageInfo(protoMessage2, object3, objectArray);
            }
            case 0: 
        }
        return (byte)1;
    }

    static {
        ProtoMessage2 protoMessage2;
        defaultInstance = protoMessage2 = new ProtoMessage2();
        // Registering on class load lets the runtime look up the default instance by class before
        // any message is built.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, protoMessage2);
    }
}
