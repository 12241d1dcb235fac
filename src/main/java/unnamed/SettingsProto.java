/*
 * Protocol-buffer lite message holding a version, a nested settings message and a payload byte
 * string. Static helpers create builders, set fields on a given instance and parse bytes through
 * the shared default instance, while dispatchMethod follows the same ordinal pattern as
 * ProtoOptions.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite {
    private static final SettingsProto DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private int version;
    private ProtoNestedMessage settings;
    /**
     * Starts as ByteString.EMPTY, so a fresh message reports an empty payload.
     */
    private ByteString payload = ByteString.EMPTY;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    public static ProtoParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Replaces payload without touching bitField0, unlike setSettings.
     */
    public static void setPayload(SettingsProto settingsProto, CodedInput codedInput) {
        settingsProto.payload = codedInput;
    }

    public static void setSettings(SettingsProto settingsProto, ProtoNestedMessage protoNestedMessage) {
        settingsProto.settings = protoNestedMessage;
        // Bit 1 of bitField0 records that settings was explicitly set.
        settingsProto.bitField0 |= 1;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses through the default instance and is declared to throw InvalidProtocolException.
     */
    public static SettingsProto parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (SettingsProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    @Override
    public final Object dispatchMethod(int i2, GeneratedMessageLite generatedMessageLite) {
        // Same ordinal mapping as ProtoOptions, except ordinal 4 returns a SettingsBuilder and the
        // schema array has four entries.
        int y2 = CanvasRestore.toOrdinal(i2);
        if (y2 != 0) {
            if (y2 != 2) {
                if (y2 != 3) {
                    if (y2 != 4) {
                        if (y2 != 5) {
                            if (y2 == 6) {
                                // Lazily created parser shared by all threads; volatile PARSER
                                // plus the recheck under the class lock keep a second thread from
                                // creating another.
                                ProtoParser protoParser = PARSER;
                                if (protoParser == null) {
                                    synchronized (SettingsProto.class) {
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
                    return new SettingsBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsProto();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }

    public final int getVersion() {
        // An unset version reads 0.
        return this.version;
    }

    public final ProtoNestedMessage getSettings() {
        ProtoNestedMessage protoNestedMessage = this.settings;
        // An unset settings field reads as the nested type's default instance, never null.
        return protoNestedMessage == null ? ProtoNestedMessage.getDefaultInstance() : protoNestedMessage;
    }

    public final ByteString getPayload() {
        return this.payload;
    }
}
