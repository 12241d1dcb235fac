/*
 * A navigation destination with an optional label read from its inflation attributes; equality and
 * hashing extend the base destination's with that label.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

class LabelledAttributeItem(navigator: Navigator<out NavDestination?>) : NavDestination(
    navigator
) {
    var label: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is LabelledAttributeItem) return false
        return (super.equals(other)
                && label == other.label)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        val array = context.resources.obtainAttributes(attrs, StyleableAttrs.labelAttrs)
        val string = array.getString(0)
        // If the attribute is missing, any label set earlier is kept.
        if (string != null) {
            label = string
        }
        // The TypedArray is recycled after reading and must not be used afterwards.
        array.recycle()
    }
}
