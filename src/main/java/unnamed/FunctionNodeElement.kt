/*
 * Wraps a callback so that a FunctionNode can be created holding it, or can have it swapped in
 * when updated.
 */
package unnamed

import kotlin.jvm.functions.Function1

private class FunctionNodeElement(
    val callback: Function1<*, *>
) : NodeElement<FunctionNode>() {

    override fun create(): FunctionNode = FunctionNode().apply {
        this.callback = this@FunctionNodeElement.callback
    }

    override fun update(node: FunctionNode) {
        node.callback = callback
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionNodeElement) return false

        // Equality uses identity, not equals(); hashCode stays consistent because the same object
        // always gives the same hash.
        return callback === other.callback
    }
}
