/*
 * Stand-in for the line chart of the chart library MPAndroidChart (com.github.mikephil.charting),
 * which is not served here. Only the members the app calls: a LineChart view that joins the points
 * of its LineData between their lowest and highest value (filling the area below where asked), writes each value through the data set's
 * value formatter and the x labels through the x axis' formatter.
 */
@file:JvmName("LineChartStandIn")
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

/**
 * Draws the LineData straight onto the canvas, scaling all sets' points between their own lowest
 * and highest y, filling beneath sets that ask for it, joining the points, writing values, then
 * rotated x labels from the first set. Unlike MPAndroidChart, this stub ignores axisLeft's minimum
 * and maximum and draws no y-axis labels or grid lines.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BarLineChartBase(context, attrs) {
    var data: LineData? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets ?: return
        val entries = sets.flatMap { it.entries }
        if (entries.isEmpty()) return
        val min = entries.minOf { it.y }
        val max = entries.maxOf { it.y }.let { if (it > min) it else min + 1f }
        val lastX = entries.maxOf { it.x } + xAxis.spaceMin + xAxis.spaceMax
        val labelHeight = xAxis.textSize * resources.displayMetrics.density
        val bottom = height - paddingBottom - (if (xAxis.drawLabelsOn) labelHeight else 0f)
        fun px(x: Float) = paddingLeft + (x + xAxis.spaceMin) / (if (lastX > 0f) lastX else 1f) * (width - paddingLeft - paddingRight)
        fun py(y: Float) = bottom - (y - min) / (max - min) * (bottom - paddingTop - labelHeight)
        for (set in sets) {
            if (set.drawFilledOn && set.entries.size > 1) {
                val area = Path().apply {
                    moveTo(px(set.entries.first().x), bottom)
                    for (entry in set.entries) lineTo(px(entry.x), py(entry.y))
                    lineTo(px(set.entries.last().x), bottom)
                    close()
                }
                fillPaint.color = set.fillColor
                fillPaint.alpha = 85
                canvas.drawPath(area, fillPaint)
            }
            linePaint.color = set.lineColor
            linePaint.strokeWidth = set.lineWidth
            set.entries.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), linePaint) }
            textPaint.color = set.valueColor
            textPaint.textSize = set.valueTextSize
            textPaint.typeface = set.valueTypeface
            if (set.drawValuesOn) for (entry in set.entries) {
                canvas.drawText(set.valueFormatter.getFormattedValue(entry.y), px(entry.x), py(entry.y) - textPaint.descent(), textPaint)
            }
        }
        if (xAxis.drawLabelsOn) {
            textPaint.color = xAxis.textColor
            textPaint.textSize = labelHeight
            for (entry in sets.first().entries) {
                canvas.save()
                canvas.rotate(-xAxis.labelRotationAngle, px(entry.x), height - paddingBottom.toFloat())
                canvas.drawText(xAxis.valueFormatter.getAxisLabel(entry.x, xAxis), px(entry.x), height - paddingBottom.toFloat(), textPaint)
                canvas.restore()
            }
        }
    }
}
