package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.bottomsheets.MoonForecastBottomSheet
import com.beltalia.michael.weather.ui.bottomsheets.SunForecastBottomSheet
import com.google.android.material.chip.Chip
import com.beltalia.michael.weather.ui.customviews.ValueItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** What the detail sheets show where a value is not stored. */
const val NO_VALUE = "–"

/** The sun and moon sheets' days: the stored daily forecast rows. */
typealias DayForecast = Day

val Day.day_id: Int? get() = id

/** A tapped day of a week overview; each sheet overrides one of the two names, the other hands on. */
interface DaySelectionListener {
    fun onDaySelected(day: Day): Unit = onDayClicked(day)

    fun onDayClicked(day: Day): Unit = onDaySelected(day)
}

/** The stored daily forecasts of the selected place, as the forecast sheets read them. */
class ForecastRepository(private val application: Application) {
    fun getDailyForecasts(): LiveData<DayPageData?> = DayPageState(application).liveData()
}

/** The detail screens' navigation helpers. */
object DetailsNavigation {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navigate(navController: NavController, resId: Int, args: Bundle?, mask: Int = 0) =
        NavigationHelper.navigate(navController, resId, args, mask)
}

/** Logs a screen's event (the analytics instance is the app's Firebase analytics). */
@Suppress("UNUSED_PARAMETER")
fun ViewModelBuilder.logEvent(analytics: Analytics, name: String) = AnalyticsLogger.logEvent(name)

@Suppress("UNUSED_PARAMETER")
fun AnalyticsLogger.logEvent(analytics: Analytics, name: String) = logEvent(name)

fun ViewModelBuilder.resolveConfiguration(kind: Int, context: Context, themed: Context, attr: Int, default: Int) =
    resolveAttributeConfiguration(kind, context, themed, attr, default)

/** A time of [day] in its place's time zone; null when not stored. */
fun dayTime(day: Day, millis: Long?): String? = millis?.let {
    DateFormat.getTimeInstance(DateFormat.SHORT).apply { day.timezone?.let { zone -> timeZone = TimeZone.getTimeZone(zone) } }.format(Date(it))
}

/** The weekday and date of [day] in its place's time zone. */
fun dayDate(day: Day): String = day.timestamp?.let {
    SimpleDateFormat("EEE d MMM", Locale.getDefault()).apply { day.timezone?.let { zone -> timeZone = TimeZone.getTimeZone(zone) } }.format(Date(it))
} ?: NO_VALUE

/** Minutes of daylight between sunrise and sunset; null when either is not stored. */
fun dayLengthMinutes(day: Day): Long? {
    val sunrise = day.sunrise ?: return null
    val sunset = day.sunset ?: return null
    return (sunset - sunrise) / 60_000
}

/** One row a day: its columns side by side; a tap hands the day to the listener. */
class DayRowsAdapter(private val days: List<Day>, private val listener: DaySelectionListener, private val columns: (Day) -> List<String?>) :
    RecyclerView.Adapter<DayRowsAdapter.Holder>() {
    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 24, 0, 24)
    })

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = days[position]
        holder.row.removeAllViews()
        for (text in columns(day)) holder.row.addView(TextView(holder.row.context).apply {
            this.text = text ?: NO_VALUE
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        })
        holder.row.setOnClickListener { listener.onDayClicked(day) }
    }
}

/** The views of bottom_sheet_sun_forecast the sun sheet uses. */
class SunForecastBinding(val root: LinearLayout, val daytimeDifferenceChip: Chip, val placeName: TextView, val recyclerViewSunForecast: RecyclerView)

/** The views of bottom_sheet_moon_forecast the moon sheet uses. */
class MoonSheetBinding(val root: View, val placeName: TextView, val recyclerViewMoonForecast: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = MoonSheetBinding(root, root.requireViewById(R.id.place_name), root.requireViewById(R.id.recycler_view_moon_forecast))
    }
}

/** The sun sheet: sunrise, sunset and day length of each stored day, and how the day length changes from the first day to the next. */
fun showSunForecast(sheet: SunForecastBottomSheet, data: DayPageData) {
    val context = sheet.requireContext()
    sheet.place = data.place
    sheet.binding.placeName.text = data.place.name
    val first = data.days.getOrNull(0)?.let(::dayLengthMinutes)
    val next = data.days.getOrNull(1)?.let(::dayLengthMinutes)
    sheet.binding.daytimeDifferenceChip.text =
        if (first != null && next != null) context.getString(R.string.details_daytime_difference, next - first) else NO_VALUE
    sheet.binding.recyclerViewSunForecast.layoutManager = LinearLayoutManager(context)
    sheet.binding.recyclerViewSunForecast.adapter = DayRowsAdapter(data.days, sheet) { day ->
        listOf(dayDate(day), dayTime(day, day.sunrise), dayTime(day, day.sunset),
            dayLengthMinutes(day)?.let { context.getString(R.string.details_day_length, it / 60, it % 60) })
    }
}

/** The moon sheet: moonrise, moonset and the moon phase of each stored day. */
fun showMoonForecast(sheet: MoonForecastBottomSheet, data: DayPageData) {
    val context = sheet.requireContext()
    val binding = sheet._binding ?: return
    sheet.sharedViewModel = data.place
    binding.placeName.text = data.place.name
    binding.recyclerViewMoonForecast.layoutManager = LinearLayoutManager(context)
    binding.recyclerViewMoonForecast.adapter = DayRowsAdapter(data.days, sheet) { day ->
        listOf(dayDate(day), dayTime(day, day.moonrise), dayTime(day, day.moonset), day.moonPhase?.let { MoonPhase(context, it).getPhaseName(false) })
    }
}

/** The alert sheet's view model: created with the sheet, the alert itself comes as its argument. */
class AlertViewModel : androidx.lifecycle.ViewModel()

/** The views of bottom_sheet_weather_alert_details the alert sheet uses. */
class AlertDetailsBinding(
    val root: LinearLayout,
    val alertActiveDot: android.widget.ImageView,
    val alertActiveIndicator: LinearLayout,
    val alertDescription: TextView,
    val alertEndContainer: View,
    val alertEndTime: TextView,
    val alertInfoContainer: View,
    val alertSender: TextView,
    val alertStartContainer: View,
    val alertStartTime: TextView,
    val alertTitle: TextView,
    val placeName: TextView,
    val shareAlertButton: android.widget.ImageButton,
)

/** The active alert's dot grows and shrinks smoothly (a cosine ease in and out). */
class PulseInterpolator(private val mode: Int) : android.view.animation.Interpolator {
    override fun getInterpolation(input: Float) = (Math.cos((input + 1) * Math.PI) / 2 + 0.5).toFloat()
}

/** Clicks of the detail sheets (the owner); mode 1: the share sheet shares its card, 2: the alert sheet opens the share sheet on its alert. */
class AllDetailsClickListener(private val owner: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            1 -> shareContent(owner as com.beltalia.michael.weather.ui.bottomsheets.ShareContentBottomSheet)
            2 -> {
                val sheet = owner as com.beltalia.michael.weather.ui.bottomsheets.WeatherAlertDetailsBottomSheet
                androidx.lifecycle.ViewModelProvider(sheet.requireActivity())[WeatherDetailsViewModel::class.java].forecast.value = sheet.place to sheet.weatherAlert
                openShareSheet(sheet.requireActivity() as androidx.appcompat.app.AppCompatActivity, "alert")
            }
        }
    }
}

/** The views of fragment_help_air_quality the help screen keeps: app bar, info button, title, scroll view. */
class HelpAirQualityBinding(
    val root: androidx.coordinatorlayout.widget.CoordinatorLayout,
    @JvmField val appbarLayout: AppBarBinding,
    @JvmField val aqiInfoButton: com.google.android.material.button.MaterialButton,
    @JvmField val expandedToolbarTitle: TextView,
    @JvmField val nestedScrollView: androidx.core.widget.NestedScrollView,
)

/** The help screen's return transition: a slide towards the bottom edge, spread by side propagation. */
class HelpSlideTransition : androidx.transition.Slide() {
    var slideCalculator: Int
        get() = slideEdge
        set(value) { slideEdge = value }

    companion object {
        const val EDGE_CALCULATOR = android.view.Gravity.BOTTOM
    }
}

/** The tags ViewCompat keeps on views: the running property animators. */
object HelpViewTags {
    val viewPropertyAnimators = java.util.WeakHashMap<View, Any>()
}

/** Clicks of the air quality help (the owner): 0 goes back, 1 explains the index. */
class HelpClickListener(private val owner: com.beltalia.michael.weather.ui.views.help.HelpAirQualityFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> com.google.android.material.dialog.MaterialAlertDialogBuilder(owner.requireContext())
                .setTitle(R.string.air_quality_help_aqi_title)
                .setMessage(R.string.air_quality_help_aqi_message)
                .setPositiveButton(R.string.ok, HelpDialogClickListener())
                .show()
        }
    }
}

/**
 * The air quality screen's help item opens the air quality help over the screen, as its child (the
 * navigation graph has no route to it); Back returns to the screen.
 */
fun openAirQualityHelp(fragment: Fragment): Boolean {
    val root = fragment.requireView()
    if (root.id == View.NO_ID) root.id = View.generateViewId()
    fragment.childFragmentManager.beginTransaction()
        .add(root.id, com.beltalia.michael.weather.ui.views.help.HelpAirQualityFragment())
        .addToBackStack(null)
        .commit()
    return true
}

/** The views of bottom_sheet_hour_details the hour sheet uses. */
class BottomSheetHourDetailsBinding(val root: View) {
    class BasicData(root: View) {
        val weatherIcon: View = root.requireViewById(R.id.weather_icon)
        val temperature: TextView = root.requireViewById(R.id.temperature)
        val weatherDescription: TextView = root.requireViewById(R.id.weather_description)
        val feelsLike: TextView = root.requireViewById(R.id.feels_like)
        val windIcon: android.widget.ImageView = root.requireViewById(R.id.wind_icon)
        val uvIcon: android.widget.ImageView = root.requireViewById(R.id.uv_icon)
    }

    val bsHeader: TextView = root.requireViewById(R.id.bs_header)
    val placeName: TextView = root.requireViewById(R.id.place_name)
    val chipSunrise: Chip = root.requireViewById(R.id.chip_sunrise)
    val chipSunset: Chip = root.requireViewById(R.id.chip_sunset)
    val basicWeatherDataContainer = BasicData(root.requireViewById(R.id.basic_weather_data_container))
    val valuesContainer: View = root.requireViewById(R.id.values_container)
    val precipitationDataContainer: View = root.requireViewById(R.id.precipitation_data_container)
    val windDataContainer: View = root.requireViewById(R.id.wind_data_container)
    val clouds: ValueItem = root.requireViewById(R.id.clouds)
    val uvIndex: ValueItem = root.requireViewById(R.id.uv_index)
    val humidity: ValueItem = root.requireViewById(R.id.humidity)
    val pressure: ValueItem = root.requireViewById(R.id.pressure)
    val pop: ValueItem = root.requireViewById(R.id.pop)
    val rainVolume: ValueItem = root.requireViewById(R.id.rain_volume)
    val snowVolume: ValueItem = root.requireViewById(R.id.snow_volume)
    val wind: ValueItem = root.requireViewById(R.id.wind)
    val gusts: ValueItem = root.requireViewById(R.id.gusts)
    val allDetailsButton: View = root.requireViewById(R.id.all_details_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, container: ViewGroup?, attach: Boolean) =
            BottomSheetHourDetailsBinding(inflater.inflate(R.layout.bottom_sheet_hour_details, container, attach))
    }
}

/** The hour sheet's value helpers: an hour's values in the units the user has chosen; a value not stored shows NO_VALUE. */
class HourValueTools(val context: Context, private val mode: Int) {
    private val formatter = WeatherFormatter(context)

    fun isNight(hour: HourlyForecast) = formatter.isNightForHourly(hour)

    fun setWeatherIcon(view: android.widget.ImageView, hour: HourlyForecast, isNight: Boolean) =
        view.setImageResource(formatter.getIconResource(hour.weatherId, hour.weatherIcon, !isNight, isNight))

    fun setWeatherDescription(view: TextView, description: String) {
        view.text = formatter.localizeCondition(description)
    }

    /** The main temperature, or the felt one as "Feels like …". */
    fun setTemperature(view: TextView, value: Double?, main: Boolean) {
        val text = value?.let { WeatherFormatter.formatTemperature(formatter, it) } ?: NO_VALUE
        view.text = if (main) text else context.getString(R.string.ph_temp_feels, text)
    }

    /** The wind mark shows for strong gusts. */
    fun setWindIcon(gust: Double?, view: android.widget.ImageView, hideOtherwise: Boolean) {
        if (WeatherFormatter.isStrongWind(gust)) view.visibility = View.VISIBLE else if (hideOtherwise) view.visibility = View.GONE
    }

    /** The UV mark shows for a high UV index. */
    fun setUvIcon(uvIndex: Double?, view: android.widget.ImageView, hideOtherwise: Boolean) {
        if (WeatherFormatter.isHigh(uvIndex)) view.visibility = View.VISIBLE else if (hideOtherwise) view.visibility = View.GONE
    }

    fun setClouds(item: ValueItem, value: Double?) = item.setValue(value?.let { formatter.formatPercent(it) } ?: NO_VALUE)

    fun setUvIndex(item: ValueItem, value: Double?) = item.setValue(value?.let { formatter.formatWholeValue(it, true) } ?: NO_VALUE)

    fun setHumidity(item: ValueItem, value: Double?) = item.setValue(value?.let { formatter.formatPercent(it) } ?: NO_VALUE)

    fun setPressure(item: ValueItem, value: Double?) = item.setValue(value?.let { formatter.formatPressure(it, false) } ?: NO_VALUE)

    /** The chance of precipitation, stored as a share of 1. */
    fun setPrecipitationProbability(item: ValueItem, value: Double?) =
        item.setValue(value?.let { formatter.formatPercent(it * 100) } ?: NO_VALUE)

    fun setPrecipitationVolume(item: ValueItem, value: Double?) =
        item.setValue(value?.let { formatter.formatPrecipitation(it, false, false) } ?: NO_VALUE)

    fun setWindSpeed(item: ValueItem, value: Double) = item.setValue(formatter.formatWind(value, false))

    fun getWindDirection(degrees: Double, compact: Boolean): String = formatter.describeWindDirection(degrees, compact)

    fun setGusts(item: ValueItem, value: Double?) = item.setValue(value?.let { formatter.formatGust(it, false) } ?: NO_VALUE)
}

/** The stored hourly forecast rows, as the hour sheet reads them. */
class HourlyRows(private val database: androidx.room.RoomDatabase) {
    /** The stored hour of this id (it must be stored). */
    fun getHourlyForecast(id: Long): HourlyForecast {
        val placeId = BlockingRunner.performBlocking(database, true, false) { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare("SELECT internal_place_id FROM hourly_forecast WHERE id = ?").use { it.bindLong(1, id); it.step(); it.getLong(0) }
        } as Long
        val hours = BlockingRunner.performBlocking(database, true, false, HourlyForecastQuery(placeId.toInt(), 0L, Long.MAX_VALUE)) as List<*>
        return hours.filterIsInstance<HourlyForecast>().first { it.id?.toLong() == id }
    }
}
