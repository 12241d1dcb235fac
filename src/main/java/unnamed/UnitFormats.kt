/*
 * Turns a list of hourly Day records into MPAndroidChart bar or line data for one weather field.
 * populateEntries converts each hour to the user's chosen unit. It appends line points to
 * windEntries, or bar values and per-bar colors to the primary and secondary lists, and picks the
 * value and label formatters. createBarData and createLineData only wrap what populateEntries left
 * behind, so populateEntries must run first on the same instance. The shown code only appends to
 * these lists, so a second populateEntries call adds a second set of points. setupCharts styles
 * both charts and builds one time label per hour, and the companion helpers attach data, round bar
 * corners and draw threshold lines.
 */
package unnamed

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.util.Log
import android.view.View
import com.beltalia.michael.weather.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Each hour's position in hourly becomes its x value, so the first hour sits at x = 0.
 */
class UnitFormats(@JvmField val context: Context, val hourly: List<Day>) {
    private val preferences = ClockPreferences(context)
    private val formatter = WeatherFormatter(context)

    /**
     * Points for the line chart, filled by the wind, gust, snow and pressure branches and read by
     * createLineData.
     */
    val windEntries: ArrayList<FloatRange> = ArrayList()
    /**
     * Bar values of the first series, one per hour, appended in hourly order by the precipitation,
     * humidity, UV and cloudiness branches.
     */
    val primaryEntries = ArrayList<FloatItem>()
    /**
     * Bar values of the second series, filled only by the precipitation branch (snow amounts).
     */
    val secondaryEntries = ArrayList<FloatItem>()
    /**
     * One color per bar, matched to primaryEntries by index, so every branch adds an entry and a
     * color for each hour.
     */
    val primaryColors = ArrayList<Int>()
    val secondaryColors = ArrayList<Int>()

    /**
     * With the pattern "#", no fraction digits are printed, so 3.6 prints as "4".
     */
    private val integerFormat = DecimalFormat("#")
    /**
     * Always prints exactly one fraction digit, with the default locale's symbols, so 3 prints as
     * "3.0" in English.
     */
    private val decimalFormat = DecimalFormat().apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }
    // The value formatters read the settings and formats under these names.
    @JvmField val settings = preferences
    @JvmField val intensityFormat = formatter
    @JvmField val valueFormat = integerFormat
    @JvmField val alternateFormat = decimalFormat
    /**
     * alternateFormat and compactFormat are the same DecimalFormat object, so changing the
     * settings of one changes the other.
     */
    @JvmField val compactFormat = decimalFormat

    /**
     * Set by populateEntries. Reading either formatter before that throws
     * UninitializedPropertyAccessException. The SNOW branch sets only valueFormatter, so
     * labelFormatter stays unset after it.
     */
    lateinit var valueFormatter: ValueFormatter
    lateinit var labelFormatter: ValueFormatter

    /**
     * Assigned only in setupCharts, so it cannot be read before setupCharts has run.
     */
    lateinit var chartData: AxisLabels


    /**
     * Wraps primaryEntries, and secondaryEntries when twoSeries is true, in bar sets with their
     * matching color lists. It reads valueFormatter, so populateEntries must have run first.
     */
    fun createBarData(parameter: WeatherField, context: Context, drawValues: Boolean, twoSeries: Boolean): BarData {
        val primarySet = BarDataSet(primaryEntries, parameter.name).apply {
            colors = primaryColors
        }
        // Both sets take parameter.name as their label. The two series line up bar for bar because
        // populateEntries gives them the same x values.
        val barData = if (twoSeries) {
            val secondarySet = BarDataSet(secondaryEntries, parameter.name).apply {
                colors = secondaryColors
            }

            BarData(primarySet, secondarySet)
        } else {
            BarData(primarySet)
        }

        barData.apply {
            setValueFormatter(valueFormatter)
            setDrawValues(drawValues)

            // If the theme attribute does not resolve, the text color falls back to 0 (fully
            // transparent).
            val textColor = ContextCompatHelper.resolveColorAttr(context, R.attr.primaryTextColor) ?: 0
            setValueTextColor(textColor)

            setValueTextSize(DensityUtil.dpToPx(11f))

            val bold = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setValueTypeface(bold)

            // Bar width is in x units, where one hour is 1.0. Two bars of 0.4 each fit into one
            // hour slot, while a single bar gets 0.6.
            barWidth = if (twoSeries) 0.4f else 0.6f
        }

        return barData
    }

    /**
     * Fills the entry lists for one field, reading each Day in hourly order and using the running
     * index as x. A missing reading (null) counts as 0.0.
     */
    fun populateEntries(parameter: WeatherField) {
        val labelEntries = mutableListOf<FloatRange>()

        when (parameter) {
            WeatherField.WIND_SPEED -> {
                // valueOf throws IllegalArgumentException if the stored unit string is not a
                // MeasureUnit constant name.
                val unit = MeasureUnit.valueOf(preferences.getUnitBlocking(WeatherParameter.WIND_SPEED))

                var index = 0
                hourly.forEach {
                    // Converted speeds are rounded to whole numbers, so 12.6 becomes 13.0.
                    val value = WeatherUtils3.convertWindSpeed(it.windSpeed ?: 0.0, unit)
                    val entry = FloatRange().apply {
                        x = index.toFloat()
                        y = value.roundToInt().toFloat()
                    }
                    windEntries.add(entry)
                    index++
                }

                context.getColor(R.color.wind_color)
                valueFormatter = ValueLabelFormatter(this, 10)

                labelFormatter = UnitValueFormat(unit, this, 1)
            }

            WeatherField.WIND_GUST -> {
                // Same as the wind speed branch, but it reads windGust and the GUST unit setting.
                val unit = MeasureUnit.valueOf(preferences.getUnitBlocking(WeatherParameter.GUST))

                var index = 0
                hourly.forEach {
                    val value =WeatherUtils3. convertWindSpeed(it.windGust ?: 0.0, unit)
                    val entry = FloatRange().apply {
                        x = index.toFloat()
                        y = value.roundToInt().toFloat()
                    }
                    windEntries.add(entry)
                    index++
                }

                context.getColor(R.color.gust_color)

                valueFormatter = ValueLabelFormatter(this, 11)

                labelFormatter = UnitValueFormat(unit, this, 2)
            }

            WeatherField.PRECIPITATION -> {
                val unit = MeasureUnit.valueOf(preferences.getUnitBlocking(WeatherParameter.PRECIPITATION))

                val rainColor = context.getColor(R.color.rain_color)
                val snowColor = context.getColor(R.color.snow_color)

                var precipValue: Double
                var snowValue: Double
                var index = 0
                hourly.forEach {
                    precipValue = it.rainAmount ?: 0.0
                    // Amounts above 0 and up to 0.5 keep their fraction, while all others are
                    // rounded to whole numbers. For example, 0.3 stays 0.3, 0.7 becomes 1.0 and
                    // 2.4 becomes 2.0.
                    if (!(precipValue > 0 && precipValue <= 0.5)) precipValue = precipValue.roundToInt().toDouble()
                    if (unit == MeasureUnit.INCHES) {
                        // The rounding above happens before this conversion, so 3.0 mm becomes
                        // about 0.118 in.
                        precipValue /= 25.4
                    }
                    if (unit == MeasureUnit.MILLIMETER) {
                        // the rounded value is not stored
                        precipValue.roundToInt()
                    }

                    snowValue = it.snowAmount ?: 0.0
                    // Snow uses the same keep-small-values-then-round rule as rain, and the same
                    // inch conversion.
                    if (!(snowValue > 0 && snowValue <= 0.5)) snowValue = snowValue.roundToInt().toDouble()
                    if (unit == MeasureUnit.INCHES) {
                        snowValue /= 25.4
                    }
                    if (unit == MeasureUnit.MILLIMETER) {
                        // the rounded value is not stored
                        snowValue.roundToInt()
                    }

                    // Rain and snow for the same hour share an x value, so createBarData with
                    // twoSeries shows them side by side.
                    val entry = FloatItem(index.toFloat(), precipValue.toFloat())
                    val entry2 = FloatItem(index.toFloat(), snowValue.toFloat())


                    primaryEntries.add(entry)
                    secondaryEntries.add(entry2)

                    primaryColors.add(rainColor)
                    secondaryColors.add(snowColor)
                    
                    index++
                }

                context.getColor(R.color.rain_color);
                valueFormatter = ValueLabelFormatter(this, 7)

                labelFormatter = UnitValueFormat(unit, this, 0)
            }

            WeatherField.SNOW -> {
                var index = 0
                hourly.forEach {
                    val snowDepth = it.snowDepth ?: 0.0

                    val entry = FloatRange().apply {
                        x = index.toFloat()
                        val string = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))
                            .format(snowDepth).toDouble()
                        y = string.toFloat()
                    }
                    windEntries.add(entry)

                    index++
                }

                valueFormatter = ValueLabelFormatter(this, 6)
            }

            WeatherField.PRESSURE -> {
                val unit = MeasureUnit.valueOf(preferences.getUnitBlocking(WeatherParameter.AIR_PRESSURE))

                var index = 0
                hourly.forEach {
                    var value = it.pressure ?: 0.0

                    // Readings are scaled from millibar/hectopascal, so 1013 stays 1013, becomes
                    // about 29.91 in inches of mercury, or 1.013 in bar. Any other unit passes
                    // through unscaled.
                    value = when (unit) {
                        MeasureUnit.MILLIBAR, MeasureUnit.HECTOPASCAL -> value
                        MeasureUnit.INCH_OF_MERCURY -> value * 0.029529983071445
                        MeasureUnit.BAR -> value * 0.001
                        else ->  value
                    }

                    // the rounded value is not stored
                    if (unit == MeasureUnit.MILLIBAR || unit == MeasureUnit.HECTOPASCAL) value.roundToInt()

                    val entry = FloatRange().apply {
                        x = index.toFloat()
                        y = value.toFloat()
                    }
                    windEntries.add(entry)

                    index++
                }

                context.getColor(R.color.pressure_color);
                valueFormatter = ValueLabelFormatter(this, 0)

                labelFormatter = ValueLabelFormatter(this, 1)
            }

            WeatherField.HUMIDITY -> {
                var index = 0
                hourly.forEach {
                    // Humidity is rounded to a whole percentage before the color bands are
                    // checked, so 79.6 becomes 80 and takes the very high color.
                    val value = (it.humidity ?: 0.0).roundToInt().toFloat()

                    val entry = FloatItem(index.toFloat(), value)
                    primaryEntries.add(entry)
                    index++

                    val v = value.toDouble()
                    // The bands are 80 and above, 60–79, 50–59, 30–49, and below 30.
                    val color = when {
                        v >= 80 -> context.getColor(R.color.humidity_color_very_high)
                        v >= 60 -> context.getColor(R.color.humidity_color_high)
                        v >= 50 -> context.getColor(R.color.humidity_color_medium)
                        v >= 30 -> context.getColor(R.color.humidity_color_low)
                        else -> context.getColor(R.color.humidity_color_very_low)
                    }
                    primaryColors.add(color)
                }

                ContextCompatHelper.resolveColorAttr(context, R.attr.highlightedTextColor)
                valueFormatter = ValueLabelFormatter(this, 4)

                labelFormatter = ValueLabelFormatter(this, 5)
            }

            WeatherField.UV_INDEX -> {
                var index = 0
                hourly.forEach {
                    val value = it.uvIndex ?: 0.0

                    // The bar height is rounded to one decimal with the same English-symbol
                    // format-and-parse trick as snow depth.
                    val string = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH)).format(value)
                    val floatValue = string.toDouble().toFloat()

                    val entry1 = FloatItem(index.toFloat(), floatValue)
                    primaryEntries.add(entry1)

                    val entry2 = FloatRange(index.toFloat(), value.toFloat())
                    labelEntries.add(entry2)

                    // The color is chosen from the unrounded value. So 11.96 draws a bar of 12.0
                    // but still gets the very high color, not extreme.
                    primaryColors.add(
                        when {
                            value >= 12 -> context.getColor(R.color.uvi_color_extreme)
                            value >= 9 -> context.getColor(R.color.uvi_color_very_high)
                            value >= 6 -> context.getColor(R.color.uvi_color_high)
                            value >= 3 -> context.getColor(R.color.uvi_color_medium)
                            else -> context.getColor(R.color.uvi_color_low)
                        }
                    )
                    index++
                }

                context.getColor(R.color.uv_color);
                valueFormatter = ValueLabelFormatter(this, 8)

                labelFormatter = ValueLabelFormatter(this, 9)
            }

            WeatherField.CLOUDINESS -> {
                var index = 0
                hourly.forEach {
                    // Cloud cover is rounded to a whole percentage, then banded: 80 and above,
                    // 50–79, 20–49, and below 20.
                    val value = (it.cloudiness ?: 0.0).roundToInt().toFloat()

                    val entry = FloatItem(index.toFloat(), value)
                    primaryEntries.add(entry)
                    index++

                    val v = value.toDouble()
                    val color = when {
                        v >= 80 -> context.getColor(R.color.cloudiness_color_very_high)
                        v >= 50 -> context.getColor(R.color.cloudiness_color_high)
                        v >= 20 -> context.getColor(R.color.cloudiness_color_medium)
                        else -> context.getColor(R.color.cloudiness_color_low)
                    }
                    primaryColors.add(color)
                }

                ContextCompatHelper.resolveColorAttr(context, R.attr.highlightedTextColor)
                valueFormatter = ValueLabelFormatter(this, 2)

                labelFormatter = ValueLabelFormatter(this, 3)
            }

            else -> TODO()
        }
    }

    /**
     * Builds a single linear line series from windEntries, so it shows only fields whose
     * populateEntries branch fills that list. Its value labels use the valueFormatter chosen
     * there.
     */
    fun createLineData(parameter: WeatherField, context: Context): LineData {
        val lineDataSet = LineDataSet(windEntries, parameter.name).apply {
            lineWidth = DensityUtil.dpToPx(2f)
            cubicIntensity = 0.2f
            mode = LineDataSet.Mode.LINEAR

            // As in createBarData, an attribute that does not resolve gives color 0.
            val color = ContextCompatHelper.resolveColorAttr(context, R.attr.colorSecondary) ?: 0
            setColor(color)
            circleRadius = DensityUtil.dpToPx(6f)
            circleHoleRadius = DensityUtil.dpToPx(6f)

            val circleColor = ContextCompatHelper.resolveColorAttr(context, R.attr.colorSecondary) ?: 0
            setCircleColor(circleColor)
            drawCircles = false

            setDrawValues(true)
            val bold = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            valueTypeface = bold

            val textColor = ContextCompatHelper.resolveColorAttr(context, R.attr.primaryTextColor) ?: 0
            setValueTextColor(textColor)

            valueFormatter = this@UnitFormats.valueFormatter

            // With more than 8 hours the value text shrinks from 12 dp to 11 dp, so a 24-hour list
            // uses 11 dp.
            valueTextSize = if (hourly.size > 8)  DensityUtil.dpToPx(11f) else DensityUtil.dpToPx(12f)
        }

        return LineData(lineDataSet)
    }

    /**
     * Styles both charts for static display and builds the x-axis time labels. Call it before
     * reading chartData.
     */
    fun setupCharts(barChart: BarChart, lineChart: LineChart) {
        with(barChart) {
            // Inside with(barChart), context resolves to the chart view's context, not the class
            // property, so theme colors come from the chart.
            val context = context
            description.isEnabled = false
            legend.isEnabled = false

            // Tapping, dragging, scaling and pinch zoom are all disabled, so the charts are
            // display-only.
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false

            isScaleEnabled = false
            setPinchZoom(false)
            setTouchEnabled(false)

            with(axisRight) {
                isEnabled = false
            }

            // The left axis shows grid lines but no labels. The values are read from the labels
            // drawn on the bars instead.
            with(axisLeft) {
                isEnabled = true
                drawLabels = false
                textColor =  ContextCompatHelper.resolveColorAttr(context, R.attr.secondaryTextColor) ?: 0
                drawGridLines = true
                gridColor =  ContextCompatHelper.resolveColorAttr(context, R.attr.colorOutline) ?: 0
            }

            with(xAxis) {
                drawLabels = false
                drawGridLines = false
                position = XAxisPosition.BOTTOM
                axisLineColor = ContextCompatHelper.resolveColorAttr(context, R.attr.colorOutline) ?: 0
                textColor =  ContextCompatHelper.resolveColorAttr(context, R.attr.secondaryTextColor) ?: 0
                textSize = 12f
                yOffset = 0f
            }
        }

        with(lineChart) {
            val context = context
            description.isEnabled = false
            legend.isEnabled = false

            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false

            isScaleEnabled = false
            setPinchZoom(false)
            setTouchEnabled(false)

            with(axisRight) {
                isEnabled = false
            }

            with(axisLeft) {
                isEnabled = true
                drawLabels = false
                drawGridLines = true
                // setForceLabels(true) with a count of 5 makes the axis draw exactly five grid
                // lines, not a count the library picks.
                setLabelCount(5)
                setForceLabels(true)
                gridColor = ContextCompatHelper.resolveColorAttr(context, R.attr.colorOutline) ?: 0
                textColor = ContextCompatHelper.resolveColorAttr(context, R.attr.secondaryTextColor) ?: 0
            }

            with(xAxis) {
                drawLabels = true
                drawGridLines = false
                position = XAxisPosition.BOTTOM
                textColor = ContextCompatHelper.resolveColorAttr(context, R.attr.secondaryTextColor) ?: 0
                textSize = 12f
                // This pads 0.3 x units before the first point and after the last, so edge points
                // and their value labels are not clipped.
                spaceMin = 0.3f
                spaceMax = 0.3f
            }
        }

        val labelContext = barChart.context
        val timeLabels = mutableListOf<String>()
        // Builds one label per hour, in the same order as the entry x values. A fresh
        // DateFormatter is set to each hour's own time and time zone.
        hourly.forEach{
            val dateFormatter = DateFormatter(labelContext)
            dateFormatter.setTimeAndZone(it.timeMillis, it.timeZoneId)
            
            timeLabels.add(DateFormatter.dayLabel(dateFormatter, true, false, false, 30))
        }
        // The labels are stored here for the chart's x axis to read.
        chartData = AxisLabels(1, timeLabels)
    }

    companion object {
        /**
         * Attaches the data, then calls invalidate so the chart redraws, and shows the view.
         * setFitBars widens the x range by half a bar width at each end so the edge bars are not
         * cut off.
         */
        fun showBars(unitFormats: UnitFormats, barChart: BarChart, barData: BarData) {
            barChart.apply {
                data = barData
                setFitBars(true)
                invalidate()
                visibility = View.VISIBLE
            }
        }

        /**
         * Picks the small corner radius when enabled, otherwise the default one. Both are pixel
         * sizes from dimension resources.
         */
        fun setBarCornerRadius(barChart: BarChart, enabled: Boolean) {
            val size = if (enabled) BarCornerSize.SMALL else BarCornerSize.DEFAULT

            val radius = when (size) {
                BarCornerSize.DEFAULT -> barChart.context.resources.getDimensionPixelSize(R.dimen.bar_corner_radius)
                BarCornerSize.SMALL -> barChart.context.resources.getDimensionPixelSize(R.dimen.bar_corner_radius_small)
                else -> barChart.context.resources.getDimensionPixelSize(R.dimen.bar_corner_radius_small)
            }

            // Replaces the chart's renderer on each call, passing the chart's own animator and
            // viewport handler so drawing stays in step with the chart.
            barChart.renderer = RoundedBarChartRenderer(
                barChart,
                barChart.animator,
                barChart.viewPortHandler,
            ).also {
                it.radius = radius
            }
        }

        /**
         * Draws dashed threshold lines from the settings on the given axis. Fields not listed get
         * no lines.
         */
        fun addLimitLines(axis: ChartAxis, parameter: WeatherField, settings: WeatherSettings, context: Context) {
            with(axis) {
                // Clearing first means repeated calls replace the old lines instead of adding
                // more.
                limitLines.clear()

                val lines = mutableListOf<LimitLine>()

                when (parameter) {
                    WeatherField.UV_INDEX -> {
                        // The true and false flags fetch the low and the high threshold. Each one
                        // becomes a horizontal line at that y value.
                        val low = settings.getThreshold(WeatherField.UV_INDEX, true)
                        val high = settings.getThreshold(WeatherField.UV_INDEX, false)

                        lines.add(LimitLine(low.toFloat()))
                        lines.add(LimitLine(high.toFloat()))
                    }
                    WeatherField.HUMIDITY -> {
                        val low = settings.getThreshold(WeatherField.HUMIDITY, true)
                        val high = settings.getThreshold(WeatherField.HUMIDITY, false)

                        lines.add(LimitLine(low.toFloat()))
                        lines.add(LimitLine(high.toFloat()))
                    }
                    WeatherField.PRESSURE -> {
                        val low = settings.getThreshold(WeatherField.PRESSURE, true)
                        val high = settings.getThreshold(WeatherField.PRESSURE, false)
                        
                        lines.add(LimitLine(low.toFloat()))
                        lines.add(LimitLine(high.toFloat()))
                    }
                    WeatherField.WIND_SPEED -> {
                        // Wind speed and gust get a single line, from the flag-true threshold
                        // only.
                        lines.add(LimitLine(settings.getThreshold(WeatherField.WIND_SPEED, true).toFloat()))
                    }
                    WeatherField.WIND_GUST -> {
                        lines.add(LimitLine(settings.getThreshold(WeatherField.WIND_GUST, true).toFloat()))
                    }
                    else -> {
                        limitLines.clear()
                    }
                }

                // Every line gets the same look: the surface-variant color, 0.7 dp width, and
                // dashes of 20 px drawn with 16 px gaps.
                lines.forEach {
                    it.apply {
                        lineColor = ContextCompatHelper.resolveColorAttr(context, R.attr.colorOnSurfaceVariant) ?: 0
                        lineWidth = DensityUtil.dpToPx(0.7f)
                        dashPathEffect = DashPathEffect(floatArrayOf(20f, 16f), 0f)
                    }

                    limitLines.add(it)

                    if (limitLines.size > 6) Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?")
                }

                // Threshold lines are drawn behind the bars or line, so they never hide the data.
                setDrawLimitLinesBehindData(true)
            }
        }
    }

}
