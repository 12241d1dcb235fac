/*
 * Message type holding an optional ConfigMessage2 and two byte sequences that both start as
 * ByteSequence.EMPTY. A static initializer creates the shared default instance and registers it
 * with MessageBase. parseFrom hands that default to MessageBase.parseMessage as the template and
 * casts the result. dynamicMethod answers numbered requests, and creates the parser lazily under a
 * class lock the first time it is asked for.
 */
package unnamed;

public final class ProtoMessage3 extends MessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0_;

    private ConfigMessage2 details_;
    private ByteSequence firstBytes_ = ByteSequence.EMPTY;
    /**
     * firstBytes_ is declared first, so its initializer has already run and both fields start as
     * the same EMPTY sequence.
     */
    private ByteSequence secondBytes_ = firstBytes_;

    /**
     * volatile, so the unlocked read in dynamicMethod sees a parser that another thread has fully
     * published.
     */
    private static volatile ProtoParser PARSER;

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(ProtoMessage3.class, instance);
    }

    public static ProtoMessage3 parseFrom(CodedInput input, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        return (ProtoMessage3) MessageBase.parseMessage(DEFAULT_INSTANCE, input, extensionLookup);
    }

    @Override
    public final Object dynamicMethod(int i, MessageBase message) {
        ProtoParser parser;
        // The raw number is mapped through CanvasRestore.toIndex: index 0 yields the byte 1, 2 the
        // schema info, 3 a new instance, 4 a ProtoHandle, 5 the default and 6 the parser, and any
        // other index throws.
        int method = CanvasRestore.toIndex(i);
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (method != 6) {
                            throw null;
                        }
                        ProtoParser protoParser = PARSER;
                        if (protoParser != null) {
                            return protoParser;
                        }
                        // The field is read again inside the lock, so two threads that both saw
                        // null create only one DefaultProtoParser.
                        synchronized (ProtoMessage3.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultProtoParser();
                                PARSER = parser;
                            }
                        }
                        return parser;
                    }
                    return new ProtoHandle(DEFAULT_INSTANCE);
                }
                return new ProtoMessage3();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }

    public final ConfigMessage2 getDetails() {
        ConfigMessage2 configMessage2 = this.details_;
        // An unset details field reads as ConfigMessage2's default instance, not as null.
        return configMessage2 == null ? ConfigMessage2.getDefaultInstance() : configMessage2;
    }

    public final ByteSequence getSecondBytes() {
        return this.secondBytes_;
    }

    public final ByteSequence getFirstBytes() {
        return this.firstBytes_;
    }
}
