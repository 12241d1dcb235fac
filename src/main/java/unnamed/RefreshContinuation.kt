/*
 * Keeps the state of a suspended mergeAndStore call on coordinator. invokeSuspend stores the
 * resumed result, sets the top bit of label and calls mergeAndStore again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RefreshContinuation(
    val coordinator: RefreshCoordinator,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    @JvmField var owner: RefreshCoordinator? = null
    @JvmField var request: RefreshRequest? = null
    @JvmField var flag: Boolean = false
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(any: Result<Any?>): Any? {
        this.result = any.value
        this.label = this.label or Integer.MIN_VALUE
        return coordinator.mergeAndStore(null, false, this)
    }
}
