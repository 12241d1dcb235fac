/*
 * Resumes a suspended outer.fling call: invokeSuspend stores the result value, sets the sign bit
 * of label and calls fling again with nulls, zeros and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation3(private val outer: FlingOwner,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return outer.fling(null, 0.0f, 0.0f, null, this)
    }
}
