/*
 * Wraps four MPAndroidChart BarChart properties in setter-style extension functions; each one
 * assigns its argument straight to the matching property, so callers can configure the chart
 * through plain method calls.
 */
package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.renderer.BarChartRenderer

// The pollen screen's chart setters.

fun BarChart.setHighlightPerTapEnabled(enabled: Boolean) { isHighlightPerTapEnabled = enabled }
fun BarChart.setHighlightPerDragEnabled(enabled: Boolean) { isHighlightPerDragEnabled = enabled }
fun BarChart.setExtraBottomOffset(offset: Float) { extraBottomOffset = offset }
fun BarChart.setRenderer(chartRenderer: BarChartRenderer) { renderer = chartRenderer }
fun BarChart.setData(barData: BarData) { data = barData }
