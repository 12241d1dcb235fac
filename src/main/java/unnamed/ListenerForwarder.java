/*
 * Adapts BaseListener callbacks to a FlowSender, turning failures into errors and success into the
 * stored result.
 */
package unnamed;

// Forwards failure and success callbacks to the wrapped listener when it is present.
public final class ListenerForwarder extends BaseListener {
    public final FlowSender listener;
    public final AdResultPayload observer;

    public ListenerForwarder(final FlowSender listener, AdResultPayload observer) {
        this.listener = listener;
        this.observer = observer;
    }

    @Override
    public final void onFailure(final AdErrorParcel adErrorParcel) {
        final FlowSender listener = this.listener;
        if (listener != null) {
            // The parcel is converted with toError before it is sent; when there is no listener,
            // the parcel is not touched.
            listener.sendError(adErrorParcel.toError());
        }
    }

    @Override
    public final void onSuccess() {
        final FlowSender listener = this.listener;
        if (listener != null) {
            // Success is sent only when an observer payload exists; otherwise nothing is
            // forwarded.
            final AdResultPayload observer = this.observer;
            if (observer != null) {
                listener.sendResult(observer);
            }
        }
    }
}
