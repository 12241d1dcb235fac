/*
 * Computes the offset with alignment arithmetic: offsetX and offsetY minus the two halves of
 * containerSize, halved, then scaled by bias plus one, and packed with x in the high 32 bits and y
 * in the low 32 bits for place.
 */
package unnamed

// Places the placeable at the start/top of the given space, mirrored for right-to-left layouts
class PlacementLambda(owner: AlignmentMeasurePolicy,
                      val containerSize: Long,
                      val offsetX: Int,
                      val offsetY: Int,
                      val measureScope: MeasureScope,
                      val placeable: Placeable
) : Function1<PlaceableScope, Unit> {
    override fun invoke(placeableScope:PlaceableScope) {
        val space = (offsetX.toLong() shl 32) or (offsetY.toLong() and 0xffffffffL)
        val layoutDirection = measureScope.layoutDirection

        val centerX = ((space shr 32).toInt() - (containerSize shr 32).toInt()) / 2.0f
        val centerY = ((space and 0xffffffffL).toInt() - (containerSize and 0xffffffffL).toInt()) / 2.0f

        // Ltr gives a bias of -1, so x is 0. Otherwise the bias is 1 and x is twice the half-gap,
        // e.g. offsetX 100 and width 40 give centerX 30 and x 60.
        val horizontalBias = if (layoutDirection == LayoutDirection.Ltr) -1.0f else -1.0f * -1.0f
        // The vertical bias is -1, so the factor is zero and y is always 0.
        val y = (1.0f + -1.0f) * centerY
        val x = Math.round((horizontalBias + 1.0f) * centerX)

        val absoluteOffset = (Math.round(y).toLong() and 0xffffffffL) or (x.toLong() shl 32)

        PlaceableScope.place(placeableScope, placeable, absoluteOffset)
    }
}
