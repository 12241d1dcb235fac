/*
 * Two suspend lambdas both call runUpdate on the shared state with a StateUpdateBlock around
 * onUpdate; they differ in which flag goes first and whether refresh is filtered.
 */
package unnamed

class StateUpdateLambda(
    private val state: UpdatableState,
    private val isRefresh: Boolean,
    private val isImmediate: Boolean,
    private val onUpdate: Function1<Any?, Any?>,
) {
    val update: suspend (TaskScope) -> Any? = {
        // refreshing only applies while the state is not both enabled and attached
        val refresh = (!state.isEnabled() || !state.isAttached()) && isRefresh
        state.runUpdate(isImmediate, StateUpdateBlock(refresh, isImmediate, state, null, onUpdate, 0))
    }

    /**
     * Swaps the flags against update: isRefresh goes to runUpdate, isImmediate leads the block,
     * and neither is filtered by the state.
     */
    val refreshUpdate: suspend (TaskScope) -> Any? = {
        state.runUpdate(isRefresh, StateUpdateBlock(isImmediate, isRefresh, state, null, onUpdate, 1))
    }
}
