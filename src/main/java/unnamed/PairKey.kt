/*
 * Compose modifier element that builds a PairNode and copies both callbacks into it on create and
 * on update, so the node always holds the latest pair.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class PairKey(
    val first: Function1<Frame, Unit>?,
    val second: Function1<Frame, Unit>?
) : ModifierNodeElement<PairNode>() {

    override fun create(): PairNode {
        val node = PairNode()
        node.onFrequency = first
        node.onTimeOfDay = second
        return node
    }

    override fun update(node: PairNode) {
        node.onFrequency = first
        node.onTimeOfDay = second
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairKey) return false

        // Callbacks are compared by identity, so a new lambda instance counts as a change and
        // causes update even if it behaves the same.
        if (first !== other.first) return false
        if (second !== other.second) return false

        return true
    }
}
