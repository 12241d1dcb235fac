/*
 * Holds the suspended state of MutableUiState.collect. Its fields keep the collector, waiter
 * queue, job and values across suspension points. Each resumption stores the result, marks the
 * label and calls collect again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation2(
    @JvmField
    val _owner: MutableUiState,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField
    var _labelBits: Int = 0

    @JvmField
    var collector: FlowCollector2? = null

    @JvmField
    var waiterQueue: SingleWaiterQueue? = null

    @JvmField
    var job: i23? = null

    @JvmField
    var pendingValue: Any? = null

    @JvmField
    var currentValue: Any? = null

    @JvmField
    var _result: Any? = null

    // Stores the raw result, flags the resumption and re-enters collect.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this._result = result.value
        // The OR leaves the lower label bits unchanged and sets only bit 31, since -2147483647 - 1
        // equals Int.MIN_VALUE.
        this._labelBits = _labelBits or (-2147483647 - 1)
        _owner.collect(null, this)
        // Whatever collect returns is discarded, so this frame always reports suspension to
        // whoever resumed it.
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
