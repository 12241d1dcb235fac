/*
 * Keeps the suspended state of owner.advance, namely two PairReducer references, a step counter,
 * the resumed result and a label. On resumption it records the result, sets the label's sign bit
 * and calls advance again with 0 and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class StepContinuation2(
    @JvmField
    public val owner: PairReducer,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    
    @JvmField
    public var first: PairReducer? = null
    
    @JvmField
    public var second: PairReducer? = null
    
    @JvmField
    public var step: Int = 0
    
    @JvmField
    public var result: Any? = null
    
    @JvmField
    public var label: Int = 0
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.advance(0, this)
    }
}
