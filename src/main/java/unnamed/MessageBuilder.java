/*
 * Concrete builder that only passes its message to the MessageBuilderBase constructor.
 */
package unnamed;

public final class MessageBuilder extends MessageBuilderBase {
    public MessageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
