/*
 * A single callback type serves both paths, so the cast on its argument throws ClassCastException
 * if a caller passes the wrong type for the chosen kind.
 */
package unnamed

// Kind 0 marks the owner dirty and notifies it; any other kind draws the owner's root scaled
class ActionLambda2(val owner: VectorComponent, val kind:Int
) : (Any) -> Unit {
    override fun invoke(p: Any) {
        if (kind == 0){
            val event = p as ActionEvent
            owner.isDirty = true
            owner.invalidateCallback.invoke()
        } else {
            val draw = p as DrawScope
            val root = owner.root
            val scaleX = owner.rootScaleX
            val scaleY = owner.rootScaleY
            val drawContext = draw.drawContext
            // The size is captured before scaling so the finally block can restore both canvas
            // state and size even when root.draw throws.
            val previousSize = drawContext.size
            drawContext.canvas.save()
            try {
                (drawContext.transform as DrawTransform).scale(scaleX, scaleY, 0L)
                root.draw(draw)
            } finally {
                DrawScopeHelpers.restoreCanvasAndSize(drawContext, previousSize)
            }
        }
    }
}
