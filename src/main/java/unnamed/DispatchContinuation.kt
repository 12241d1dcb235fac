/*
 * Resumes a suspended outer.withLock call: invokeSuspend records the result value, sets the sign
 * bit of label, then calls withLock again with a null first argument and this object as
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DispatchContinuation(
    private val outer: SynchronizedIdGenerator,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var owner: x14? = null
    var saved: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return outer.withLock(null, this)
    }
}
