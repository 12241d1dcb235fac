package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitRetryContinuation (val owner: FlowCollector3, continuation: Continuation<Unit>) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    /**
     * Setting the high bit of label marks a resumption. emit re-enters with this continuation and
     * restores its state from these fields.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE

        return owner.emit(null, this)
    }
}
