/*
 * Wraps a callback in an element whose node is a ShadowNode. update puts the current callback on
 * an existing node and passes it to NodeUtils.update.
 */
package unnamed

internal class CallbackElement(val callback: (Any?) -> Any?) : ModifierNodeElement<ClickableNode>()
{


    override fun equals(other: Any?): Boolean
    {
        if (this === other)
            return true

        if (other !is CallbackElement)
            return false

        // The comparison is by identity, so two separately created lambdas with the same body are
        // unequal.
        return this.callback === other.callback
    }

    override fun create(): ClickableNode
    {
        return ShadowNode(this.callback)
    }

    override fun update(node: ClickableNode)
    {
        val shadow = (node as ShadowNode)
        shadow.callback = this.callback
        NodeUtils.update(shadow, this.callback)
    }

    override fun hashCode(): Int
    {
        return this.callback.hashCode()
    }

}
