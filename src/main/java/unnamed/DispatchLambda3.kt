/*
 * A no-argument action that, for kind 0, conflates the owner's pending and latest values, and for
 * any other kind asks the owner's parent to flush, doing nothing when there is no parent.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class DispatchLambda3(
    @JvmField
    public val owner: Dispatcher,
    @JvmField
    public val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when {
            kind == 0 -> {
                owner.conflateLatestValues(owner.pendingValue, owner.latestValue)
            }
            else -> {
                owner.parent?.flushPending()
            }
        }
    }
}
