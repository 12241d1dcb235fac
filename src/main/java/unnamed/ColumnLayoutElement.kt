/*
 * Builds and updates a column layout node that always has vertical orientation and carries the
 * given state and content. create sets up a fresh node, while update reassigns both fields on an
 * existing node. The node is marked unmeasured and its measurement invalidated only when the new
 * state differs by equals from the old one. Equality compares state by equals but content by
 * identity.
 */
package unnamed

internal class ColumnLayoutElement<T>(
    val state: TaskRunner,
    val content: Function2<*, *, *>
) : NodeElement<ColumnLayoutNode<T>>() {
    override fun create(): ColumnLayoutNode<T> {
        val node = ColumnLayoutNode<T>()
        node.state = state
        node.content = content
        node.orientation = LayoutOrientation.Vertical
        return node
    }

    override fun update(node: ColumnLayoutNode<T>) {
        val previous = node.state
        // The old state is read before the assignment below overwrites it, because the change
        // check needs it.
        val unchanged = previous == state
        node.state = state
        node.content = content
        val orientation = LayoutOrientation.Vertical
        node.orientation = orientation
        if (!unchanged) {
            node.measured = false
            NodeInvalidation.invalidateMeasurement(node)
        }
    }

    override fun hashCode(): Int {
        return ((state.hashCode() * 31) + content.hashCode()) * 31 + LayoutOrientation.Vertical.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColumnLayoutElement<*>) {
            return false
        }
        // Two lambdas with the same body are still unequal here, since content is compared by
        // reference.
        if (state != other.state || content !== other.content) {
            return false
        }

        return true
    }
}
