/*
 * Runs one fixed action chosen by kind. Kinds 0 to 3 act on a SelectionManager and any other kind
 * cancels an AnimatableState's animation, so owner must have the matching type.
 */
package unnamed

class ActionSuspendLambda(
    private val owner: Any,
    private val kind: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            0 -> (owner as SelectionManager).pending = false
            1 -> (owner as SelectionManager).clearSelection()
            2 -> {
                val manager = owner as SelectionManager
                manager.notifySelection(manager.pending)
            }
            3 -> (owner as SelectionManager).commitSelection()
            else -> (owner as AnimatableState).cancelAnimation()
        }
    }
}
