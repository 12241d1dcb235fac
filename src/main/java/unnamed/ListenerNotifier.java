/*
 * Reacts to an ad event by deciding how to notify the AdSession's listeners, only when settings
 * are enabled. With a view present, it runs a ListenerTask on the executor for the session's
 * listener, or the fallback listener if that is null. With no view, a primary result and flag Z4
 * on, it instead combines the primary result and secondary load into one future and attaches a
 * NotifierCallback run on the callbackExecutor. Pending fields of the session are read while
 * holding the session's monitor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerNotifier implements AdEventCallback {
    public final AdSettings settings;
    public final Executor executor;
    public final AdSession session;
    public final CallbackExecutor callbackExecutor;

    public ListenerNotifier(AdSession session, AdSettings settings, Executor executor, CallbackExecutor callbackExecutor) {
        this.settings = settings;
        this.executor = executor;
        this.session = session;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final void onAdEvent() {
        AdSession session = this.session;
        if (this.settings.enabled) {
            LoadedView view = session.getView();
            if (view == null) {
                PendingResult primary;
                // Each field read takes the session monitor separately, so primaryResult read here
                // and again below can differ if it changes in between.
                synchronized (session) {
                    primary = session.primaryResult;
                }
                if (primary != null) {
                    Flag flag = ConfigRegistry.Z4;
                    // The flag value is unboxed directly, so a missing entry throws
                    // NullPointerException.
                    if (((Boolean) ConfigStore.instance.flags.get(flag)).booleanValue()) {
                        PendingResult first;
                        synchronized (session) {
                            first = session.primaryResult;
                        }
                        PendingLoad second;
                        synchronized (session) {
                            second = session.secondaryLoad;
                        }
                        // If either part is null nothing is combined, yet the return below still
                        // skips the listener path.
                        if (first != null && second != null) {
                            PendingResult[] results = {first, second};
                            ObservableFuture combined = new CombinedFuture(FutureLists.copyOf(results), false);
                            NotifierCallback callback = new NotifierCallback(this, 10);
                            combined.addListener(new CallbackRunnable(0, combined, callback), this.callbackExecutor);
                        }
                        return;
                    }
                }
            }
            // Reached without a view when there is no primary result or the flag is off; then
            // nothing is notified.
            if (view != null) {
                ListenerTarget listener = session.getListener();
                ListenerTarget fallback = session.getFallbackListener();
                if (listener == null) {
                    listener = fallback;
                }
                if (listener != null) {
                    this.executor.execute(new ListenerTask(listener, 4));
                }
            }
        }
    }
}
