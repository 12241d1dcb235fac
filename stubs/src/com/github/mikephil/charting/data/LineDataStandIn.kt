/*
 * Stand-in for MPAndroidChart's line data classes (the chart library is not served here): the
 * points of a line with its look, as the app's chart builder sets them; LineChart draws them.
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
    var lineColor = Color.rgb(140, 234, 255)
    var circleColorOf = Color.rgb(140, 234, 255)

    fun setColor(color: Int) { lineColor = color }
    fun setCircleColor(color: Int) { circleColorOf = color }
    fun setDrawCircles(enabled: Boolean) { drawCirclesOn = enabled }
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: List<LineDataSet> = sets.toList()
}
