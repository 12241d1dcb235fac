/*
 * Holds a message with an optional nested config and an int of flags, built on
 * GeneratedMessageLite. Static setters write the fields of a given instance and getters read them
 * back. dynamicMethod answers the base class's requests, by index, for a new instance, builder,
 * default instance and parser. A single default instance is created and registered when the class
 * loads, before any of these can run.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageLite {
    /**
     * volatile, so a parser published by one thread is seen whole by others in the double-checked
     * read below.
     */
    private static volatile ProtoParser PARSER;
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoConfig config;
    private int flags;

    static {
        ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoConfigMessage.class, defaultInstance);
    }

    /**
     * Sets bit 1 of bitField, marking config as present.
     */
    public static void setConfig(ProtoConfigMessage message, ProtoConfig config) {
        message.config = config;
        message.bitField |= 1;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlags(ProtoConfigMessage message, int flags) {
        message.flags = flags;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite messageLite) {
        ProtoParser parser;
        switch (ExceptionUtil.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked: the unlocked read skips the lock once a parser is set, and the
                // second read inside the lock stops two threads from each making one.
                ProtoParser current = PARSER;
                if (current == null) {
                    synchronized (ProtoConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageParser();
                            PARSER = parser;
                        }
                    }
                    current = parser;
                }
                return current;
            default:
                throw null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }

    /**
     * Never returns null: an unset config reads as ProtoConfig's default instance.
     */
    public final ProtoConfig getConfig() {
        ProtoConfig current = this.config;
        return current == null ? ProtoConfig.getDefaultInstance() : current;
    }
}
