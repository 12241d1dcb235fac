/*
 * Resumes a FlowCollector3.emit call: each invokeSuspend saves the incoming value in result, sets
 * label's sign bit, and re-enters emit, passing null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuationB(
    @JvmField val flow: FlowCollector3<Any?>,
    completion: Continuation<*>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        // Passing this lets emit read back result and label on re-entry.
        return flow.emit(null , this)
    }

}
