/*
 * Keeps the state of a suspended runWithTimeoutOrNull call: its owner, a shared long, the resumed
 * result and a label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Continuation state for [runWithTimeoutOrNull]. */
class LongWaitContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var owner: FrameAwaiter? = null
    @JvmField var time: Ref.LongRef? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(o: Result<Any?>): Any? {
        result = o.value
        // Setting the top bit of label before calling runWithTimeoutOrNull again with this
        // continuation lets that call resume where it stopped.
        label = label or Int.MIN_VALUE
        return runWithTimeoutOrNull(null, 0L, this)
    }
}
