package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.views.AirQualityFragment
import com.beltalia.michael.weather.ui.views.CurrentWeatherDetailsFragment
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.elevation.SurfaceColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The air quality screen reads a stored air_pollution row under these names. */
typealias AirPollutionEntry = AirPollution

val AirPollution.aqi: Int get() = airQualityIndex
val AirPollution.aod: Double? get() = aerosolOpticalDepth
val AirPollution.co: Double? get() = carbonMonoxide
val AirPollution.pm25: Double? get() = fineParticlesMatter
val AirPollution.pm10: Double? get() = coarseParticulateMatter
val AirPollution.o3: Double? get() = ozone
val AirPollution.no2: Double? get() = nitrogenDioxide
val AirPollution.so2: Double? get() = sulphurDioxide

/** The value the air quality forecast chart shows. */
enum class AirComponent { AQI, AOD, CO, DUST, PM2_5, PM10, O3, NO2, SO2 }

/** Pollutants with a colour scale of their own (µg/m³, the European index bands). */
enum class PollutantType(vararg val bands: Double) {
    CO(1000.0, 2000.0, 4000.0, 10000.0, 30000.0),
    PM2_5(10.0, 20.0, 25.0, 50.0, 75.0),
    PM10(20.0, 40.0, 50.0, 100.0, 150.0),
    O3(50.0, 100.0, 130.0, 240.0, 380.0),
    NO2(40.0, 90.0, 120.0, 230.0, 340.0),
    SO2(100.0, 200.0, 350.0, 500.0, 750.0)
}

private val bandColors = intArrayOf(R.color.aqi_color_1, R.color.aqi_color_2, R.color.aqi_color_3,
    R.color.aqi_color_4, R.color.aqi_color_5, R.color.aqi_color_6)

/** The colour of a pollutant's value: the first band the value is not above, past the last one the sixth colour. */
class PollutantColorResolver(private val type: PollutantType) {
    fun getColor(value: Double, context: Context): Int {
        val band = type.bands.indexOfFirst { value <= it }
        return context.getColor(bandColors[if (band < 0) type.bands.size else band])
    }
}

fun aqiColor(index: Int, context: Context, colorStateList: Boolean): Int = AqiColors.colorFor(index, context, colorStateList)

/** The colour of an aerosol optical depth, in bands of 0.1, 0.2, 0.4, 0.8 and 1.6. */
fun pollenColor(value: Double, context: Context): Int {
    val band = doubleArrayOf(0.1, 0.2, 0.4, 0.8, 1.6).indexOfFirst { value <= it }
    return context.getColor(bandColors[if (band < 0) 5 else band])
}

object ThemeColorResolver {
    /** The Material surface colour of the given elevation level (0 to 5). */
    @JvmStatic
    fun getSurfaceColor(context: Context, level: Int): Int =
        SurfaceColors.entries[level.coerceIn(0, SurfaceColors.entries.size - 1)].getColor(context)
}

/** Formats a time stamp (milliseconds) in a time zone, as the chart labels show it. */
class PollenLabelFormatter(private val context: Context) {
    private var date = Date()
    private var timeZone: TimeZone = TimeZone.getDefault()

    fun setTime(timestamp: Long?, timezone: String?) {
        date = Date(timestamp ?: 0L)
        timeZone = timezone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    }

    fun setTimestamp(timestamp: Long, timezone: String?) = setTime(timestamp, timezone)

    /** The date with the weekday (showDay) and the month (showMonth, else the day of the month alone). */
    fun getDate(showDay: Boolean, showMonth: Boolean): String =
        SimpleDateFormat((if (showDay) "EEE " else "") + if (showMonth) "d MMM" else "d", Locale.getDefault()).apply { timeZone = this@PollenLabelFormatter.timeZone }.format(date)

    /** The time of day with its minutes, in the device's 12 or 24 hour clock. */
    fun getTime(withMinutes: Boolean): String {
        val pattern = if (android.text.format.DateFormat.is24HourFormat(context)) (if (withMinutes) "HH:mm" else "HH") else (if (withMinutes) "h:mm a" else "h a")
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = this@PollenLabelFormatter.timeZone }.format(date)
    }

    fun formatDate(abbreviated: Boolean): String =
        SimpleDateFormat(if (abbreviated) "d MMM" else "d MMMM yyyy", Locale.getDefault()).apply { timeZone = this@PollenLabelFormatter.timeZone }.format(date)

    fun formatTime(withDate: Boolean): String {
        val pattern = (if (withDate) "EEE " else "") + if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h a"
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = this@PollenLabelFormatter.timeZone }.format(date)
    }
}

/** The host's part in the view screens: the in-app review they ask for. */
interface OnFragmentInteractionListener {
    fun requestInAppReview()

    /** A toolbar menu item of a screen was clicked; true when handled. */
    fun appMenuItemClicked(item: MenuItem): Boolean
}

/** Hands each value of a LiveData on to the callback. */
class LiveDataObserver(val mode: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}

/** What a screen does with data it observes; mode 15: the air quality screen's readings; 9 also the share sheet's day or alert. */
class ShareContentCallback(private val fragment: Any, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            7 -> showMoonForecast(fragment as com.beltalia.michael.weather.ui.bottomsheets.MoonForecastBottomSheet, value as DayPageData? ?: return)
            10 -> showSunForecast(fragment as com.beltalia.michael.weather.ui.bottomsheets.SunForecastBottomSheet, value as DayPageData? ?: return)
            9 -> if (fragment is com.beltalia.michael.weather.ui.bottomsheets.ShareContentBottomSheet) showSharedContent(fragment, value as Pair<*, *>? ?: return)
                else showCurrentWeather(fragment as CurrentWeatherDetailsFragment, value as Pair<*, *>? ?: return)
            15 -> {
                val fragment = fragment as AirQualityFragment
                val readings = (value as List<*>).filterIsInstance<AirPollution>()
                fragment.place = fragment.weatherViewModel.repository.place ?: return
                readings.firstOrNull { it.dataType == WeatherDataType.CURRENT }?.let { fragment.airPollutionCurrent = it }
                fragment.airPollutionForecast = ArrayList(readings.filter { it.dataType == WeatherDataType.FORECAST }.sortedBy { it.timestamp })
                if (fragment.airPollutionForecast.isNotEmpty()) fragment.updateBarChart()
            }
        }
    }
}

/** Click handling of the air quality screen (the owner): 1 goes back, the others open a component's help. */
class ClickListener(private val owner: Any, private val mode: Int) : View.OnClickListener {
    constructor(mode: Int, owner: Any) : this(owner, mode)

    override fun onClick(view: View) {
        // 8: the current weather details screen goes back
        if (mode == 8) return (owner as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        val fragment = owner as AirQualityFragment
        when (mode) {
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            2 -> fragment.showHelpDialog(R.string.air_quality_help_aqi_title, R.string.air_quality_help_aqi_message, AirComponent.AQI)
            3 -> fragment.showHelpDialog(R.string.air_quality_help_co_title, R.string.air_quality_help_co_message, AirComponent.CO)
            4 -> fragment.showHelpDialog(R.string.air_quality_help_dust_title, R.string.air_quality_help_dust_message, AirComponent.DUST)
            else -> fragment.showHelpDialog(R.string.air_quality_help_aod_title, R.string.air_quality_help_aod_message, AirComponent.AOD)
        }
    }
}

class HelpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/**
 * The air quality screen's toolbar menu, its scroll view's insets (the navigation bar's height
 * below the content) and its chart chips (the chosen component is drawn).
 */
class MenuItemListener(private val fragment: AirQualityFragment) : Toolbar.OnMenuItemClickListener,
    OnApplyWindowInsetsListener, ChipGroup.OnCheckedStateChangeListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = item.itemId == R.id.action_help && openAirQualityHelp(fragment)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        val id = checkedIds.firstOrNull() ?: return
        fragment.selectedComponent = when (id) {
            R.id.chip_aod -> AirComponent.AOD
            R.id.chip_co -> AirComponent.CO
            R.id.chip_dust -> AirComponent.DUST
            R.id.chip_pm2_5 -> AirComponent.PM2_5
            R.id.chip_pm10 -> AirComponent.PM10
            R.id.chip_o3 -> AirComponent.O3
            R.id.chip_no2 -> AirComponent.NO2
            R.id.chip_so2 -> AirComponent.SO2
            else -> AirComponent.AQI
        }
        fragment.binding.forecastChartDataTypeLabel.text = group.requireViewById<android.widget.TextView>(id).text
        if (fragment.airPollutionForecast.isNotEmpty()) fragment.updateBarChart()
    }
}

/**
 * Modes 0 and 2: lift the air quality / day details screen's app bar while its content is scrolled;
 * 1: the current weather details screen shows its toolbar title once the expanded title is scrolled away.
 */
class ScrollChangeListener(private val fragment: Any, private val mode: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            1 -> (fragment as CurrentWeatherDetailsFragment).binding.appBar.title.visibility =
                if (scrollY > fragment.binding.expandedToolbarTitle.bottom) View.VISIBLE else View.INVISIBLE
            0 -> ((fragment as AirQualityFragment).binding.appbarLayout.root as? AppBarLayout)?.isLifted = scrollY > 0
            11 -> ((fragment as com.beltalia.michael.weather.ui.views.help.HelpAirQualityFragment).binding.appbarLayout.root as? AppBarLayout)?.isLifted = scrollY > 0
            2 -> ((fragment as com.beltalia.michael.weather.ui.views.DayDetailsFragment).binding.appbarBinding.root as? AppBarLayout)?.isLifted = scrollY > 0
            12 -> (fragment as com.beltalia.michael.weather.ui.views.premium.MyPremiumFragment).binding.appbarLayout.title.visibility =
                if (scrollY > fragment.binding.expandedToolbarTitle.bottom) View.VISIBLE else View.INVISIBLE
        }
    }
}

/** Axis labels as whole numbers. */
class ZeroBasedFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String = value.toInt().toString()
}

/** Draws the bars with rounded top corners of radius pixels. */
class CustomRoundedBarChartRenderer(chart: BarChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    BarChartRenderer(chart, animator, viewPortHandler) {
    var radius = 0

    override fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) {
        canvas.drawRoundRect(bar, radius.toFloat(), radius.toFloat(), paint)
        canvas.drawRect(bar.left, minOf(bar.top + radius, bar.bottom), bar.right, bar.bottom, paint)
    }
}
