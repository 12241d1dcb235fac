/*
 * A coroutine context element, registered under ErrorHandlerKey, that reports uncaught coroutine
 * exceptions as non-fatal crashes and then passes them to the wrapped ErrorCallback.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CrashlyticsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {
    public final ErrorCallback handler;
    public CrashlyticsExceptionHandler(final ErrorCallback handler){
        super(ErrorHandlerKey.INSTANCE);
        this.handler = handler;
    }

    @Override
    public final void handleException(final Throwable t, final CoroutineContext coroutineContext) {
        // A null throwable throws NullPointerException before anything is reported.
        t.getClass();
        // The reporter is looked up on every call. When it is absent, a log line is written
        // and handler is still invoked.
        final CrashReporter reporter = (CrashReporter) ModelProvider.getInstance().get(CrashReporter.class);
        if (reporter != null) {
            CrashCore core = reporter.core;
            Map map = Collections.EMPTY_MAP;
            ((WorkerQueue) core.executors.commonWorker).submit(new NonFatalRecorder(core, t));
            this.handler.invoke(t);
            return;
        }
        ErrorReporter.log("FirebaseCrashlytics component is not present.");
        this.handler.invoke(t);
    }
}
