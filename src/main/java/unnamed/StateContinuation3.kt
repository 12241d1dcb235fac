/*
 * Holds the suspended state for FrameAwaiter.await: each resume stores the result, sets the
 * label's top bit and re-enters await with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation3(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var owner: AwaitTarget? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return FrameAwaiter.await(null, this)
    }
}
