/*
 * Message with a name, an enabled flag, a level and a list of items, plus presence bits for name,
 * level and count. dispatchOperation answers numbered requests from the runtime: it can return the
 * initialization marker, the schema info, a new empty message, a builder, the default instance or
 * the parser. The shared parser is created lazily on first request. One default instance is
 * created and registered when the class loads.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private int bitField;
    private String name = "";
    private boolean enabled;
    private int levelState;
    private ProtoList items = ArrayProtoList.EMPTY;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ConfigMessage message = new ConfigMessage();
        registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE = message);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchOperation(int n) {
        // n is shifted down by one, so n = 1 gives op 0 and n = 7 gives op 6, the parser request.
        int op = n - 1;
        if (op == 0) return (byte)1;

        if (op == 2) {
            Object[] objects = {"", "", LevelEnumVerifier.VERIFIER, "", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (op == 3) return new ConfigMessage();
        if (op == 4) return new ConfigMessageBuilder(DEFAULT_INSTANCE);
        if (op == 5) return DEFAULT_INSTANCE;
        // Every n other than 1, 3, 4, 5, 6 and 7 throws a NullPointerException here, including n =
        // 2.
        if (op != 6) throw null;

        // Double-checked locking: the volatile PARSER is read outside the lock and again inside
        // it, so concurrent first calls create only one DefaultParser.
        MessageParser parser = PARSER;
        if(parser == null){
            synchronized(ConfigMessage.class){
                parser = PARSER;
                if(parser == null){
                    parser = new DefaultParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }

        return parser;
    }

    public final boolean hasName() {
        return (bitField & 1) != 0;
    }

    public final boolean hasLevel() {
        return (bitField & 2) != 0;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasCount() {
        return (bitField & 4) != 0;
    }


    public final boolean isEnabled() {
        return enabled;
    }

    public final ProtoList getItems() {
        return items;
    }

    public final int getItemCount() {
        return items.size();
    }


    /**
     * Maps a stored levelState of 0 to 6 onto 1 to 7, so a stored 3 gives 4. Case 6 falls into the
     * default branch harmlessly, since n is already set.
     */
    public final int getLevelValue() {
        int n = 0;
        switch (levelState) {
            case 0:
                n = 1;
                break;
            case 1:
                n = 2;
                break;
            case 2:
                n = 3;
                break;
            case 3:
                n = 4;
                break;
            case 4:
                n = 5;
                break;
            case 5:
                n = 6;
                break;
            case 6:
                n = 7;
                default: break;
        }

        // n stays 0 only when no case matched, and that unknown state reads as 1.
        return n == 0 ? 1 : n;
    }
}
