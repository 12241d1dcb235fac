package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.BarChartRenderer

// The chart library's members under the short names the week sheet calls them by, and the pollen screen's setters.

var AxisBase.s: Boolean
    get() = drawGridLinesOn
    set(value) { drawGridLinesOn = value }
var AxisBase.q: Boolean
    get() = isGranularityEnabled
    set(value) { isGranularityEnabled = value }
var AxisBase.f: ValueFormatter
    get() = valueFormatter
    set(value) { valueFormatter = value }
fun AxisBase.g(minimum: Float) { axisMinimum = minimum }
fun AxisBase.f(maximum: Float) { axisMaximum = maximum }

fun BarChart.setHighlightPerTapEnabled(enabled: Boolean) { isHighlightPerTapEnabled = enabled }
fun BarChart.setHighlightPerDragEnabled(enabled: Boolean) { isHighlightPerDragEnabled = enabled }
fun BarChart.setExtraBottomOffset(offset: Float) { extraBottomOffset = offset }
fun BarChart.setRenderer(chartRenderer: BarChartRenderer) { renderer = chartRenderer }
fun BarChart.setData(barData: BarData) { data = barData }
