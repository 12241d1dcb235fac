/*
 * Runs a two-argument suspend lambda that collects a flow source with a block bound to a
 * WorkScope. invoke builds a fresh copy through create, which stores the scope in this$0, then
 * starts invokeSuspend with Unit. In mode 0 it hands a ScopedCollectBlock to
 * SerialUtil.collectFlow. Any other mode casts the source to SharedFlowSource and calls
 * collectShared with a SharedCollectBlock. label2 records whether collection has started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FlowCollectLambda(
    @JvmField val `$collector`: FlowSource,
    @JvmField val `$function`: ItemConsumer,
    continuation: Continuation<Any?>?,
    @JvmField val mode: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 means collection has not started and 1 means the collect call has been made; any other
     * value makes invokeSuspend raise a state error.
     */
    @JvmField
    var label2: Int = 0

    /**
     * Holds the WorkScope given to create; it is read once, when collection starts, and may be
     * null.
     */
    @JvmField
    var `this$0`: Any? = null

    /**
     * Each call returns a new instance, so repeated invocations share no label2 or this$0. The
     * copy gets mode 0 for mode 0 and mode 1 for any other mode.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0 -> {
                val function = `$function`
                val lambda = FlowCollectLambda(`$collector`, function, completion as Continuation<Any?>, 0)
                lambda.`this$0` = value
                return lambda as Continuation<Unit>
            }
            else -> {
                val function = `$function`
                val lambda = FlowCollectLambda(`$collector`, function, completion as Continuation<Any?>, 1)
                lambda.`this$0` = value
                return lambda as Continuation<Unit>
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val currentMode = mode
        val unit = Unit
        val scope = p1 as WorkScope?
        val continuation = p2 as Continuation<*>
        when (currentMode) {
            0 -> return (create(scope, continuation) as FlowCollectLambda).invokeSuspend(Result.success(unit))
            else -> return (create(scope, continuation) as FlowCollectLambda).invokeSuspend(Result.success(unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any? = Unit
        val function = `$function`
        val collector = `$collector`
        val suspended = COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                val state = label2
                if (state != 0) {
                    if (state == 1) {
                        // Reached on resume after the collect call suspended: any failure from
                        // collection is rethrown, otherwise the lambda completes with Unit.
                        result.throwOnFailure()
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val scope = `this$0` as WorkScope?
                    val block = ScopedCollectBlock(scope, function, null)
                    // label2 is set before the call so that a resume after suspension lands in the
                    // state-1 branch instead of starting collection again.
                    label2 = 1
                    // If collection suspends, COROUTINE_SUSPENDED goes back to the caller;
                    // otherwise Unit is returned at once.
                    if (SerialUtil.collectFlow(collector, block, this) == suspended) {
                        value = suspended
                    }
                }
                return value
            }

            else -> {
                val state = label2
                if (state != 0) {
                    if (state == 1) {
                        result.throwOnFailure()
                    } else {
                        StateErrors.raise("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val scope = `this$0` as WorkScope?
                    val m30 = SharedCollectBlock(scope, function, null)
                    label2 = 1
                    // This mode needs a SharedFlowSource, so the cast fails for any other source
                    // type.
                    if ((collector as SharedFlowSource).collectShared(m30, this) == suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
