/*
 * Provides Modifier3 extensions that append fill, size, padding and wrap-content elements with
 * `then`. Common cases reuse shared element instances held in this object: a fill fraction of 1f
 * and the default alignments pick prebuilt elements, and other arguments build new ones.
 */
package unnamed

object SizeModifiers {

    // Pre-allocated fill elements (fraction=1f) to avoid re-allocating per call
    val fillWidth = FillElement(FillDirection.Horizontal, 1f)
    /**
     * Shared vertical and both-direction fills at fraction 1f are built once when the object is
     * initialised.
     */
    val fillHeight = FillElement(FillDirection.Vertical, 1f)
    val fillAll = FillElement(FillDirection.Both, 1f)

    // Pre-allocated wrap content elements for common alignments
    val wrapWidthStart = WrapContentElement(FillDirection.Horizontal, AlignmentCalculator(AlignmentConstants.CenterHorizontally, 10), AlignmentConstants.CenterHorizontally)
    /**
     * Despite its name, this element wraps horizontally with Start alignment; wrapWidth would pick
     * it for Start.
     */
    val wrapWidthEnd = WrapContentElement(FillDirection.Horizontal, AlignmentCalculator(AlignmentConstants.Start, 10), AlignmentConstants.Start)
    /**
     * Uses CenterVertically, not top, and is the element wrapWidthAligned appends.
     */
    val wrapHeightTop = WrapContentElement(FillDirection.Vertical, AlignmentCalculator(AlignmentConstants.CenterVertically, 11), AlignmentConstants.CenterVertically)
    /**
     * Holds Top alignment and is picked when the vertical alignment is Top.
     */
    val wrapHeightBottom = WrapContentElement(FillDirection.Vertical, AlignmentCalculator(AlignmentConstants.Top, 11), AlignmentConstants.Top)
    /**
     * Centers both directions and is the element wrapHeightAligned appends.
     */
    val wrapSizeStart = WrapContentElement(FillDirection.Both, AlignmentCalculator(AlignmentConstants.Center, 12), AlignmentConstants.Center)
    /**
     * Holds TopStart and is picked when the two-direction alignment is TopStart.
     */
    val wrapSizeEnd = WrapContentElement(FillDirection.Both, AlignmentCalculator(AlignmentConstants.TopStart, 12), AlignmentConstants.TopStart)

    inline fun Modifier3.sizeIn(minFloat: Float, maxFloat: Float): Modifier3 =
        this then SizeInElement(minFloat, maxFloat)

    /**
     * The NaN defaults are forwarded unchanged to SizeInElement.
     */
    inline fun Modifier3.sizeInOptional(minFloat: Float = Float.NaN, maxFloat: Float = Float.NaN): Modifier3 =
        sizeIn(minFloat, maxFloat)

    /**
     * A fraction of exactly 1f reuses fillWidth; 0.5f builds a new FillElement each call.
     */
    inline fun Modifier3.fillWidthFraction(fraction: Float): Modifier3 =
        this then (if (fraction == 1f) fillWidth else FillElement(FillDirection.Horizontal, fraction))

    /**
     * Only top and bottom get the value; start and end are 0.
     */
    inline fun Modifier3.paddingVertical(value: Float): Modifier3 =
        this then PaddingElement(0f, value, 0f, value, 5)

    /**
     * Sets only top; bottom is left as NaN and start and end are 0.
     */
    inline fun Modifier3.paddingTop(value: Float): Modifier3 =
        this then PaddingElement(0f, value, 0f, Float.NaN, 5)

    /**
     * Unlike paddingAll, paddingSymmetric and paddingOf, this passes false as the last argument.
     */
    fun Modifier3.paddingFloats(
        start: Float,
        top: Float = Float.NaN,
        end: Float = Float.NaN,
        bottom: Float = Float.NaN
    ): Modifier3 = this then PaddingElement(start, top, end, bottom, false)

    inline fun Modifier3.paddingAll(all: Float): Modifier3 =
        this then PaddingElement(all, all, all, all, true)

    inline fun Modifier3.paddingSymmetric(horizontal: Float, vertical: Float): Modifier3 =
        this then PaddingElement(horizontal, vertical, horizontal, vertical, true)

    inline fun Modifier3.paddingOf(start: Float, top: Float, end: Float, bottom: Float): Modifier3 =
        this then PaddingElement(start, top, end, bottom, true)

    /**
     * Not an extension: it starts from Modifier3 itself and always leaves bottom as NaN.
     */
    inline fun paddingStartTop(start: Float, top: Float = Float.NaN, end: Float = Float.NaN): Modifier3 =
        Modifier3.paddingOf(start, top, end, Float.NaN)

    /**
     * Start and end both get the value; top and bottom are 0.
     */
    inline fun Modifier3.paddingStartEnd(horizontal: Float): Modifier3 =
        this then PaddingElement(horizontal, 0f, horizontal, 0f, 10)

    inline fun Modifier3.paddingStartEndOptional(
        start: Float = Float.NaN,
        end: Float = Float.NaN
    ): Modifier3 =
        this then PaddingElement(start, 0f, end, 0f, 10)

    /**
     * alignY is fixed to CenterVertically, so the first branch is taken and the shared
     * wrapHeightTop is appended.
     */
    inline fun Modifier3.wrapWidthAligned(): Modifier3 {
        val alignY = AlignmentConstants.CenterVertically
        val element = when (alignY) {
            AlignmentConstants.CenterVertically -> wrapHeightTop
            AlignmentConstants.Top -> wrapHeightBottom
            else -> WrapContentElement(FillDirection.Vertical, AlignmentCalculator(alignY, 11), alignY)
        }
        return this then element
    }

    /**
     * alignY is fixed to Center, so the shared wrapSizeStart is appended.
     */
    inline fun Modifier3.wrapHeightAligned(): Modifier3 {
        val alignY = AlignmentConstants.Center
        val element = when (alignY) {
            AlignmentConstants.Center -> wrapSizeStart
            AlignmentConstants.TopStart -> wrapSizeEnd
            else -> WrapContentElement(FillDirection.Both, AlignmentCalculator(alignY, 12), alignY)
        }
        return this then element
    }

    /**
     * alignY is fixed to CenterHorizontally, so the shared wrapWidthStart is appended.
     */
    inline fun Modifier3.wrapWidth(): Modifier3 {
        val alignY = AlignmentConstants.CenterHorizontally
        val element = when (alignY) {
            AlignmentConstants.CenterHorizontally -> wrapWidthStart
            AlignmentConstants.Start -> wrapWidthEnd
            else -> WrapContentElement(FillDirection.Horizontal, AlignmentCalculator(alignY, 10), alignY)
        }
        return this then element
    }
}
