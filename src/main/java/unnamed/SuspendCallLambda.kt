/*
 * Wraps a single suspending call to owner.perform as a two-argument suspend lambda. invoke copies
 * the lambda through create, bound to the caller's continuation with the same owner and variant,
 * and starts the copy; invokeSuspend then works as a two-state machine on label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendCallLambda(
    val owner: DensityWrapper,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Both variants behave the same; a copy keeps its variant
        return when (variant) {
            0 -> SuspendCallLambda(owner, completion as Continuation<Any?>, 0)
            else -> SuspendCallLambda(owner, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override operator fun invoke(scope: Any?, p1: Any?): Any? {
        return (this.create(scope, p1 as Continuation<*>) as SuspendCallLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var lVar1: Any? = Unit
        val lVarCOROUTINESUSPENDED: Any = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // label is set to 1 before calling perform, so a later resume lands in the second
                // state instead of calling perform again.
                this.label = 1
                if (owner.perform(this) == lVarCOROUTINESUSPENDED) {
                    // When perform suspends, COROUTINE_SUSPENDED is returned to the caller;
                    // otherwise the lambda finishes at once with Unit.
                    lVar1 = lVarCOROUTINESUSPENDED
                }
            }

            1 -> {
                // Resumed after perform completed: a failure from it is rethrown here, and success
                // returns Unit.
                result.getOrThrow()
            }

            else -> {
                Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                lVar1 = null
            }
        }
        return lVar1
    }
}
