/*
 * Resumes TaskRunner.execute: invokeSuspend stores the incoming result, sets label's sign bit, and
 * calls execute on the owner again with null arguments and this continuation, returning whatever
 * it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation(
    val owner: TaskRunner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.owner.execute(null, null, null, this as Continuation<Any>)
    }

}
