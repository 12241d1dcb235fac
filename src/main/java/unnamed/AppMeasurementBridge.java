/*
 * Implements the measurement API by forwarding to a MeasurementDelegate. Property reads and
 * generateEventId call the delegate directly and return its answer. Writes build a task object,
 * hand it to delegate.execute and return without a result. The four string lookups build a query
 * task that fills a BundleResultFuture, execute it, then block on the future for a bounded time
 * and cast what comes back to String.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge implements MeasurementApi {
    public final MeasurementDelegate delegate;

    public AppMeasurementBridge(MeasurementDelegate appMeasurementDynamiteDelegate) {
        this.delegate = appMeasurementDynamiteDelegate;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        // Reads return the delegate's own result synchronously; no task or future is involved.
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public final void logEvent(String name, String params, Bundle bundle) {
        MeasurementDelegate delegate = this.delegate;
        LogEventTask logEventRunnable = new LogEventTask(delegate, name, params, bundle, true);
        delegate.execute(logEventRunnable);
    }

    @Override
    public final void removeConditionalUserProperty(String str) {
        MeasurementDelegate delegate = this.delegate;
        // Shares StringOperationTask with setUserId; the trailing 0 here and 1 there pick the
        // operation.
        StringOperationTask conditionalUserPropertyOperationRunnable = new StringOperationTask(delegate, str, 0);
        delegate.execute(conditionalUserPropertyOperationRunnable);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        MeasurementDelegate delegate = this.delegate;
        ConditionalPropertyTask setConditionalUserPropertyRunnable = new ConditionalPropertyTask(delegate, bundle);
        delegate.execute(setConditionalUserPropertyRunnable);
    }

    @Override
    public final void setUserId(String id) {
        MeasurementDelegate delegate = this.delegate;
        StringOperationTask conditionalUserPropertyOperationRunnable = new StringOperationTask(delegate, id, 1);
        delegate.execute(conditionalUserPropertyOperationRunnable);
    }

    @Override
    public final void setUserProperty(String origin, String name, Bundle value) {
        MeasurementDelegate delegate = this.delegate;
        SetUserPropertyTask setUserPropertyRunnable = new SetUserPropertyTask(delegate, origin, name, value);
        delegate.execute(setUserPropertyRunnable);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final String getCurrentScreenName() {
        // The query task fills this future, so the call blocks the caller until a result arrives
        // or the wait of 500 passes.
        BundleResultFuture future = new BundleResultFuture();
        MeasurementDelegate delegate = this.delegate;
        // The last argument selects the value: 3 here, 4 for screen class, 1 for cached app
        // instance id and 0 for app id.
        StringQueryTask runnable = new StringQueryTask(delegate, future, 3);
        delegate.execute(runnable);
        // castResult converts whatever await returns to a String before the caller sees it.
        return (String) BundleResultFuture.castResult(future.await(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        BundleResultFuture future = new BundleResultFuture();
        MeasurementDelegate delegate = this.delegate;
        StringQueryTask runnable = new StringQueryTask(delegate, future, 4);
        delegate.execute(runnable);
        return (String) BundleResultFuture.castResult(future.await(500L), String.class);
    }

    @Override
    public final String getCachedAppInstanceId() {
        BundleResultFuture future = new BundleResultFuture();
        MeasurementDelegate delegate = this.delegate;
        StringQueryTask runnable = new StringQueryTask(delegate, future, 1);
        delegate.execute(runnable);
        // This lookup waits 50 rather than the 500 the other string lookups allow.
        return (String) BundleResultFuture.castResult(future.await(50L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        BundleResultFuture future = new BundleResultFuture();
        MeasurementDelegate delegate = this.delegate;
        StringQueryTask runnable = new StringQueryTask(delegate, future, 0);
        delegate.execute(runnable);
        return (String) BundleResultFuture.castResult(future.await(500L), String.class);
    }

    @Override
    public final long generateEventId() {
        // Unlike the setters, this answer comes straight back from the delegate without a task.
        return this.delegate.generateEventId();
    }
}
