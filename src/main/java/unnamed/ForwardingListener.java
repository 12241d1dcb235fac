/*
 * Adapts a Dispatcher to DispatchHandler by passing each payload and integer to it unchanged.
 */
package unnamed;

public final class ForwardingListener implements DispatchHandler {
    public final Dispatcher delegate;

    public ForwardingListener(Dispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void dispatch(Payload payload, int n) {
        this.delegate.dispatch(payload, n);
    }
}
