package unnamed;

/**
 * Builder subclass that passes the given message to MessageBuilderBase, with no other behavior.
 */
public final class SettingsWrapperB extends MessageBuilderBase {
    public SettingsWrapperB(GeneratedMessageLite message) {
        super(message);
    }
}
