/*
 * Suspend lambda whose behaviour is set by the constructor that built it. Kind 0 scrolls a
 * semantics node by a vertical amount through its scroll-by-offset action and returns the y part
 * of the offset the action returns. Kind 1 truncates a float to an int, clamps it to 0..limit and
 * hands it to an IndexedState. Each invoke builds a fresh copy through create and runs that copy
 * from the start.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FloatSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    var value: Float = 0f

    // Resume label while kind is 0, upper bound of the index while kind is 1
    var limit: Int = 0
    val source: Any?

    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            0 -> {
                val floatValue: Float = (first as Number).toFloat()
                return (create(floatValue, second as Continuation<*>) as FloatSuspendLambda).invokeSuspend(Result.success(Unit))
            }

            else -> {
                (create(first as CoroutineScopeData, second as Continuation<*>) as FloatSuspendLambda).invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    constructor(scroller: SemanticsScroller, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 0
        this.source = scroller
    }

    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (this.kind) {
            0 -> {
                val floatSuspendLambda = FloatSuspendLambda(this.source as SemanticsScroller, completion as Continuation<Any?>)
                floatSuspendLambda.value = (input as Number).toFloat()
                return floatSuspendLambda as Continuation<Unit>
            }

            else -> {
                // Kind 1 ignores the scope passed in and copies this instance's value and limit.
                return FloatSuspendLambda(this.value, this.limit, this.source as IndexedState, completion as Continuation<Any?>) as Continuation<Unit>
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val scroller = this.source as SemanticsScroller
                val outcome: Any?
                when (this.limit) {
                    0 -> {
                        result.getOrThrow()
                        val amount: Float = this.value
                        val config = scroller.node.config
                        val key = SemanticsActionKeys.scrollByOffset
                        // Throws IllegalArgumentException if the node's config has no
                        // scroll-by-offset action.
                        val action = requireNotNull(config.entries.get(key) as Function2<Any?, Any?, Any?>?)
                        val range = scroller.node.config.lookup(SemanticsKeys.scrollRange)
                        // x in the high 32 bits, y in the low 32 bits
                        val packed: Long = (0.0f.toRawBits().toLong() shl 32) or (amount.toRawBits().toLong() and 0xffffffffL)
                        val offset = PackedOffset(packed)
                        // Set before the call so that a later resume takes the branch that reads
                        // the action's result.
                        this.limit = 1
                        val returned: Any? = action.invoke(offset, this)
                        if (returned === COROUTINE_SUSPENDED) {
                            return returned
                        }
                        outcome = returned
                    }

                    1 -> outcome = result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reads the y half of the offset the action returned back as a float.
                return Float.fromBits(((outcome as PackedOffset).packedValue and 0xffffffffL).toInt())
            }

            else -> {
                result.getOrThrow()
                (this.source as IndexedState).updateIndex(this.value.toInt().coerceIn(0, this.limit))
                return Unit
            }
        }
    }

    constructor(value: Float, limit: Int, state: IndexedState, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1
        this.value = value
        this.limit = limit
        this.source = state
    }
}
