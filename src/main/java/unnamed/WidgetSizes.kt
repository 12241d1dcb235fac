package unnamed

import android.util.Size

/**
 * Widget sizes: the preview size (dp) of the common 3x2 widget, and the fixed heights (dp) a
 * widget with the height option can take (small, default, medium, large).
 */
object WidgetSizes {
    @JvmField
    val defaultSize = Size(180, 110)

    // The renderers read the same size under these names.
    @JvmField
    val DEFAULT_SIZE = defaultSize

    @JvmField
    val size = defaultSize

    @JvmField
    val baseSize = defaultSize

    @JvmField
    val defaultSizes: List<Int> = listOf(50, 70, 90, 110)

    /** The daily forecast list's heights. */
    @JvmField
    val alternateSizes: List<Int> = listOf(110, 180, 250, 320)
}
