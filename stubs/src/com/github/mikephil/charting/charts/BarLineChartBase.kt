/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which is not served
 * here: the members its bar and line charts share (description, legend, axes, touch settings).
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

open class BarLineChartBase(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    var isHighlightPerTapEnabled = true
    var isHighlightPerDragEnabled = true
    var scaleOn = true
    var pinchZoomOn = true
    var touchOn = true
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()

    fun setScaleEnabled(enabled: Boolean) { scaleOn = enabled }
    fun setPinchZoom(enabled: Boolean) { pinchZoomOn = enabled }
    fun setTouchEnabled(enabled: Boolean) { touchOn = enabled }
}
