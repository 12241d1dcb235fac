/*
 * Resume state for RequestExecutor.execute, with slots for tag and request across suspension.
 * Resuming records the result, sets label's sign bit and re-enters execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation2(val owner: RequestExecutor, continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    var tag: String? = null
    var request: RequestSpec? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE

        return owner.execute(null, null, this)
    }
}
