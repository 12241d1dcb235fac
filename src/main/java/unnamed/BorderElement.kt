/*
 * Holds a border's width, brush and shape as an element that builds and refreshes a
 * BorderModifierNode. create makes a fresh node from the three values. update compares each value
 * with the node's current one, writes only those that differ, and asks for a redraw after each
 * change. equals, hashCode and toString all cover the same three values.
 */
package unnamed

class BorderElement(val width: Float, val brush: SolidColorBrush, val shape: Shape) : ModifierNodeElement<BorderModifierNode>()
{
    override fun equals(other: Any?): Boolean
    {
        return this === other || other is BorderElement && FloatCompare.floatEquals(this.width, other.width) && ((this.brush == other.brush) && this.shape == other.shape)
    }

    override fun create(): BorderModifierNode
    {
        val brush = this.brush
        val shape = this.shape
        val width = this.width
        return BorderModifierNode(width, brush, shape)
    }

    override fun update(node: BorderModifierNode)
    {
        val borderNode = (node as BorderModifierNode)

        val oldWidth = borderNode.width
        val invalidator = borderNode.invalidator
        val newWidth = this.width

        // Each property is checked on its own, so a change to both width and brush calls
        // invalidateDraw twice, and unchanged values leave the node untouched.
        if (!FloatCompare.floatEquals(oldWidth, newWidth))
        {
            borderNode.width = newWidth
            invalidator.invalidateDraw()
        }

        val oldBrush = borderNode.brush
        val newBrush = this.brush

        if (!(oldBrush == newBrush))
        {
            borderNode.brush = newBrush
            invalidator.invalidateDraw()
        }

        val oldShape = borderNode.shape
        val newShape = this.shape

        if (!(oldShape == newShape))
        {
            borderNode.shape = newShape
            invalidator.invalidateDraw()
            // Only a shape change reaches invalidateLayer; width and brush changes just redraw.
            NodeInvalidation.invalidateLayer(borderNode)
        }
    }

    override fun hashCode(): Int
    {
        return ((this.width.hashCode() * 31 + this.brush.hashCode()) * 31 + this.shape.hashCode())
    }

    override fun toString(): String
    {
        val width = this.width
        val brush = this.brush
        val shape = this.shape
        return "BorderModifierNodeElement(width=" + FloatCompare.floatToString(width) + ", brush=" + brush + ", shape=" + shape + ')'
    }

}
