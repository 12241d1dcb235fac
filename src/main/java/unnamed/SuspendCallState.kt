/*
 * Stores the state of a suspended call into QueueOwner.dispatch; on resume it saves the result,
 * sets the sign bit of labelFlags and calls dispatch again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallState(
    val owner: QueueOwner,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    var labelFlags: Int = 0

    override fun invokeSuspend(
        result: Result<Any?>,
    ): Any? {
        this.result = result
        // Sets the top bit and leaves the lower bits of labelFlags as they were.
        this.labelFlags = this.labelFlags or Int.MIN_VALUE
        return owner.dispatch(null, 0, this)
    }
}
