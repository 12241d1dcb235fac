/*
 * Asks a Filterable whether it matches index, records the answer in the shared matchRef, and
 * returns it.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class IndexPredicateLambda(val matchRef: Ref.ObjectRef<Boolean>, val index: Int) : Lambda<Boolean>(1), Function1<Filterable, Boolean>
{

    override fun invoke(target: Filterable): Boolean
    {
        val matches = target.matchesIndex(index)
        matchRef.element = matches
        return matches
    }
}
