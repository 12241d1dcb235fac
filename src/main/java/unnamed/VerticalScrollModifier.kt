/*
 * Layout modifier that measures its child with adjusted constraints and reports a height no larger
 * than the constraint maximum. It hands the placeable, this modifier and that height to
 * ScrollPlacementBlock for placement. Equality and hashing treat scrollerPosition by identity and
 * the other fields by value.
 */
package unnamed

import kotlin.jvm.functions.Function0

class VerticalScrollModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: Function0<*>
) : MeasureModifier {

    override fun measure(measureScope: MeasureScope, measurable: IndexedSource, constraints: Long): MeasureResult {
        val placeable = measurable.getItemAt(PackedSizeValue.copy(constraints, 0, 0, 0, Int.MAX_VALUE, 7))
        // For example, a 900 px child under a 300 px maximum height lays out 300 tall, and its
        // width passes through unchanged.
        val height = Math.min(placeable.height, PackedSizeValue.getMaxHeight(constraints))
        val width = placeable.width
        val placement = ScrollPlacementBlock(this, placeable, height)
        return measureScope.layout(width, height, emptyMap(), placement)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollModifier) return false
        // Compared by identity but hashed with its own hashCode, which stays consistent because
        // identical objects share a hash.
        if (scrollerPosition !== other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        return textLayoutResultProvider == other.textLayoutResultProvider
    }

    override fun hashCode(): Int {
        var hash = scrollerPosition.hashCode() * 31
        hash = (hash + cursorOffset) * 31 + transformedText.hashCode()
        return (hash * 31) + textLayoutResultProvider.hashCode()
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
