/*
 * Stand-in for MPAndroidChart's chart components (description, legend, axes), which the chart
 * library (not served here) provides. Only the members the app sets; BarChart draws from them.
 */
@file:JvmName("ComponentsStandIn")
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    var textSize = 10f
    var xOffset = 5f
    var yOffset = 5f
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var drawAxisLineOn = true
    var drawGridLinesOn = true
    var gridColor = Color.GRAY
    var isGranularityEnabled = false
    var granularity = 1f
        set(value) { field = value; isGranularityEnabled = true }
    /** Null until set: the chart takes the data's own range then. */
    var axisMinimum: Float? = null
    var axisMaximum: Float? = null
    var valueFormatter: ValueFormatter = ValueFormatter()
    var drawLabelsOn = true
    var axisLineColor = Color.GRAY
    var labelCount = 6
    var forceLabelsOn = false
    var spaceMin = 0f
    var spaceMax = 0f
    var centerAxisLabels = false
    /** The decimal digits of the axis labels. */
    var decimals = 0
    val limitLines = mutableListOf<LimitLine>()
    var limitLinesBehindData = false

    fun setDrawAxisLine(enabled: Boolean) { drawAxisLineOn = enabled }
    fun setDrawGridLines(enabled: Boolean) { drawGridLinesOn = enabled }
    fun setDrawLabels(enabled: Boolean) { drawLabelsOn = enabled }
    fun setLabelCount(count: Int, force: Boolean = false) { labelCount = count; forceLabelsOn = force }
    fun setDrawLimitLinesBehindData(enabled: Boolean) { limitLinesBehindData = enabled }
}

/** A line across the chart at the value limit. */
class LimitLine(val limit: Float) : ComponentBase() {
    var lineColor = Color.rgb(237, 91, 91)
    var lineWidth = 2f
    var dashPathEffect: DashPathEffect? = null
}

class YAxis : AxisBase() {
    var drawTopYLabelEntry = true
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
    var labelRotationAngle = 0f
}
