/*
 * Builder that adds nothing to MessageBuilderBase beyond passing it a default message.
 */
package unnamed;

public final class DelegatingWrapper extends MessageBuilderBase {
    public DelegatingWrapper(DefaultMessage defaultInstance) {
        super(defaultInstance);
    }
}
