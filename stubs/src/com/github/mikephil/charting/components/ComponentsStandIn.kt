/*
 * Stand-in for MPAndroidChart's chart components (description, legend, axes), which the chart
 * library (not served here) provides. Only the members the app sets; BarChart draws from them.
 */
@file:JvmName("ComponentsStandIn")
package com.github.mikephil.charting.components

import android.graphics.Color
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

    fun setDrawAxisLine(enabled: Boolean) { drawAxisLineOn = enabled }
    fun setDrawGridLines(enabled: Boolean) { drawGridLinesOn = enabled }
}

class YAxis : AxisBase()

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}
