/*
 * A four-parameter suspend lambda that pairs its first two arguments: invoke copies them into a
 * fresh instance bound to the continuation in p4 and runs it once, returning the Pair directly
 * without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class PairResultLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), (Any?, Any?, Any?, Any?) -> Any? {
    var firstValue: CombinedState? = null
    var secondValue: String? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val un = p1 as CombinedState?
        val s = p2 as String?
        val lambda = PairResultLambda(4, p4 as Continuation<Any?>)
        lambda.firstValue = un
        lambda.secondValue = s
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return firstValue to secondValue
    }
}
