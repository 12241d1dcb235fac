/*
 * Keeps the suspended state of owner.emit, namely the current value, the resumed result and a
 * label. On resumption it stores the result, sets the label's sign bit and calls emit again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class EmitContinuation5(
    @JvmField
    public val owner: EmitFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    
    @JvmField
    public var currentValue: Any? = null
    
    @JvmField
    public var result: Any? = null
    
    @JvmField
    public var label: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit set here marks this call as a resumption.
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.emit(null, this)
    }
}
