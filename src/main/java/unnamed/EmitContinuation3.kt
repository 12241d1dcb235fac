/*
 * Keeps the state label, the resume result and lastValue of a suspended Emitter.emit, so that a
 * resumption can pass them back into emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of a suspended [Emitter.emit] call; resuming it re-enters [Emitter.emit]. */
class EmitContinuation3(
    owner: Emitter,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var lastValue: Any? = null
    @JvmField val owner: Emitter = owner

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the resumption in the sign bit while the lower bits keep the state, so 2 becomes
        // Int.MIN_VALUE or 2.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.emit(null, this)
    }
}
