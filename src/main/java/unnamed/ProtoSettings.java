/*
 * Protobuf-lite settings message with a label, a sub-message, a level, a mode, a config message
 * and three limits, numbered 1 to 8 by the public constants. Only label and config have setters
 * here, and each records the field's presence in bitField0. dynamicMethod answers runtime requests
 * with a check result, schema info, new instances, a ProtoSettingsBuilder, the registered default
 * instance or a lazily built shared parser.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessageLite {
    public static final int LABEL_FIELD_NUMBER = 1;
    public static final int SUB_MESSAGE_FIELD_NUMBER = 2;
    public static final int LEVEL_FIELD_NUMBER = 3;
    public static final int CONFIG_FIELD_NUMBER = 4;
    public static final int MODE_FIELD_NUMBER = 5;
    public static final int FIRST_LIMIT_FIELD_NUMBER = 6;
    public static final int SECOND_LIMIT_FIELD_NUMBER = 7;
    public static final int THIRD_LIMIT_FIELD_NUMBER = 8;
    private static final ProtoSettings DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private SettingsConfig config_;
    /**
     * All three limits start at 1000 instead of zero, so a fresh message reports 1000 for each
     * limit until it is set.
     */
    private int firstLimit_ = 1000;
    private String label_ = "";
    private int level_;
    private int mode_;
    private SettingsDetail subMessage_;
    private int secondLimit_ = 1000;
    private int thirdLimit_ = 1000;

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setLabel(String value) {
        // Mask 1 in bitField0 marks the label as set, and setConfig uses mask 8, so each field
        // keeps its own presence bit.
        bitField0 |= 1;
        this.label_ = value;
    }

    public final void setConfig(SettingsConfig value) {
        this.config_ = value;
        this.bitField0 |= 8;
    }

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        DEFAULT_INSTANCE = protoSettings;
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings.class, protoSettings);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite param) {
        ProtoParser protoSettings;
        Object msg;
        // Ordinal 1, and any value outside 0 to 6, falls to the default branch and throws a
        // NullPointerException.
        int methodToInvoke = SharedHelpers.ordinalOf(method);
        switch (methodToInvoke) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                msg = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{msg, msg, msg, msg, msg, msg, msg, FieldType.VERIFIER, msg, FieldType.VERIFIER, msg, FieldType.VERIFIER});
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked locking as the other messages: the second read inside the
                // lock prevents two parsers from being installed.
                protoSettings = PARSER;
                if (protoSettings == null) {
                    synchronized (ProtoSettings.class) {
                        protoSettings = PARSER;
                        if (protoSettings == null) {
                            protoSettings = new GeneratedMessageParser();
                            PARSER = protoSettings;
                            return protoSettings;
                        }
                    }
                }
                return protoSettings;
            default:
                throw null;
        }
    }
}
