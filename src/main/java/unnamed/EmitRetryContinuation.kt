/*
 * Resume state for FlowCollector3.emit. Each resume stores the outcome in result, sets label's top
 * bit, then calls emit again passing this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitRetryContinuation (val owner: FlowCollector3, continuation: Continuation<Unit>) : ContinuationImpl(continuation as Continuation<Any?>) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE

        return owner.emit(null, this)
    }
}
