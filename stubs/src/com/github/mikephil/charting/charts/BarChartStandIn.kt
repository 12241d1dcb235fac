/*
 * Stand-in for the bar chart of the chart library MPAndroidChart (com.github.mikephil.charting),
 * which is not served here. Only the members the app calls: a BarChart view that draws its
 * BarData as coloured bars between the left axis' minimum and maximum, with grid lines and
 * axis labels from the axes' value formatters.
 */
@file:JvmName("BarChartStandIn")
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BarLineChartBase(context, attrs) {
    var extraBottomOffset = 0f
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()
    var renderer: BarChartRenderer = BarChartRenderer(this, animator, viewPortHandler)
    var data: BarData? = null
    var fitBarsOn = false
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint()

    /** The bars are always drawn whole inside their x slots here, so this is only kept. */
    fun setFitBars(enabled: Boolean) { fitBarsOn = enabled }

    /** The value range the bars are drawn in: the left axis' range, or the data's. */
    fun yRange(): Pair<Float, Float> {
        val entries = data?.dataSets?.flatMap { it.entries }.orEmpty()
        val min = axisLeft.axisMinimum ?: minOf(0f, entries.minOfOrNull { it.y } ?: 0f)
        val max = axisLeft.axisMaximum ?: (entries.maxOfOrNull { it.y } ?: 1f)
        return min to if (max > min) max else min + 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        textPaint.textSize = xAxis.textSize * density
        val labelHeight = textPaint.textSize + xAxis.yOffset * density
        val leftWidth = if (axisLeft.isEnabled) textPaint.measureText("0000") + axisLeft.xOffset * density else 0f
        val content = RectF(paddingLeft + leftWidth, paddingTop.toFloat(),
            (width - paddingRight).toFloat(), height - paddingBottom - labelHeight - extraBottomOffset * density)
        viewPortHandler.contentRect.set(content)
        val (min, max) = yRange()
        if (axisLeft.isEnabled) {
            textPaint.color = axisLeft.textColor
            gridPaint.color = axisLeft.gridColor
            val step = if (axisLeft.isGranularityEnabled && axisLeft.granularity > 0f) maxOf(axisLeft.granularity, (max - min) / 6f) else (max - min) / 6f
            var value = min
            while (value <= max + step / 1000f) {
                val y = content.bottom - (value - min) / (max - min) * content.height()
                if (axisLeft.drawGridLinesOn) canvas.drawLine(content.left, y, content.right, y, gridPaint)
                canvas.drawText(axisLeft.valueFormatter.getAxisLabel(value, axisLeft), paddingLeft.toFloat(), y, textPaint)
                value += step
            }
        }
        val data = data ?: return
        val count = data.entryCount
        textPaint.color = xAxis.textColor
        for (set in data.dataSets) for (entry in set.entries) {
            val x = content.left + (entry.x + 0.5f) / count * content.width()
            val label = xAxis.valueFormatter.getAxisLabel(entry.x, xAxis)
            canvas.drawText(label, x - textPaint.measureText(label) / 2, content.bottom + labelHeight, textPaint)
        }
        renderer.drawData(canvas)
    }
}
