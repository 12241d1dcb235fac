/*
 * Holds the state of a suspended ArrayProcessor.process call. When resumed, it stores the result,
 * sets the sign bit of flags and calls process again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ArrayContinuation(
    val owner: ArrayProcessor,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var input: Result<Any?> = Result.success(null)
    var indices: IntArray? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.input = result
        this.flags = this.flags or Int.MIN_VALUE
        return this.owner.process(null, this)
    }
}
