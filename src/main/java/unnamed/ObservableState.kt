/*
 * Forwards each new state to onChange and ignores a state equal to the current one; onChange must
 * be set before the first change.
 */
package unnamed

class ObservableState : ModifierNode(), StateChangeNode {

    var currentState: NodeState? = null

    lateinit var onChange: Function1<NodeState, Any?>

    override fun setState(state: NodeState) {
        if (currentState == state) {
            return
        }
        currentState = state
        onChange.invoke(state)
    }
}
