/*
 * Continuation for DelayHelper.await: each resume stores the result and re-enters await with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation2(
	completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

	@JvmField
	var result: Any? = null

	@JvmField
	var label = 0

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		// Sets the sign bit while keeping the state bits in label.
		label = label or Int.MIN_VALUE
		return DelayHelper.await(this)
	}
}
