/*
 * Small helpers: a permission check through ContextCompat, a theme colour lookup, a dp-to-pixel
 * conversion, a corner size enum and a thrower for unmatched when branches.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object ContextCompatHelper {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String) = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

    /** The colour the context's theme gives the attribute, or null where the theme sets none. */
    fun resolveColorAttr(context: Context, attr: Int): Int? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        // A colour resource reference is read through getColor; otherwise the raw data holds the
        // colour itself.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}

object DensityUtil {
    /**
     * Uses the system density, so at density 2.0, 10 dp gives 20 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

enum class BarCornerSize { DEFAULT, SMALL }

object BranchErrors {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
