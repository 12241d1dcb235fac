/*
 * Reserves space inside laid-out text without drawing anything, and records whether the text
 * layout has measured it. `getSize` sets `laidOut` and captures the paint's font metrics, and
 * `checkLaidOut` throws an illegal-state error until that has happened.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Span that reserves space in the text; [draw] renders nothing.
 */
class PlaceholderSpan : ReplacementSpan() {
    /**
     * Filled only by `getSize`; reading it earlier throws because it is `lateinit`.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt

    @JvmField
    var laidOut = false

    /**
     * Callers must let the layout call `getSize` first, otherwise this raises an illegal-state
     * error.
     */
    fun checkLaidOut(): Int {
        if (!laidOut) {
            InlineChecks.throwIllegalState("PlaceholderSpan is not laid out yet.")
        }
        return 0
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // The flag is set before the metrics are checked, so it stays true even when the check
        // below rejects the metrics.
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Rejects metrics whose descent is not below ascent, for example ascent -10 with descent
        // -12.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            InlineChecks.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.")
        }
        throw NullPointerException()
    }
}
