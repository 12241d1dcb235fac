// Extends the coroutine runtime's internal base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for TextClassificationHelper.classifyTextCached. Its fields hold that function's
 * locals across a suspension.
 */
class CharSequenceContinuation(@JvmField val helper: TextClassificationHelper, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var text: CharSequence? = null
    @JvmField var status: Any? = null
    @JvmField var description: ClassificationResult? = null
    @JvmField var offset: Long = 0
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit of stateBits marks a resume. The call then re-enters
        // classifyTextCached with null and 0L placeholders and this continuation.
        stateBits = stateBits or Int.MIN_VALUE
        return helper.classifyTextCached(null, 0L, null, this)
    }
}
