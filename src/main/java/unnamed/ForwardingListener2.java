/*
 * Lifecycle listener that forwards exit, hide, suspend and release calls to an optional delegate
 * and adds its own work on hide and release; enter and ready do nothing. It reads the host's
 * session for analytics and event data.
 */
package unnamed;

import java.util.HashMap;

public final class ForwardingListener2 implements LifecycleListener {
    public final LifecycleListener delegate;
    public final ListenerHost activity;

    public ForwardingListener2(ListenerHost weatherWidgetActivity, LifecycleListener listener) {
        activity = weatherWidgetActivity;
        delegate = listener;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onExit() {
        if (delegate != null) delegate.onExit();
    }

    @Override
    public final void onHide(int reason) {
        if (delegate != null) delegate.onHide(reason);
        // After forwarding, hide logs an analytics event code for the session and sends an
        // "onhide" event carrying the session info's version.
        final WidgetSession session = activity.session;
        final AnalyticsClient client = (AnalyticsClient) session.analytics.client;
        final String[] eventCodes = {"aeh2"};
        AnalyticsUtils.logEvent(client, session.sessionId, eventCodes);
        final HashMap params = new HashMap<>(1);
        params.put("version", session.info.version);
        session.sendEvent("onhide", params);
    }

    @Override
    public final void onSuspend() {
        if (delegate != null) delegate.onSuspend();
    }

    @Override
    public final void onRelease() {
        if (delegate != null) delegate.onRelease();
        // The host is closed only after the delegate has handled release.
        activity.close();
    }

    @Override
    public final void onReady() {
    }
}
