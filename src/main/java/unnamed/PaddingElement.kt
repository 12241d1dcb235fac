/*
 * Carries start, top, end and bottom padding, each defaulting to NaN, plus an rtlAware flag.
 * create builds a PaddingNode from these five values, and update hands the same five values to an
 * existing node. Equality and hashing cover all five values, so equal elements can be recognised.
 */
package unnamed

private class PaddingElement(
    private val start: Float = Float.NaN,
    private val top: Float = Float.NaN,
    private val end: Float = Float.NaN,
    private val bottom: Float = Float.NaN,
    private val rtlAware: Boolean = true
) : ModifierNodeElement<PaddingNode>() {

    override fun create() = PaddingNode(start, top, end, bottom, rtlAware)

    override fun update(node: PaddingNode) = node.update(start, top, end, bottom, rtlAware)

    /**
     * Float.hashCode hashes canonical bits, so NaN edges hash alike while 0f and -0f differ,
     * matching equals.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? PaddingElement ?: return false
        // total-order comparison so that unspecified (NaN) values compare equal
        return start.compareTo(otherModifier.start) == 0 &&
            top.compareTo(otherModifier.top) == 0 &&
            end.compareTo(otherModifier.end) == 0 &&
            bottom.compareTo(otherModifier.bottom) == 0 &&
            rtlAware == otherModifier.rtlAware
    }
}
