/*
 * A protobuf-lite style message with an int limit and an optional SubMessage. Setting the
 * sub-message marks bit 0x1 of bitField0. Builders, parsing and the parser all start from a
 * default instance registered at class load. dynamicMethod dispatches on method kind to create
 * instances, builders, message info and a lazily built parser.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage {
  private static volatile ProtoParser PARSER;

  private int bitField0;
  private int limit_;
  private SubMessage subMessage;

  public final int getLimit() {
    return this.limit_;
  }

  public final SubMessage getSubMessage() {
    // An unset sub-message reads as SubMessage's default instance, never null. The check looks at
    // the field, not at the presence bit.
    return subMessage == null ? SubMessage.getDefaultInstance() : subMessage;
  }

  /**
   * Static setter that changes the given message in place: it stores the value and marks it
   * present by setting bit 0x1.
   */
  public static void setSubMessage(SettingsMessage message, SubMessage value) {
    message.subMessage = value;
    message.bitField0 |= 0x00000001;
  }

  public static SettingsMessageBuilder newBuilder() {
    // Every builder starts from DEFAULT_INSTANCE.
    return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static SettingsMessage parseFrom(ByteString data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
    // Parsing is delegated to ProtoMessage with the default instance as the template.
    return (SettingsMessage) ProtoMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ProtoParser parser() {
    return DEFAULT_INSTANCE.getParser();
  }

  @Override
  public final Object dynamicMethod(int method, ProtoMessage arg) {
    switch (MethodKinds.indexOf(method)) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
        return new SettingsMessage();
      case 4:
        return new SettingsMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        ProtoParser parser = PARSER;
        // The lock is taken only while PARSER is null, and the recheck stops two racing threads
        // from storing different parsers.
        if (parser == null) {
          synchronized (SettingsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultProtoParser();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new NullPointerException();
    }
  }

  /**
   * Holds the default instance.
   */
  private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

  static {
    // DEFAULT_INSTANCE is declared above this block, so it is already assigned when registered.
    ProtoMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
  }
}
