/*
 * Continuation that stores the value it is resumed with and sets the sign bit of label. It then
 * calls outer.update again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CombinedContinuation(
    val outer: Owner,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.update(null, 0f, null, this)
    }
}
