package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.BarChartRenderer
import android.content.res.Resources

// The chart library's members under the short names the pollen screen calls them by.

/** The chart library's unit helper: c converts density-independent pixels to pixels. */
object ChartUtils {
    @JvmStatic
    fun c(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

var ComponentBase.a: Boolean
    get() = isEnabled
    set(value) { isEnabled = value }
var ComponentBase.e: Int
    get() = textColor
    set(value) { textColor = value }
var ComponentBase.b: Float
    get() = xOffset
    set(value) { xOffset = value }
var ComponentBase.c: Float
    get() = yOffset
    set(value) { yOffset = value }
fun ComponentBase.a(size: Float) { textSize = size }

var AxisBase.t: Boolean
    get() = drawAxisLineOn
    set(value) { drawAxisLineOn = value }
var AxisBase.s: Boolean
    get() = drawGridLinesOn
    set(value) { drawGridLinesOn = value }
var AxisBase.g: Int
    get() = gridColor
    set(value) { gridColor = value }
var AxisBase.q: Boolean
    get() = isGranularityEnabled
    set(value) { isGranularityEnabled = value }
var AxisBase.f: ValueFormatter
    get() = valueFormatter
    set(value) { valueFormatter = value }
fun AxisBase.g(minimum: Float) { axisMinimum = minimum }
fun AxisBase.f(maximum: Float) { axisMaximum = maximum }

/** The x axis position as the enum's ordinal plus one (2 is BOTTOM). */
var XAxis.H: Int
    get() = position.ordinal + 1
    set(value) { position = XAxis.XAxisPosition.entries[value - 1] }

var BarDataSet.k: Boolean
    get() = drawValuesOn
    set(value) { setDrawValues(value) }
var BarDataSet.a: MutableList<Int>
    get() = colors
    set(value) { colors = value }
var BarData.j: Float
    get() = barWidth
    set(value) { barWidth = value }

fun BarChart.setHighlightPerTapEnabled(enabled: Boolean) { isHighlightPerTapEnabled = enabled }
fun BarChart.setHighlightPerDragEnabled(enabled: Boolean) { isHighlightPerDragEnabled = enabled }
fun BarChart.setExtraBottomOffset(offset: Float) { extraBottomOffset = offset }
fun BarChart.setRenderer(chartRenderer: BarChartRenderer) { renderer = chartRenderer }
fun BarChart.setData(barData: BarData) { data = barData }
