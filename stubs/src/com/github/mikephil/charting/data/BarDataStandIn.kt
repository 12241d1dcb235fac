/*
 * Stand-in for MPAndroidChart's bar data classes (the chart library is not served here): the
 * entries, the data set with its colours, and the data with its bar width, as the app builds them.
 */
@file:JvmName("BarDataStandIn")
package com.github.mikephil.charting.data

import android.graphics.Color

open class BarEntry(val x: Float, val y: Float)

class BarDataSet(val label: String, val entries: List<BarEntry>) {
    var drawValuesOn = true
    var colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))

    fun setDrawValues(enabled: Boolean) { drawValuesOn = enabled }

    /** The colour of the bar at index, the colours repeating when there are fewer of them. */
    fun getColor(index: Int): Int = colors[index % colors.size]
}

class BarData(vararg sets: BarDataSet) {
    val dataSets: List<BarDataSet> = sets.toList()
    var barWidth = 0.85f
    val entryCount: Int get() = dataSets.maxOfOrNull { it.entries.size } ?: 0
}
