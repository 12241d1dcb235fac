package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

// UnitFormats calls the chart library's (MPAndroidChart) classes and members under these names.
typealias FloatRange = com.github.mikephil.charting.data.Entry
typealias FloatItem = com.github.mikephil.charting.data.BarEntry
typealias ChartAxis = AxisBase
typealias XAxisPosition = com.github.mikephil.charting.components.XAxis.XAxisPosition
typealias RoundedBarChartRenderer = CustomRoundedBarChartRenderer

typealias AxisLabels = IndexAxisValueFormatter

/** The x axis labels, one per x index; the formatter takes nothing from the first argument. */
fun AxisLabels(index: Int, labels: List<String>) = IndexAxisValueFormatter(labels)

var AxisBase.drawLabels: Boolean
    get() = drawLabelsOn
    set(value) = setDrawLabels(value)
var AxisBase.drawGridLines: Boolean
    get() = drawGridLinesOn
    set(value) = setDrawGridLines(value)
fun AxisBase.setForceLabels(force: Boolean) = setLabelCount(labelCount, force)
var LineDataSet.drawCircles: Boolean
    get() = drawCirclesOn
    set(value) = setDrawCircles(value)
var BarChart.isScaleEnabled: Boolean
    get() = scaleOn
    set(value) = setScaleEnabled(value)
var LineChart.isScaleEnabled: Boolean
    get() = scaleOn
    set(value) = setScaleEnabled(value)

// The chart builder reads a day's values under these names.
val Day.rainAmount get() = rainVolume
val Day.snowAmount get() = snowVolume
val Day.cloudiness get() = clouds
val Day.uvIndex get() = uvIndexMax
/** The daily row keeps no snow depth, so the snow depth chart reads none. */
val Day.snowDepth: Double? get() = null

/** dayLabel in the compiled default-argument form, as formatDate. */
fun DateFormatter.Companion.dayLabel(formatter: DateFormatter, asDay: Boolean, orNothing: Boolean, forTomorrow: Boolean, mask: Int) =
    formatDate(formatter, asDay, orNothing, forTomorrow, mask)
