package unnamed

import android.app.Application
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.bottomsheets.PrecipitationForecastBottomSheet
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.DecimalFormat

/** What a forecast sheet shows. */
enum class ForecastType { DAY_DETAILS }

/** The selected place with its stored minutely and hourly forecasts, earliest first. */
class PrecipitationData(val place: Place, val minutely: List<MinutelyForecast>, val hourly: List<HourlyForecast>)

/** The stored precipitation forecast of the selected place, as the precipitation sheet reads it. */
fun precipitationData(application: Application): LiveData<PrecipitationData?> {
    val database = AppDatabase.getInstance(application)
    val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
        ?: return MutableLiveData(null)
    val minutely = (BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(place.id, 13)) as List<*>)
        .filterIsInstance<MinutelyForecast>().filter { it.precipitation != null }.sortedBy { it.timestamp }
    val hourly = (BlockingRunner.performBlocking(database, true, false, HourlyForecastQuery(place.id, 0L, Long.MAX_VALUE)) as List<*>)
        .filterIsInstance<HourlyForecast>().sortedBy { it.timestamp }
    return MutableLiveData(PrecipitationData(place, minutely, hourly))
}

/** The views of bottom_sheet_precipitation_forecast the precipitation sheet uses. */
class PrecipitationSheetBinding(val root: View) {
    /** the sheet's container */
    @JvmField val precipitationContainer: ConstraintLayout = root.requireViewById(R.id.precipitation_container)
    /** the title of the shown range */
    @JvmField val forecastRangeTitle: TextView = root.requireViewById(R.id.forecast_range_title)
    @JvmField val placeName: TextView = root.requireViewById(R.id.place_name)
    /** the time frame of the minute forecast */
    @JvmField val timeFrame: TextView = root.requireViewById(R.id.time_frame)
    @JvmField val forecastRangeToggleGroup: MaterialButtonToggleGroup = root.requireViewById(R.id.forecast_range_toggle_group)
    @JvmField val precipitationBarChart: BarChart = root.requireViewById(R.id.precipitation_bar_chart)
    @JvmField val precipitationLineChart: LineChart = root.requireViewById(R.id.precipitation_line_chart)
    /** the next hour's total; a tap shows the minutes */
    @JvmField val nextHourCard: MaterialCardView = root.requireViewById(R.id.next_hour_card)
    /** the next hours' total; a tap shows the hours */
    @JvmField val nextHoursCard: MaterialCardView = root.requireViewById(R.id.next_hours_card)
    @JvmField val closeButton: ImageButton = root.requireViewById(R.id.close_button)
    @JvmField val infoButton: ImageButton = root.requireViewById(R.id.info_button)
    /** the note of the hours chart */
    @JvmField val hoursNote: TextView = root.requireViewById(R.id.hours_note)
    /** the note of the minutes chart */
    @JvmField val minutesNote: TextView = root.requireViewById(R.id.minutes_note)
    val nextHourTotal: TextView = root.requireViewById(R.id.next_hour_total)
    val nextHoursTotal: TextView = root.requireViewById(R.id.next_hours_total)

    companion object {
        @JvmStatic
        fun bind(root: View) = PrecipitationSheetBinding(root)
    }
}

/** The surface colours by level, as the precipitation sheet names them. */
object SurfaceColorResolver {
    @JvmStatic
    fun resolve(context: android.content.Context, level: Int) = ThemeColorResolver.getSurfaceColor(context, level)
}

/** A theme attribute's colour. */
@Suppress("UNUSED_PARAMETER")
fun ThemeColorResolver.resolveColor(context: android.content.Context, attr: Int, default: Int) = MaterialColors.getColor(context, attr, default)

/** The precipitation sheet's data (mode 0): the next hour by minute, the next hours by hour and their totals. */
class DayClickListener(private val sheet: PrecipitationForecastBottomSheet, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val data = value as PrecipitationData? ?: return
        val binding = sheet.binding
        val formatter = WeatherFormatter(sheet.requireContext())
        sheet.forecastState = data.place
        sheet.locationName = data.place.name ?: ""
        binding.placeName.text = sheet.locationName
        val minutes = data.minutely.take(60)
        if (minutes.isNotEmpty()) {
            sheet.showPrecipitationChart(minutes)
            binding.timeFrame.text = sheet.formatTimeFrame(minutes.first().timestamp!!, minutes.last().timestamp!!, minutes.first().timezone ?: java.util.TimeZone.getDefault().id)
            binding.nextHourTotal.text = formatter.formatPrecipitation(minutes.sumOf { it.precipitation!! / 60 }, true, false)
        } else {
            binding.timeFrame.text = NO_VALUE
            binding.nextHourTotal.text = NO_VALUE
        }
        // the hours from the first minute on (or from the first stored hour)
        val from = minutes.firstOrNull()?.timestamp?.let { it - it % 3_600_000 } ?: data.hourly.firstOrNull()?.timestamp ?: 0L
        val hours = data.hourly.filter { (it.timestamp ?: 0L) >= from }.take(sheet.forecastHourCount)
        val volumes = hours.map { (it.rainVolumeLast1Hour ?: 0.0) + (it.snowVolumeLast1Hour ?: 0.0) }
        binding.nextHoursTotal.text = if (hours.isEmpty()) NO_VALUE else formatter.formatPrecipitation(volumes.sum(), true, false)
        val labels = hours.map { PollenLabelFormatter(sheet.requireContext()).apply { setTime(it.timestamp, it.timezone) }.formatTime(false) }
        binding.precipitationBarChart.data = BarData(BarDataSet(sheet.getString(R.string.precipitation),
            volumes.mapIndexed { index, volume -> BarEntry(index.toFloat(), volume.toFloat()) }).apply {
            colors = mutableListOf(sheet.requireContext().getColor(R.color.rain_color))
            setDrawValues(false)
        })
        binding.precipitationBarChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.precipitationBarChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        binding.precipitationBarChart.axisLeft.axisMinimum = 0f
        binding.precipitationBarChart.invalidate()
        sheet.setForecastRange(true)
    }
}

/** The range toggle: the minutes button shows the next hour by minute, the other the next hours. */
class ForecastToggleListener(private val sheet: PrecipitationForecastBottomSheet, private val mode: Int) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) sheet.setForecastRange(checkedId == R.id.minutes_button)
    }
}

/** Clicks of the precipitation sheet: 0 closes it, 1 explains the forecast, 2 and 3 show the minutes or the hours. */
class SheetClickListener(private val sheet: PrecipitationForecastBottomSheet, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> sheet.dismiss()
            1 -> MaterialAlertDialogBuilder(sheet.requireContext()).setTitle(R.string.precipitation)
                .setMessage(R.string.precipitation_forecast_info).setPositiveButton(R.string.ok, HelpDialogClickListener()).show()
            2 -> sheet.binding.forecastRangeToggleGroup.check(R.id.minutes_button)
            else -> sheet.binding.forecastRangeToggleGroup.check(R.id.hours_button)
        }
    }
}

/** The precipitation chart's y axis labels (mode 1): amounts in the user's unit. */
class PrecipitationValueFormatter(private val sheet: PrecipitationForecastBottomSheet, private val mode: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = WeatherFormatter(sheet.requireContext()).formatPrecipitation(value.toDouble(), true, false)
}

/** The minute chart's x axis labels (mode 3): the minute from now, counted from 1. */
class IndexLabelFormatter(private val mode: Int, private val sheet: PrecipitationForecastBottomSheet, private val format: DecimalFormat) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String = format.format(value + 1)

    override fun getFormattedValue(value: Float): String = format.format(value + 1)
}

/** The time as the precipitation sheet's time frame shows it. */
fun PollenLabelFormatter.format(withDate: Boolean) = formatTime(withDate)

/** The chart's data; an empty one while none is set. */
fun LineChart.getLineData(): LineData = data ?: LineData()
fun LineChart.setHighlightPerTapEnabled(enabled: Boolean) { isHighlightPerTapEnabled = enabled }
fun LineChart.setHighlightPerDragEnabled(enabled: Boolean) { isHighlightPerDragEnabled = enabled }
