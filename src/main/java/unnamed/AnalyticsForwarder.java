/*
 * Adapts a MeasurementService to the MeasurementProxy type by forwarding each call unchanged to
 * the delegate given at construction. Every override is a single delegation that passes its
 * arguments straight through and returns the delegate's result, so handling of null or invalid
 * input is entirely the delegate's. The delegate is the only state kept.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AnalyticsForwarder extends MeasurementProxy {
    /**
     * Target of every call; the class adds no checks, so a null delegate makes each method throw
     * NullPointerException.
     */
    public final MeasurementService delegate;

    public AnalyticsForwarder(MeasurementService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final void beginTimedEvent(String str) {
        this.delegate.beginTimedEvent(str);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.delegate.setConditionalUserProperty(bundle);
    }

    @Override
    public final void endTimedEvent(String str) {
        this.delegate.endTimedEvent(str);
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        this.delegate.setUserProperty(str, str2, bundle);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final long generateEventId() {
        // The id comes straight from the delegate; this class neither caches nor adjusts it.
        return this.delegate.generateEventId();
    }
}
