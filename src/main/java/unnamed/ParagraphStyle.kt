package unnamed

/**
 * Paragraph-level text style: alignment, direction, line height, indentation, line breaking,
 * hyphenation and text motion.
 */
data class ParagraphStyle(
    val textAlign: TextAlign,
    val textDirection: TextDirection,
    val lineHeight: TextUnit,
    val textIndent: TextIndent?,
    val platformStyle: PlatformParagraphStyle?,
    val lineHeightStyle: LineHeightStyle?,
    val lineBreak: LineBreak,
    val hyphens: Hyphens,
    val textMotion: TextMotion?
) : mk {
    init {
        // A specified line height must not be negative.
        if (lineHeight != TextUnit.Unspecified && !(lineHeight.value >= 0f)) {
            // The check is !(value >= 0f), so a NaN line height is rejected as well as a negative
            // one.
            fx2.b("lineHeight can't be negative (${lineHeight.value})")
        }
    }

    /**
     * Combines [other] with this style through ri4.a; returns this style when [other] is null.
     */
    fun a(other: ParagraphStyle?): ParagraphStyle {
        // A null argument returns this same instance, with no copy made.
        if (other == null) return this

        return ri4.a(
            this, other.textAlign, other.textDirection,
            other.lineHeight, other.textIndent, other.platformStyle,
            other.lineHeightStyle, other.lineBreak, other.hyphens,
            other.textMotion
        )
    }
}
