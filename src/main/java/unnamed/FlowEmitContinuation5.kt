/*
 * Holds the suspended state of EmitOwner.emit. On resumption it puts the incoming value in result2
 * and leaves result as it is. It then sets label's sign bit and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation5(
    val owner: EmitOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var result2: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result2 = result.value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
