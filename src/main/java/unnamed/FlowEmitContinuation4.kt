/*
 * Continuation that re-enters owner.emit on resume: invokeSuspend saves the incoming result, sets
 * the sign bit of state, then calls emit with a null value and itself, returning whatever emit
 * returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation4(val owner: FormattedOutputWriter, completion: Continuation<Any?>?) : ContinuationImpl(completion){
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0
    var flow: FormattedOutputWriter?= null
    var value: Any?= null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
