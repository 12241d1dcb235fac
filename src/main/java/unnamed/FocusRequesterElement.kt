/*
 * Creates RequestFocusHelper nodes that point at a FocusRequester, and on update moves the node
 * into the current requester's nodes.
 */
package unnamed

/**
 * Modifier element that registers its [RequestFocusHelper] node with [focusRequester].
 */
private data class FocusRequesterElement(
    val focusRequester: FocusRequester
) : ModifierNodeElement<RequestFocusHelper>() {
    override fun create(): RequestFocusHelper = RequestFocusHelper().apply {
        this.focusRequester = this@FocusRequesterElement.focusRequester
    }

    override fun update(node: RequestFocusHelper) {
        with(node) {
            // The node is removed through the old requester before the field is reassigned, so it
            // leaves the previous collection.
            focusRequester.nodes.remove(node)
            focusRequester = this@FocusRequesterElement.focusRequester
            focusRequester.nodes.add(node)
        }
    }
}
