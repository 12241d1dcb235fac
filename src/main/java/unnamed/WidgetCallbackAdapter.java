/*
 * Adapts a CallbackHolder to WidgetCallback. onCallback reads the holder's callback field at call
 * time, so replacing that field redirects later calls.
 */
package unnamed;

public final class WidgetCallbackAdapter implements WidgetCallback {
    public final CallbackHolder delegate;

    public WidgetCallbackAdapter(CallbackHolder holder) {
        this.delegate = holder;
    }

    @Override
    public final void onCallback() {
        this.delegate.callback.onCallback();
    }
}
