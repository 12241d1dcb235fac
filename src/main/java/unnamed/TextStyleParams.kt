/*
 * Holds one styled text element: its text, line list, fill and stroke brushes, font size, stroke
 * width, letter spacing, alignment, overflow mode and four paddings. equals and hashCode are both
 * value-based and cover all fourteen fields.
 */
package unnamed

class TextStyleParams(
    val text: String,
    val lines: List<*>,
    val maxLines: Int,
    val fillBrush: Brush?,
    val fontSize: Float,
    val strokeBrush: Brush?,
    val strokeWidth: Float,
    val letterSpacing: Float,
    val alignment: Int,
    val overflowMode: Int,
    val topPadding: Float,
    val bottomPadding: Float,
    val startPadding: Float,
    val endPadding: Float
) : StyleNode() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance never equals a subclass instance even when
        // all fields match.
        if (other == null || javaClass != other.javaClass) return false
        other as TextStyleParams
        if (text != other.text) return false
        if (fillBrush != other.fillBrush) return false
        if (fontSize != other.fontSize) return false
        if (strokeBrush != other.strokeBrush) return false
        if (strokeWidth != other.strokeWidth) return false
        if (letterSpacing != other.letterSpacing) return false
        if (alignment != other.alignment) return false
        if (overflowMode != other.overflowMode) return false
        if (topPadding != other.topPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        if (startPadding != other.startPadding) return false
        if (endPadding != other.endPadding) return false
        if (maxLines != other.maxLines) return false
        // List equality compares elements in order, so equal-content lists from different sources
        // still match.
        return lines == other.lines
    }

    override fun hashCode(): Int {
        // Each step adds the next field's hash and then multiplies by 31, so field order matters;
        // a null brush contributes 0.
        var result = text.hashCode()
        result = StringBuilderUtils.hashObject((31 * result), 31, lines)
        result = (result + (fillBrush?.hashCode() ?: 0)) * 31
        result = (result + fontSize.hashCode()) * 31
        result = (result + (strokeBrush?.hashCode() ?: 0)) * 31
        result = (result + strokeWidth.hashCode()) * 31
        result = (result + letterSpacing.hashCode()) * 31
        result = (result + alignment) * 31
        result = (result + overflowMode) * 31
        result = (result + topPadding.hashCode()) * 31
        result = (result + bottomPadding.hashCode()) * 31
        result = (result + startPadding.hashCode()) * 31
        result = (result + endPadding.hashCode()) * 31
        // maxLines is added last, with no final multiply.
        return maxLines.hashCode() + result
    }
}
