@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultWrapperContinuation(
    @JvmField
    val _owner: MinHeap,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    @JvmField
    var _labelBits: Int = 0

    @JvmField
    var _result: Any? = null

    // Stores the raw result, flags the resumption and re-enters the owner's suspending call.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this._result = result.value
        // -2147483647 - 1 is Int.MIN_VALUE. OR-ing it sets the top bit and keeps the low label
        // bits intact.
        this._labelBits = _labelBits or (-2147483647 - 1)
        return _owner.awaitNext(this)
    }
}
