/*
 * Stand-in for MPAndroidChart's bar data classes (the chart library is not served here): the
 * entries, the data set with its colours, and the data with its bar width, as the app builds them.
 */
@file:JvmName("BarDataStandIn")
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

open class Entry(var x: Float = 0f, var y: Float = 0f)

open class BarEntry(x: Float, y: Float) : Entry(x, y)

/** How a data set's values are written over its points: each y through valueFormatter. */
open class DataSetValues {
    var drawValuesOn = true
    var valueFormatter = ValueFormatter()
    var valueTextSize = 17f
    var valueTypeface: Typeface? = null
    var valueColor = Color.BLACK

    fun setDrawValues(enabled: Boolean) { drawValuesOn = enabled }
    fun setValueTextColor(color: Int) { valueColor = color }
}

class BarDataSet(val label: String, val entries: List<BarEntry>) : DataSetValues() {
    constructor(entries: List<BarEntry>, label: String) : this(label, entries)
    var colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))

    /** The colour of the bar at index, the colours repeating when there are fewer of them. */
    fun getColor(index: Int): Int = colors[index % colors.size]
}

class BarData(vararg sets: BarDataSet) {
    val dataSets: MutableList<BarDataSet> = sets.toMutableList()
    var barWidth = 0.85f
    val entryCount: Int get() = dataSets.maxOfOrNull { it.entries.size } ?: 0

    fun setValueFormatter(formatter: ValueFormatter) = dataSets.forEach { it.valueFormatter = formatter }
    fun setDrawValues(enabled: Boolean) = dataSets.forEach { it.setDrawValues(enabled) }
    fun setValueTextColor(color: Int) = dataSets.forEach { it.setValueTextColor(color) }
    fun setValueTextSize(size: Float) = dataSets.forEach { it.valueTextSize = size }
    fun setValueTypeface(typeface: Typeface) = dataSets.forEach { it.valueTypeface = typeface }
}
