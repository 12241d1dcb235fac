/*
 * Continuation for RefreshCoordinator.scheduleRetry. It keeps the owner, the last resumed value
 * and an integer resume position, and on resume it re-enters scheduleRetry with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * scheduleRetry の中断中の結果と再開位置を保持する継続。
 */
class RetryContinuation2(
    val owner: RefreshCoordinator,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        resumeState = resumeState or Int.MIN_VALUE
        return owner.scheduleRetry(this)
    }
}
