/*
 * Resumes ForecastSource.fetch for its owner after a suspension; invokeSuspend stores the result,
 * sets label's sign bit and re-enters fetch with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultWrapContinuation(
    val owner: ForecastSource,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        val fetch = ForecastSource.fetch(this.owner, this as Continuation<Any>)
        // COROUTINE_SUSPENDED passes through unchanged so the caller keeps waiting; any finished
        // value is wrapped in ResultHolder2.
        return if (fetch == CoroutineSingletons.COROUTINE_SUSPENDED) fetch else ResultHolder2(fetch)
    }

}
