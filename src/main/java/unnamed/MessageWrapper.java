/*
 * Passes a BaseMessage to MessageBuilderBase's constructor and adds no members of its own.
 */
package unnamed;

public final class MessageWrapper extends MessageBuilderBase {
    public MessageWrapper(BaseMessage message) {
        super(message);
    }
}
