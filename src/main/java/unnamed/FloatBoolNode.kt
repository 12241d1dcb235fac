/*
 * Describes a modifier by an elevation and a disabled flag. create builds a FloatBoolModifierNode
 * holding both, update copies them onto an existing node, and equality and hashing use both
 * values.
 */
package unnamed

public class FloatBoolNode(
    @JvmField
    public val elevation: Float,
    @JvmField
    public val disabled: Boolean
) : NodeElement<FloatBoolModifierNode>() {
    
    @Override
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val otherNode: FloatBoolNode? = other as? FloatBoolNode
        return otherNode != null &&
                this.elevation == otherNode.elevation && this.disabled == otherNode.disabled
    }

    @Override
    public override fun create(): FloatBoolModifierNode {
        val realViewNode = FloatBoolModifierNode()
        realViewNode.elevation = this.elevation
        realViewNode.disabled = this.disabled
        return realViewNode
    }

    @Override
    public override fun update(node: FloatBoolModifierNode) {
        node.elevation = this.elevation
        node.disabled = this.disabled
    }

    @Override
    public override fun hashCode(): Int {
        // For example, elevation 0f and disabled=false give 0*31 + 1237 = 1237, because 0f hashes
        // to 0 and false to 1237.
        return this.disabled.hashCode() + (this.elevation.hashCode() * 31)
    }
}
