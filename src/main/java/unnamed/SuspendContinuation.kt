/*
 * A continuation frame for SuspendingTask.execute. On resume it stores the result, marks label and
 * calls execute again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion)
{

    var resultRef: Ref.ObjectRef<Any?>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result.value
        // OR-ing in Int.MIN_VALUE sets only the top bit of label and leaves its lower bits
        // unchanged.
        this.label = this.label or Int.MIN_VALUE
        return SuspendingTask.execute(null, null, this)
    }

}
