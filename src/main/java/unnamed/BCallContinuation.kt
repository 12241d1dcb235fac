/*
 * Continuation frame for a suspended DataWriter.write call, keeping its state, result and label.
 * On resume, it records the result, flags the label and re-enters outer.write with itself, so the
 * call resumes from the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class BCallContinuation : ContinuationImpl {

    var state: x14? = null
    var result: Any? = null
    var resumeLabel: Int = 0
    val outer: DataWriter

    constructor(
        s: DataWriter,
        qm: ContinuationImpl
    ) : super(qm) {
        this.outer = s
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        this@BCallContinuation.result = o.value
        // the sign bit marks the label as a resumed call
        this@BCallContinuation.resumeLabel = this@BCallContinuation.resumeLabel or Int.MIN_VALUE
        return outer.write(this@BCallContinuation)
    }
}
