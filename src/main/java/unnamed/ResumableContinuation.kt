/*
 * Continuation that re-enters owner.handleFling on resume: invokeSuspend stores the result, sets
 * the sign bit of state, and calls handleFling with zero times and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation(
    val owner: NodeImpl,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0
    var timeA: Long = 0L
    var timeB: Long = 0L

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.handleFling(0L, 0L, this)
    }
}
