/*
 * Compose modifier element that creates NodeImpl nodes bound to a key and a NodeHolder. On update,
 * the node is detached from its old holder and given either the supplied holder or a fresh one. If
 * attached, the node is relinked into that holder. Equality on key and holder decides when Compose
 * reuses or updates the node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class NodeElement(val key: NodeKey, val holder: NodeHolder?) : ModifierNodeElement<NodeImpl>() {
    override fun create(): NodeImpl {
        return NodeImpl(key, holder)
    }

    override fun update(node: NodeImpl) {
        node.key = key
        var current = node.holder
        // Release the previous holder if it still points at this node.
        if (current.node === node) {
            current.node = null
        }
        val newHolder = holder
        // Without a supplied holder, the node gets its own new holder rather than keeping the one
        // just released.
        if (newHolder == null) {
            current = NodeHolder()
            node.holder = current
        } else if (newHolder !== current) {
            node.holder = newHolder
            current = newHolder
        }
        // Only attached nodes register with the holder. Pending and cached state are cleared, and
        // the provider reads the node lazily on each call.
        if (node.isAttached) {
            current.node = node
            current.pending = null
            node.cached = null
            current.provider = { node.providedValue() }
            current.value = node.currentValue()
        }
    }

    /**
     * Holders compare with equals here, while update compares them by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NodeElement) return false
        if (other.key != key) return false
        if (other.holder != holder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (holder?.hashCode() ?: 0)
        return result
    }
}
