/*
 * A continuation for a suspended call to FlowEmitter.emit: on resume it stores the result and
 * re-enters emit with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation9(
    val owner: FlowEmitter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on label and the lower bits are kept; then emit is called again with
        // a null value and this continuation.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
