/*
 * Continuation holding the locals of a suspended AnimationLoop.run call, so the loop can continue
 * where it stopped. On resume it stores the incoming result, sets the sign bit of label and
 * re-enters AnimationLoop.run with this object, passing null and 0 for the other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ResumableWork(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField var block: Function2<Any?, Any?, Any?>? = null
    @JvmField var target: AnimationTarget? = null
    @JvmField var lastTime: Ref.LongRef? = null
    @JvmField var channel: ValueChannel? = null
    @JvmField var iterator: ValueIterator? = null
    @JvmField var fraction: Float = 0f
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome.value
        // Marks the call as a resumption of the suspended loop.
        label = label or Int.MIN_VALUE
        return AnimationLoop.run(null, 0L, null, this)
    }
}
