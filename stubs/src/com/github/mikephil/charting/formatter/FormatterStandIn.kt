/*
 * Stand-in for MPAndroidChart's axis value formatters (the chart library is not served here).
 */
@file:JvmName("FormatterStandIn")
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

/** Formats an axis value as the number with one decimal, as the library's default does. */
open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = String.format("%.1f", value)

    open fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)
}

/** Labels the value at index i with labels[i], and nothing outside the list. */
class IndexAxisValueFormatter(private val labels: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = labels.getOrNull(Math.round(value)) ?: ""
}
