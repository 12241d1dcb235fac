/*
 * Continuation for the top-level timedWait. It keeps a subject, an object ref, a boolean ref, the
 * last result and a resume position across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * timedWait の中断中の変数と再開位置を保持する継続。
 */
class TimedWaitContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var subject: Any? = null
    var objectRef: Ref.ObjectRef<Any?>? = null
    var booleanRef: Ref.BooleanRef? = null
    var result: Any? = null
    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.resumeState = this.resumeState or Int.MIN_VALUE
        // On resume, it stores the result value, sets resumeState's sign bit via Int.MIN_VALUE and
        // re-enters timedWait with null, 0L and itself.
        return timedWait(null, 0L, this)
    }
}
