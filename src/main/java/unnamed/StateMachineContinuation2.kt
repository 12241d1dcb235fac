/*
 * Holds the saved locals of a suspended DataWriter.write call; on resume, invokeSuspend records
 * the result and re-enters write with false and this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class StateMachineContinuation2(
    val owner: DataWriter,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var index = 0
    var result: Any? = null
    var holder: Ref.ObjectRef<Any?>? = null
    var stream: Serializable? = null
    var savedState: Any? = null
    var needsRetry = false
    var label: Int = 0

    override fun invokeSuspend(arg0: Result<Any?>): Any? {
        result = arg0.value
        // The sign bit of label is set before re-entry.
        label = label or Int.MIN_VALUE
        return owner.write(false, this)
    }
}
