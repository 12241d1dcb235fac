package unnamed

/**
 * Element that draws [painter] aligned by [alignment] and scaled according to [contentScale].
 */
internal data class ContentPainterElement(
    private val painter: Painter,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float = 1.0f,
    private val colorFilter: ColorFilter? = null
) : ModifierNodeElement<ContentPainterNode>() {
    override fun create(): ContentPainterNode {
        return ContentPainterNode(
            painter = painter,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
    }

    override fun update(node: ContentPainterNode) {
        // Read the old painter's size before it is overwritten below; comparing afterwards would
        // always match.
        val sizeChanged = node.painter.intrinsicSize != painter.intrinsicSize

        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        if (sizeChanged) {
            // Invalidate layout as the intrinsic size of the painter has changed
            node.invalidateMeasurement()
        }
        // Redraw on every update, since painter, alignment or alpha may change without the size
        // changing.
        node.invalidateDraw()
    }
}
