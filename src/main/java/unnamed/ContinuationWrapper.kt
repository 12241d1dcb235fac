/*
 * Resumable continuation that keeps a suspended call's state fields; on resume it stores the
 * result, sets the label's sign bit and re-enters the host's runSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationWrapper(
    val host: ContinuationHost,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var state: Any? = null
    var obj: Any? = null
    var entry: PendingEntry? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return host.runSuspend(null, this)
    }
}
