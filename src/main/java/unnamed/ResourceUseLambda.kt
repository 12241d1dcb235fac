/*
 * Suspend lambda that prepares a statement on the connection wrapper's delegate from the given
 * text, runs the supplied function on it and returns that function's result. create copies the
 * captured values into a fresh instance bound to a new completion, and invoke runs that copy's
 * invokeSuspend directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResourceUseLambda(val r: ConnectionWrapper, val block: String, val lamba: (SqlStatement) -> Any?,
                        completion: Continuation<Any?>?
): SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ResourceUseLambda(r, block, lamba, completion as Continuation<Any?>)
    }

    override fun invoke(value: Continuation<Any?>): Any? {
        return (create(value) as ResourceUseLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // A failure passed in is rethrown before any statement is prepared.
        outcome.getOrThrow()
        val result = r.delegate.prepare(block)
        // The statement is closed once the block has run, also when it throws.
        return result.use {
            lamba(it)
        }
    }
}
