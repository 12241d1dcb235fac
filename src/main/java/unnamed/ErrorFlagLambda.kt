// Extends the coroutine runtime's internal base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Three-argument suspend lambda whose only effect is to set the shared flag to true. It ignores
 * its collector and throwable arguments.
 */
class ErrorFlagLambda(@JvmField val flag: Ref.BooleanRef, completion: Continuation<Any?>?) :
    SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        collector: Any?,
        throwable: Any?,
        continuation: Any?
    ): Any? {
        // A new instance with the same flag runs at once without suspending, and invoke returns
        // Unit whatever invokeSuspend gave back.
        ErrorFlagLambda(flag, continuation as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before the flag is set.
        result.getOrThrow()
        flag.element = true
        return Unit
    }
}
