/*
 * Holds values that runAnimation keeps across suspension; on resume invokeSuspend records the
 * result, sets the sign bit of stateBits and re-enters runAnimation with null and zero arguments
 * and this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ContinuationState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledValue: Any? = null
    var scope: AnimationTarget? = null
    var progress: Ref.FloatRef? = null
    var resultValue: Result<Any?> = Result.success(null)
    var stateBits = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        stateBits = stateBits or Int.MIN_VALUE
        return AnimationFunctions.runAnimation(null, 0f, null, null, this)
    }
}
