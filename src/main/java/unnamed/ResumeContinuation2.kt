/*
 * Continuation for DataWriter.write. invokeSuspend stores Result's internal value, which the
 * file-level suppression permits reading, sets label's sign bit, then calls write again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation2(
    val dataWriter: DataWriter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var spilledInt = 0
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return dataWriter.write(this)
    }
}
