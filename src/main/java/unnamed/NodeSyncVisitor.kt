/*
 * Works as a tree-visit callback in two modes: mode 0 pushes this node's providedValue down into
 * the visited node and skips that node's subtree, while any other mode copies the visited node's
 * providedValue into this node and returns false.
 */
package unnamed

class NodeSyncVisitor(val node: ValueNode, val mode: Int) : (TreeNode) -> Any? {
    override fun invoke(visited: TreeNode): Any? {
        when (mode) {
            0 -> {
                val child = visited as ValueNode
                val provided = node.providedValue
                // Assigns and notifies only when the value differs, so an unchanged value fires no
                // callback.
                if (child.inheritedValue != provided) {
                    child.inheritedValue = provided
                    child.onInheritedValueChanged()
                }
                return TraversalResult.SkipSubtreeAndContinueTraversal
            }
            else -> {
                node.inheritedValue = (visited as ValueNode).providedValue
                return false
            }
        }
    }
}
