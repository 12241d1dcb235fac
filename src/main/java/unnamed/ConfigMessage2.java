/*
 * Holds a message with two strings and three long values plus a presence bit mask, built on
 * GeneratedMessageLite. Static setters write a value into a given message and set that field's
 * bit, getters read the fields back, and the static parseFrom overloads decode input against the
 * shared default instance. The dispatch method r gives the base class, by method kind, the default
 * instance, new instances, builders and a lazily made parser, so the static initializer must
 * register DEFAULT_INSTANCE before any parse or builder call.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    /**
     * Presence bits set by the setters: 1 label, 2 tag, 4 start time, 8 end time, 16 elapsed;
     * setting tag and then end time leaves 2|8 = 10.
     */
    private int bitField;
    private long endTimeMillis;
    private long startTimeMillis;
    private long elapsedMillis;
    private String label;
    private String tag;
    private static volatile ProtoParser PARSER;

    public ConfigMessage2() {
        // Strings start empty rather than null, and the setters reject null, so the getters return
        // a non-null value before any setter runs.
        this.label = "";
        this.tag = "";
    }

    static {
        ConfigMessage2 instance = new ConfigMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, instance);
    }

    public static ConfigMessage2 parseFrom(CodedInput input) throws InvalidProtocolException {
        ConfigMessage2 defaultInstance = DEFAULT_INSTANCE;
        ExtensionRegistryLite registry = ExtensionRegistryLite.a;
        ExtensionDefaults defaults = ExtensionDefaults.DEFAULT;
        // Parses with registry b, then checkMessageInitialized validates the result before it is
        // returned; the two-argument overload returns without that check.
        ConfigMessage2 parsed = (ConfigMessage2) GeneratedMessageLite.parseFrom(
                defaultInstance, input, ExtensionRegistryLite.b);
        GeneratedMessageLite.checkMessageInitialized(parsed);
        return parsed;
    }

    public static ConfigMessage2 parseFrom(CodedInput input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolException {
        return (ConfigMessage2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void setTag(ConfigMessage2 message, String tag) {
        // getClass throws NullPointerException on a null tag before the bit or the field changes,
        // so a null is never stored.
        tag.getClass();
        message.bitField |= 2;
        message.tag = tag;
    }

    public static void setEndTimeMillis(ConfigMessage2 message, long endTimeMillis) {
        message.bitField |= 8;
        message.endTimeMillis = endTimeMillis;
    }

    public static void setStartTimeMillis(ConfigMessage2 message, long startTimeMillis) {
        message.bitField |= 4;
        message.startTimeMillis = startTimeMillis;
    }

    public static void setElapsedMillis(ConfigMessage2 message, long elapsedMillis) {
        message.bitField |= 16;
        message.elapsedMillis = elapsedMillis;
    }

    public static void setLabel(ConfigMessage2 message, String label) {
        label.getClass();
        message.bitField |= 1;
        message.label = label;
    }

    public static MessageWrapper newBuilder() {
        ConfigMessage2 instance = DEFAULT_INSTANCE;
        return (MessageWrapper) instance.createBuilder();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final Object r(int methodToInvoke, GeneratedMessageLite argument) {
        switch (CanvasRestore.getMethodKind(methodToInvoke)) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objectInfoFields = new Object[]{"", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectInfoFields);
            }

            case 3:
                return new ConfigMessage2();

            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6: {
                // Lazily creates the shared parser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        // Re-reading inside the lock stops two threads that both saw null from
                        // each making a parser; the volatile field makes the stored parser visible
                        // to other threads.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new d9a();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    public final long getEndTimeMillis() {
        return this.endTimeMillis;
    }

    public final long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    public final long getElapsedMillis() {
        return this.elapsedMillis;
    }
}
