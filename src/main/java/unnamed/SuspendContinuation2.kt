/*
 * Resumes AnimatableHost.animate. On resume it keeps the result, sets the sign bit of flags and
 * calls animate again with itself as the continuation.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation2(
    val owner: AnimatableHost,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var captured: Any? = null
    var result: Result<Any?> = Result.success(null)
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.flags = this.flags or Int.MIN_VALUE
        return this.owner.animate(this)
    }
}
