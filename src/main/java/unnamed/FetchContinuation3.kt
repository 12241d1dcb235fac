/*
 * Carries CacheLoader.load's state across a suspension: the fields hold its values while
 * suspended, and invokeSuspend saves the incoming result, marks label with its sign bit, then
 * calls load again with null and zero arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation3(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var input: Any? = null
    var repository: RequestCache? = null
    var lastUpdate: Long = 0
    var delay: Long = 0
    var label: Int = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return CacheLoader.load(null, null, 0, this as Continuation<Any?>?)
    }
}
