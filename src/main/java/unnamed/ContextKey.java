/*
 * A key type for finding one element in a Kotlin coroutine context, with a shared instance kept in
 * INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {

    public static final ContextKey INSTANCE = new ContextKey();
}
