// Extends the coroutine runtime's internal base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for ServiceImpl.process. On resume it stores the outcome and sets the sign bit of
 * stateBits, then calls process again with null and this continuation.
 */
class StateContinuation(@JvmField val service: ServiceImpl, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return service.process(null, this)
    }
}
