/*
 * Builder subtype that passes its message straight to MessageBuilderBase.
 */
package unnamed;

public final class WrappedMessage extends MessageBuilderBase {
    public WrappedMessage(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
