/*
 * A modifier element whose create builds an AnchorNode holding a handle that the provider makes
 * from key. update makes a fresh handle and unregisters the node's old one before storing and
 * registering the new one.
 */
package unnamed

private data class SwipeAnchorElement(
    val key: SuspendAction,
    val provider: AnchorHandleFactory,
) : ModifierNodeElement<AnchorNode>() {

    override fun create(): AnchorNode {
        val handle = provider.createHandle(key)
        val node = AnchorNode()
        node.handle = handle
        node.register(handle)
        return node
    }

    override fun update(node: AnchorNode) {
        val handle = provider.createHandle(key)
        node.unregister(node.handle)
        node.handle = handle
        node.register(handle)
    }
}
