/*
 * A protobuf-lite style message whose dynamicMethod answers the runtime by method kind. It can
 * build an instance, a builder or message info, and can return the default instance or a lazily
 * created parser. The default instance is created and registered with ProtoMessage during class
 * initialization.
 */
package unnamed;

public final class ServiceOptions extends ProtoMessage {
  public static final int TIMEOUT_MILLIS_FIELD_NUMBER = 1;
  public static final int CONFIG_FIELD_NUMBER = 2;
  public static final int CONNECT_TIMEOUT_FIELD_NUMBER = 3;
  public static final int READ_TIMEOUT_FIELD_NUMBER = 4;
  public static final int RETRY_COUNT_FIELD_NUMBER = 5;
  public static final int LAST_UPDATED_FIELD_NUMBER = 6;

  private int bitField0;
  private ServiceConfig config_;
  private int connectTimeout_;
  private int readTimeout_;
  private int retryCount_;
  private long lastUpdated_;
  /**
   * Every new instance starts at 1000, the default instance included; the other numeric fields
   * start at zero.
   */
  private int timeoutMillis_ = 1000;

  @Override
  public final Object dynamicMethod(int method, ProtoMessage arg) {
    switch (MethodKinds.indexOf(method)) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", EnumVerifiers.TIMEOUT_MILLIS, "", "", "", "", ""};

        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
        return new ServiceOptions();
      case 4:
        return new ServiceOptionsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        ProtoParser parser = PARSER;

        // Double-checked locking on the volatile PARSER: the lock is taken only while PARSER is
        // null, and the recheck inside ensures a single parser is stored.
        if (parser == null) {
          synchronized (ServiceOptions.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultProtoParser();
              PARSER = parser;
            }
          }
        }

        return parser;
      }
      // Kinds without a case, index 1 among them, throw NullPointerException.
      default: {
        throw new NullPointerException();
      }
    }
  }

  /**
   * Holds the default instance.
   */
  private static final ServiceOptions DEFAULT_INSTANCE = new ServiceOptions();

  /** Lazily created parser. */
  private static volatile ProtoParser PARSER;

  static {
    // This runs after DEFAULT_INSTANCE is assigned because static initializers run in text order,
    // so the registered instance is non-null.
    ProtoMessage.registerDefaultInstance(ServiceOptions.class, DEFAULT_INSTANCE);
  }
}
