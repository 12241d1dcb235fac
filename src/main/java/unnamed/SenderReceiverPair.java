/*
 * Holds a sender and a receiver in final fields. The constructor takes the sender first, then the
 * receiver.
 */
package unnamed;

public final class SenderReceiverPair {
    public final MessageReceiver receiver;
    public final ByteStringLite sender;

    public SenderReceiverPair(ByteStringLite sender, MessageReceiver receiverObj) {
        this.receiver = receiverObj;
        this.sender = sender;
    }
}
