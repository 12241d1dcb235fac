package unnamed

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.chip.ChipGroup
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil

// The pollen screen's readings under the names it reads them by.
val AirPollution.time: Long? get() = timestamp
val AirPollution.alder: Double? get() = alderPollen
val AirPollution.birch: Double? get() = birchPollen
val AirPollution.grass: Double? get() = grassPollen
val AirPollution.mugwort: Double? get() = mugwortPollen
val AirPollution.olive: Double? get() = olivePollen
val AirPollution.ragweed: Double? get() = ragweedPollen

/** The pollen chart's default axis maximum per type (grains per m³), as the screen keeps it. */
private fun defaultMaximum(type: PollenType) = when (type) {
    PollenType.ALDER -> 50.0
    PollenType.BIRCH, PollenType.GRASS -> 24.0
    PollenType.MUGWORT -> 150.0
    PollenType.OLIVE, PollenType.RAGWEED -> 70.0
}

/** The colour of a pollen count: none, then bands at a tenth, three tenths, six tenths and all of the type's default maximum. */
fun getPollenLevelColor(type: PollenType, value: Double): Int {
    val band = doubleArrayOf(0.0, 0.1, 0.3, 0.6, 1.0).indexOfFirst { value <= it * defaultMaximum(type) }
    return intArrayOf(R.color.aqi_color_1, R.color.aqi_color_2, R.color.aqi_color_3, R.color.aqi_color_4, R.color.aqi_color_5,
        R.color.aqi_color_6)[if (band < 0) 5 else band]
}

object MathUtils {
    /** [value] rounded up to a multiple of [step] (the other two arguments are the same step as the callers pass it). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun roundToStep(value: Int, step: Int, stepAgain: Int, stepOnceMore: Int): Int = ceil(value / step.toDouble()).toInt() * step
}

/** The selected place, as the pollen screen reads it. */
class PollenRepository(private val application: Application) {
    fun getSelectedPlace(): LiveData<Place?> =
        MutableLiveData(BlockingRunner.performBlocking(AppDatabase.getInstance(application).getPlaceDao().database, true, false, ConfigBlock(21)) as Place?)
}

/**
 * The pollen readings of one day of the selected place's stored air quality forecast, in the
 * place's time zone: day 0 is the first forecast day, changeDay moves on or back.
 */
class PollenViewModel(application: Application) : AndroidViewModel(application) {
    val repository = PollenRepository(application)
    private val day = MutableLiveData(0)

    val pollenData: LiveData<List<AirPollution>> = day.map { offset ->
        val database = AppDatabase.getInstance(application)
        val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
            ?: return@map emptyList()
        val zone = CurrentWeatherRepository(application).currentWeather(place.id)?.timezone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        val rows = (BlockingRunner.performBlocking(database.getAirPollutionDao().database, true, false, WeatherQueryFunction(place.id, 0)) as List<*>)
            .filterIsInstance<AirPollution>().filter { it.dataType == WeatherDataType.FORECAST && it.timestamp != null }.sortedBy { it.timestamp }
        fun dayOf(millis: Long) = Calendar.getInstance(zone).apply { timeInMillis = millis; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val first = rows.firstOrNull() ?: return@map emptyList()
        val start = dayOf(first.timestamp!!).apply { add(Calendar.DAY_OF_MONTH, offset) }.timeInMillis
        val end = dayOf(first.timestamp).apply { add(Calendar.DAY_OF_MONTH, offset + 1) }.timeInMillis
        rows.filter { it.timestamp!! in start until end }
    }

    fun changeDay(offset: Int) {
        day.value = (day.value ?: 0) + offset
    }
}

/** The views of fragment_pollen the pollen screen uses. */
class FragmentPollenBinding(val root: View) {
    val appbarLayout = AppBarBinding.bind(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: androidx.core.widget.NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val expandedToolbarTitle: TextView = root.requireViewById(R.id.expanded_toolbar_title)
    val pollenContainer: android.view.ViewGroup = root.requireViewById(R.id.pollen_container)
    val pollenForecastContainer: View = root.requireViewById(R.id.pollen_forecast_container)
    val pollenAvailabilityContainer: View = root.requireViewById(R.id.pollen_availability_container)
    val dataUnitNote: View = root.requireViewById(R.id.data_unit_note)
    val pollenBarChart: BarChart = root.requireViewById(R.id.pollen_bar_chart)
    val previousDayButton: View = root.requireViewById(R.id.previous_day_button)
    val nextDayButton: View = root.requireViewById(R.id.next_day_button)
    val pollenTypeChipGroup: ChipGroup = root.requireViewById(R.id.pollen_type_chip_group)
    val pollenForecastType: TextView = root.requireViewById(R.id.pollen_forecast_type)

    companion object {
        @JvmStatic
        fun bind(root: View) = FragmentPollenBinding(root)
    }
}

/** A bar's label on the pollen chart: the hour, with the weekday when asked. */
fun PollenLabelFormatter.getDayLabel(withDay: Boolean) = formatTime(withDay)
