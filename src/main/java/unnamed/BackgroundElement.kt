/*
 * Compose modifier element for a shape background: create builds a ShapeBackgroundNode from the
 * color, brush and shape, and update copies them onto an existing node whenever a new element is
 * not equal to the old one.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement

private class BackgroundElement(
    val color: Color = Color.Unspecified,
    val brush: Brush? = null,
    val shape: Shape
) : ModifierNodeElement<ShapeBackgroundNode>() {

    override fun create(): ShapeBackgroundNode {
        return ShapeBackgroundNode().also {
            it.color = color
            it.brush = brush
            // Alpha is fixed at 1.0, so equals can ignore it while hashCode mixes in the constant
            // without breaking their agreement.
            it.alpha = 1.0f
            it.shape = shape
            it.size = Size.Unspecified
        }
    }

    override fun update(node: ShapeBackgroundNode) {
        node.also {
            it.color = color
            it.brush = brush
            it.alpha = 1.0f
            // Shape is reassigned and invalidateDraw called only on an actual shape change, while
            // invalidateNode runs on every update.
            if (it.shape != shape) {
                it.shape = shape
                invalidateDraw(node)
            }
            invalidateNode(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        val backgroundElement = other as? BackgroundElement ?: return false
        if (color != backgroundElement.color) return false
        if (brush != backgroundElement.brush) return false
        if (shape != backgroundElement.shape) return false
        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + 1.0f.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }
}
