/*
 * Carries the suspended state of owner.resume, namely a LockHandle, the resumed result and a
 * label. On resumption it records the result, sets the label's sign bit and hands itself back to
 * owner.resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class ResumeContinuation(
    @JvmField
    public val owner: DataWriter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    
    @JvmField
    public var state: LockHandle? = null
    
    @JvmField
    public var result: Any? = null
    
    @JvmField
    public var label: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.resume(this)
    }
}
