/*
 * Stand-in for MPAndroidChart's BarChartRenderer (the chart library is not served here): draws each
 * entry of the chart's data as a bar, centred on its x value, from the axis minimum to its value.
 */
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each data set's entries as bars in equal-width slots across the content rectangle, with
 * heights scaled by the chart's y range and the animator's phaseY, and each value written above
 * its bar.
 */
open class BarChartRenderer(val chart: BarChart, val animator: ChartAnimator, val viewPortHandler: ViewPortHandler) {
    protected val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun drawData(canvas: Canvas) {
        val data = chart.data ?: return
        val content = viewPortHandler.contentRect
        val count = data.entryCount
        if (count == 0) return
        val (min, max) = chart.yRange()
        val unit = content.width() / count
        for (set in data.dataSets) set.entries.forEachIndexed { index, entry ->
            val centre = content.left + (entry.x + 0.5f) * unit
            val top = content.bottom - (entry.y - min) / (max - min) * content.height() * animator.phaseY
            barPaint.color = set.getColor(index)
            drawBar(canvas, RectF(centre - data.barWidth * unit / 2, top, centre + data.barWidth * unit / 2, content.bottom), barPaint)
            if (set.drawValuesOn) {
                valuePaint.color = set.valueColor
                valuePaint.textSize = set.valueTextSize
                valuePaint.typeface = set.valueTypeface
                val text = set.valueFormatter.getFormattedValue(entry.y)
                canvas.drawText(text, centre - valuePaint.measureText(text) / 2, top - valuePaint.descent(), valuePaint)
            }
        }
    }

    open fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) = canvas.drawRect(bar, paint)
}
