/*
 * Runs owner.loadBlocking(index) as a two-argument suspend lambda. invoke ignores its scope
 * argument, uses create to make a fresh copy bound to the given continuation with the same owner,
 * index and variant, and starts that copy at once with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class IndexedSuspendLambda(
    val owner: ActionDispatcher,
    val index: Int,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Both variants behave the same; a copy keeps its variant
        return when (variant) {
            0 -> IndexedSuspendLambda(owner, index, completion as Continuation<Any?>, 0)
            else -> IndexedSuspendLambda(owner, index, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override operator fun invoke(scope: Any?, p1: Any?): Any? {
        return (this.create(scope, p1 as Continuation<*>) as IndexedSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed incoming result is rethrown before loadBlocking is reached.
        result.getOrThrow()
        return owner.loadBlocking(index)
    }
}
