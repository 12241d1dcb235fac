/*
 * Continuation frame for SerialUtil.awaitFrame, holding an awaiter, a pending frame, a result and
 * a label across suspension. On resume, it records the result, flags the label and calls
 * awaitFrame again with null for both other arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineResume : ContinuationImpl {

    var owner: FrameAwaiter? = null
    var holder: PendingFrame? = null
    var result: Any? = null
    var resumeLabel: Int = 0

    constructor(qm: Continuation<Any?>?) : super(qm)

    override fun invokeSuspend(o: Result<Any?>): Any? {
        this@CoroutineResume.result = o.value
        // the sign bit marks the label as a resumed call
        this@CoroutineResume.resumeLabel = this@CoroutineResume.resumeLabel or Int.MIN_VALUE
        return SerialUtil.awaitFrame(
            null as FrameAwaiter?,
            null as Function0<Unit>?,
            this@CoroutineResume
        )
    }
}
