/*
 * On the first ensureLoaded call, creates an event sink and subscribes it to the API client's
 * results with a success and an error listener. Later calls do nothing because resultHolder is
 * already set.
 */
package unnamed;

public final class LazyTaskHolder {
    public ResultHolder resultHolder;
    public final ApiClient api;

    public LazyTaskHolder(ApiClient api) {
        this.api = api;
    }

    public final void ensureLoaded() {
        if (this.resultHolder == null) {
            EventSink eventSink = new EventSink();
            // Assigned before subscribing, so a nested ensureLoaded call already sees it set.
            this.resultHolder = eventSink;
            ResultSource results = api.getResults();
            SinkListener listener = new SinkListener(eventSink, 5);
            SinkErrorListener errorListener = new SinkErrorListener(eventSink);
            results.addListeners(listener, errorListener);
        }
    }
}
