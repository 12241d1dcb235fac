/*
 * Acts as a coroutine context element under the key passed to its constructor and serves as that
 * context's exception handler, so a failing coroutine ends with nothing reported.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements ExceptionHandler {
    public ExceptionHandlerElement(CoroutineContext.Key key) {
        super(key);
    }

    // Ignores every exception it receives.
    @Override
    public final void handleException(Throwable throwable, CoroutineContext coroutineContext) {
    }
}
