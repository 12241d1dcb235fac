/*
 * Keeps the suspended state of IterationSteps.iterate: iterator, index, resumed value and label.
 * invokeSuspend records the resumed value, marks the label and re-enters iterate, passing this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IteratorSequenceContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var index = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption
        this.label = this.label or Int.MIN_VALUE

        return IterationSteps.iterate(null, this)
    }
}
