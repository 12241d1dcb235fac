/*
 * Saves the collector, the resume result and the state label of a suspended CollectOwner.emit, so
 * that emit can continue from the state where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of a suspended [CollectOwner.emit] call; resuming it re-enters [CollectOwner.emit]. */
class CollectContinuation(
    owner: CollectOwner,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var collector: FlowCollector2? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField val owner: CollectOwner = owner

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label and keeps the state number in the lower bits, so label 1
        // becomes Int.MIN_VALUE or 1.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.emit(null, this)
    }
}
