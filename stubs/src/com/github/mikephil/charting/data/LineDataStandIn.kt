/*
 * Stand-in for MPAndroidChart's line data classes (the chart library is not served here): the
 * points of a line with its look (colour, fill), as the app's charts set them; LineChart draws them.
 */
@file:JvmName("LineDataStandIn")
package com.github.mikephil.charting.data

import android.graphics.Color

class LineDataSet(val entries: List<Entry>, val label: String) : DataSetValues() {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var lineWidth = 1f
    var cubicIntensity = 0.2f
    var mode = Mode.LINEAR
    var circleRadius = 8f
    var circleHoleRadius = 4f
    var drawCirclesOn = true
    var colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))
    var lineColor: Int
        get() = colors.firstOrNull() ?: Color.BLACK
        set(value) { colors = mutableListOf(value) }
    var circleColors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))
    var circleColorOf: Int
        get() = circleColors.firstOrNull() ?: Color.BLACK
        set(value) { circleColors = mutableListOf(value) }
    var fillColor = Color.rgb(140, 234, 255)
    var drawFilledOn = false

    fun setColor(color: Int) { lineColor = color }
    fun setCircleColor(color: Int) { circleColorOf = color }
    fun setDrawCircles(enabled: Boolean) { drawCirclesOn = enabled }
    fun setDrawFilled(enabled: Boolean) { drawFilledOn = enabled }
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: MutableList<LineDataSet> = sets.toMutableList()
    var entryCount = dataSets.sumOf { it.entries.size }

    /** Counts the points again after the data sets changed. */
    fun notifyDataChanged() {
        entryCount = dataSets.sumOf { it.entries.size }
    }
}
