/*
 * Protocol-buffer lite message holding an int, a list of items and presence bits. Its reflective
 * operations are served by dynamicMethod. Loading the class creates a default instance and
 * registers it with GeneratedMessageLite. dynamicMethod maps the operation number through
 * CanvasRestore.methodIndex and returns the matching object: a constant byte, the field layout
 * info, a new instance, a builder, the default instance or a parser shared by all instances.
 */
package unnamed;

public final class GeneratedProtoMessageA extends GeneratedMessageLite {
    public static final int TAG_ONE = 1;
    public static final int TAG_TWO = 2;
    private static volatile ProtoParser PARSER;
    private static final GeneratedProtoMessageA DEFAULT_INSTANCE = new GeneratedProtoMessageA();
    private int bitField0;
    private int value_;
    /**
     * Starts as the shared empty list, so a new message has no items.
     */
    private ProtoList items_ = ProtoEmptyList.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(GeneratedProtoMessageA.class, DEFAULT_INSTANCE);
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
                    EnumVerifiers.verifier,
                    "",
                };
                return new RawMessageInfo(
                        GeneratedProtoMessageA.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3:
                return new GeneratedProtoMessageA();
            case 4:
                return new MessageBuilderA(GeneratedProtoMessageA.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without a lock and then
                // checked again under the class lock. Only one parser is created even when threads
                // race.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (GeneratedProtoMessageA.class) {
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
}
