/*
 * Supplies a square size from the display's longer side; e.g. 1080 by 2400 pixels gives 2400 for
 * both dimensions. Equality and hashing use only the context, so keys for one context are
 * interchangeable.
 */
package unnamed

import android.content.Context
import kotlin.math.max

class ScreenSizeKey(
    val context: Context
) : SizeProvider {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ScreenSizeKey) {
            if (context == other.context) {
                return true
            }
        }
        return false
    }

    override fun resolve(request: SizeRequest): Any? = context.resources.displayMetrics
        .run {
            max(widthPixels, heightPixels)
        }.let(::FixedDimension)
        .run { DimensionPair(this, this) }

    override fun hashCode(): Int = context.hashCode()
}
