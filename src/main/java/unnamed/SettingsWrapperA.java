package unnamed;

/**
 * Builder subclass that hands the given message to MessageBuilderBase and adds nothing.
 */
public final class SettingsWrapperA extends MessageBuilderBase {
    public SettingsWrapperA(GeneratedMessageLite message) {
        super(message);
    }
}
