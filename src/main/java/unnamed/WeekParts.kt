package unnamed

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.bottomsheets.WeekForecastBottomSheet
import com.beltalia.michael.weather.ui.views.ForecastFragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/*
 * The week forecast screen (ForecastFragment: the week list and the forecast tiles) and its sheet
 * of charts per value (WeekForecastBottomSheet), as their callers name their parts.
 */

/** The value types the week sheet charts; the forecast screen sends one by its name. */
typealias ValueType = WeatherField

/** The Mobile Ads request the banner loads. */
typealias AdRequestBuilder = AdRequest.Builder

fun AdLoadRequest(builder: AdRequest.Builder): AdRequest = builder.build()

fun Analytics.defaultInstance() = this

/** The stored place's days for the week screens: the selected place and the place table, followed live. */
class WeekPlacesRepository(private val application: Application) {
    private val database = AppDatabase.getInstance(application)

    /** The saved places with the selected one. */
    fun getPlaces(): LiveData<List<Place>> = database.invalidationTracker.createLiveData(arrayOf("place"), false, Callable {
        val saved = (BlockingRunner.performBlocking(database, true, false, ConfigBlock(20)) as List<*>).filterIsInstance<Place>()
        val selected = BlockingRunner.performBlocking(database, true, false, ConfigBlock(21)) as Place?
        if (selected == null || saved.any { it.id == selected.id }) saved else listOf(selected) + saved
    })
}

val WeatherDetailsViewModel.placesRepository get() = WeekPlacesRepository(getApplication())

/** The selected place, as the week sheet reads it. */
val WeatherDetailsViewModel.selectedPlace: LiveData<Place?>
    get() = MutableLiveData(BlockingRunner.performBlocking(AppDatabase.getInstance(getApplication()), true, false, ConfigBlock(21)) as Place?)

/** The place's stored days, earliest first, at most [days] of them; a refresh that stores new ones shows at once. */
fun WeatherDetailsViewModel.getWeekForecast(place: Place, days: Int): LiveData<List<Day>> {
    val database = AppDatabase.getInstance(getApplication())
    return database.invalidationTracker.createLiveData(arrayOf("daily_forecast"), false, Callable {
        (BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(place.id, 4)) as List<*>).filterIsInstance<Day>().take(days)
    })
}

/** The latest stored news article of the place's week (the AI part writes it), null while none is stored. */
@Suppress("UNUSED_PARAMETER")
fun WeatherDetailsViewModel.loadNewsArticle(place: Place, forecastData: List<ForecastItem>): LiveData<String?> {
    val database = AppDatabase.getInstance(getApplication())
    return database.invalidationTracker.createLiveData(arrayOf("forecast_summary"), false, Callable {
        database.query("SELECT summary FROM forecast_summary WHERE place_id = ? AND forecast_type = ? ORDER BY creation_date DESC LIMIT 1",
            arrayOf<Any?>(place.id, SummaryType.WEEK_FORECAST_NEWS_ARTICLE.name)).use { if (it.moveToFirst()) it.getString(0) else null }
    })
}

fun RemoteConfigHolder(kind: Int) = RemoteConfigHolder()
val RemoteConfigHolder.instance: Any get() = remoteConfig
val RemoteConfigViewModel.remoteConfigurations get() = configHolder

/** Runs the remote config's own tasks on the calling thread. */
val FirebaseRemoteConfig.executor: Executor get() = Executor { it.run() }
fun RemoteConfigSettings(kind: Int) = FirebaseRemoteConfigSettings.Builder()
fun RemoteConfigSettings(builder: FirebaseRemoteConfigSettings.Builder): FirebaseRemoteConfigSettings = builder.build()
fun FirebaseRemoteConfigSettings.Builder.setMinimumFetchInterval(seconds: Long): FirebaseRemoteConfigSettings.Builder = setMinimumFetchIntervalInSeconds(seconds)

/** Kind 0: sets the remote config's settings. */
class ConfigSettingsTask(private val kind: Int, private val remoteConfig: FirebaseRemoteConfig, private val settings: FirebaseRemoteConfigSettings) : Callable<Task<Void>> {
    override fun call(): Task<Void> = remoteConfig.setConfigSettingsAsync(settings)
}

/** Kind 1: a finished fetch is activated. */
class FetchCompleteListener(private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) FirebaseRemoteConfig.getInstance().activate()
    }
}

/** The app's launches so far, counted in the configurations store. */
fun Notifier.getUsageCount(): Long = launchCount()

/** Whether the week's AI article trial was already taken, in the configurations store; false when nothing is stored. */
class AiTrialStateQuery(val result: Ref.BooleanRef, val configurations: Notifier, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = configurations.context.configurationsStore.data.map { it[aiTrialKey] ?: false }.first()
    }

    companion object {
        val aiTrialKey = booleanPreferencesKey("ai_news_article_trial_used")
    }
}

/** The provider a unit preference names, as the week screens read it. */
fun ClockPreferences.getUnitPreference(): String = weatherProvider
fun ClockPreferences.getUnit(parameter: WeatherParameter) = getUnitBlocking(parameter)

val Day.precipitation get() = rainVolume
val Day.snowfall get() = snowVolume

object UnitConverter {
    @JvmStatic
    fun convertSpeed(speed: Double, unit: MeasureUnit) = WeatherUtils3.convertWindSpeed(speed, unit)
}

/** The kotlin helpers the chart axes call: concat joins two strings, roundDownSum rounds (a + b) down to a step c, in steps of d. */
object WeekChartMath {
    @JvmStatic
    fun concat(first: String, second: String) = first + second

    @JvmStatic
    fun roundDownSum(first: Int, second: Int, step: Int, multiple: Int) = (first + second) / step * multiple
}

fun SurfaceColorResolver.getColor(context: Context, level: Int) = resolve(context, level)

/** The chart's data; an empty one while none is set. */
val LineChart.lineData: LineData get() = data ?: LineData()
val BarChart.barData: BarData get() = data ?: BarData()
/** The bar data counts its entries anew. */
fun BarData.notifyDataChanged() = entryCount
val LineChart.viewPortHandler get() = ViewPortHandler()
/** The value-to-pixel transformer of a chart: the stand-in chart places its values itself. */
val BarLineChartBase.transformer: BarLineChartBase get() = this

/** The x axis labels of the week charts: their colours (today's, the others') and typeface. */
class XAxisLabelRenderer(val viewPortHandler: ViewPortHandler, val axis: XAxis, val transformer: BarLineChartBase, val colors: List<Int>, val typefaces: List<Typeface>)

fun BarLineChartBase.setXAxisRenderer(renderer: XAxisLabelRenderer) {
    renderer.axis.textColor = renderer.colors.last()
}

/** Fills the entries of the value anew (the snow bars' colours included). */
fun UnitFormats.prepareData(type: WeatherField) {
    secondaryColors.clear()
    populateEntries(type)
}

fun UnitFormats.createBarData(type: WeatherField, drawValues: Boolean, twoSeries: Boolean) = createBarData(type, context, drawValues, twoSeries)
fun UnitFormats.createLineData(type: WeatherField) = createLineData(type, context)
fun UnitFormats.Companion.setBarData(provider: UnitFormats, chart: BarChart, data: BarData) = showBars(provider, chart, data)

/** The chip group's checkable state under the names the week sheet reads: the chips by id. */
class ChipChecks(private val group: ChipGroup) {
    @JvmField val chipsById: HashMap<Int, Chip> = HashMap((0 until group.childCount).mapNotNull { group.getChildAt(it) as? Chip }.associateBy { it.id })

    /** Checks the chip; true when that changed the group. */
    fun check(chip: Chip): Boolean {
        val changed = !chip.isChecked
        group.check(chip.id)
        return changed
    }
}

val ChipGroup.chipChecks get() = ChipChecks(this)

/** The week forecast list's views (fragment_forecast). */
class FragmentForecastBinding(val root: View) {
    val appbarLayout = ForecastAppBar(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val loadingPage = LoadingPage(root.requireViewById(R.id.loading_page))
    val weekForecastList: RecyclerView = root.requireViewById(R.id.week_forecast_list)
    val forecastTiles: LinearLayout = root.requireViewById(R.id.forecast_tiles)
    val newsArticleContainer: View = root.requireViewById(R.id.news_article_container)
    val newsArticle: TextView = root.requireViewById(R.id.news_article)
    val buttonShowNewsArticle: View = root.requireViewById(R.id.button_show_news_article)
    val generatedSummaryUpgradeNote: View = root.requireViewById(R.id.generated_summary_upgrade_note)
    val generatedSummaryUpgradeNoteMessage: View = root.requireViewById(R.id.generated_summary_upgrade_note_message)
    val tryAiSummaryButton: ExtendedFloatingActionButton = root.requireViewById(R.id.try_ai_summary_button)
    val adViewForecast: AdView = root.requireViewById(R.id.ad_view_forecast)

    class ForecastAppBar(val root: View) {
        val toolbar: MaterialToolbar = root.requireViewById(R.id.toolbar)
        val collapsedToolbarTitle: TextView = root.requireViewById(R.id.collapsed_toolbar_title)
    }

    class LoadingPage(val root: View)

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            FragmentForecastBinding(inflater.inflate(R.layout.fragment_forecast, container, attach))
    }
}

fun ContentSheetBinding.Companion.inflate(inflater: LayoutInflater, container: ViewGroup?) =
    bind(inflater.inflate(R.layout.fragment_day_details, container, false))

/** The week sheet's views (bottom_sheet_week_forecast). */
class BottomSheetWeekForecastBinding(val root: ViewGroup) {
    val placeName: TextView = root.requireViewById(R.id.place_name)
    val dataTypeChipGroup: ChipGroup = root.requireViewById(R.id.data_type_chip_group)
    val typeOverviewChip: Chip = root.requireViewById(R.id.type_overview_chip)
    val typePrecipitationChip: Chip = root.requireViewById(R.id.type_precipitation_chip)
    val typeWindChip: Chip = root.requireViewById(R.id.type_wind_chip)
    val typeGustsChip: Chip = root.requireViewById(R.id.type_gusts_chip)
    val typeCloudinessChip: Chip = root.requireViewById(R.id.type_cloudiness_chip)
    val typeHumidityChip: Chip = root.requireViewById(R.id.type_humidity_chip)
    val typePressureChip: Chip = root.requireViewById(R.id.type_pressure_chip)
    val chartContainer: View = root.requireViewById(R.id.chart_container)
    val barChart: BarChart = root.requireViewById(R.id.bar_chart)
    val lineChart: LineChart = root.requireViewById(R.id.line_chart)
    val primaryForecastContainer: View = root.requireViewById(R.id.primary_forecast_container)
    val primaryForecast: TextView = root.requireViewById(R.id.primary_forecast)
    val primaryForecastIcon: ImageView = root.requireViewById(R.id.primary_forecast_icon)
    val secondaryForecastContainer: View = root.requireViewById(R.id.secondary_forecast_container)
    val secondaryForecast: TextView = root.requireViewById(R.id.secondary_forecast)
    val secondaryForecastIcon: ImageView = root.requireViewById(R.id.secondary_forecast_icon)
    val generatedSummaryContainer: View = root.requireViewById(R.id.generated_summary_container)
    val generatedSummary: TextView = root.requireViewById(R.id.generated_summary)
    val aiGeneratedChip: Chip = root.requireViewById(R.id.ai_generated_chip)
    val generatedSummaryUpgradeNoteMessage: View = root.requireViewById(R.id.generated_summary_upgrade_note_message)
    val newsArticleContainer: View = root.requireViewById(R.id.news_article_container)
    val speakButton: View = root.requireViewById(R.id.speak_button)

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            BottomSheetWeekForecastBinding(inflater.inflate(R.layout.bottom_sheet_week_forecast, container, attach) as ViewGroup)
    }
}

/** A tile of the forecast screen: a value of the week, its label and its highest value in the stored unit. */
class ForecastItem(val valueType: WeatherField, val label: Int, val value: String)

/** The tiles the forecast screen shows for the place's days: each chartable value with its week's highest. */
fun forecastItems(context: Context, days: List<Day>): List<ForecastItem> {
    val formatter = WeatherFormatter(context)
    fun highest(value: (Day) -> Double?) = days.mapNotNull(value).maxOrNull()
    fun item(type: WeatherField, label: Int, value: Double?, format: (Double) -> String) =
        ForecastItem(type, label, value?.let(format) ?: NO_VALUE)
    return listOf(
        item(WeatherField.PRECIPITATION, R.string.precipitation, highest { it.precipitation }) { formatter.formatPrecipitation(it, false, false) },
        item(WeatherField.WIND_SPEED, R.string.wind_speed, highest { it.windSpeed }) { formatter.formatWind(it, false) },
        item(WeatherField.WIND_GUST, R.string.week_gusts, highest { it.windGust }) { formatter.formatGust(it, false) },
        item(WeatherField.CLOUDS, R.string.cloudiness, highest { it.clouds }) { formatter.formatWholePercent(it, false) },
        item(WeatherField.UV_INDEX, R.string.week_uv_index, highest { it.uvIndexMax }) { formatter.formatForSource(it) },
        item(WeatherField.HUMIDITY, R.string.humidity, highest { it.humidity }) { formatter.formatWholePercent(it, false) },
        item(WeatherField.PRESSURE, R.string.pressure, highest { it.pressure }) { formatter.formatPressure(it, false) })
}

/** Makes a tile's view: its label over its value. */
class ForecastItemViewFactory(private val context: Context) {
    fun createView(item: ForecastItem): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        isClickable = true
        addView(TextView(context).apply { setText(item.label) })
        addView(TextView(context).apply { text = item.value })
    }
}

/** A tile's tap (kind 1) opens the week sheet on its value. */
class ForecastItemClickListener(private val fragment: ForecastFragment, private val item: ForecastItem, private val container: FrameLayout, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openWeekForecastSheet(item.valueType, false)
}

/** The week list: a row per stored day with its date, weather, highest and lowest temperature and precipitation. */
class WeekForecastAdapter(private val days: List<Day>) : RecyclerView.Adapter<WeekForecastAdapter.DayHolder>() {
    class DayHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = days.size

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = days[position]
        val context = holder.row.context
        val formatter = WeatherFormatter(context)
        val date = DateFormatter(context).apply { setTimeAndZone(day.timestamp, day.timezone) }
        val precipitation = if (day.rainVolume == null && day.snowVolume == null) null else (day.rainVolume ?: 0.0) + (day.snowVolume ?: 0.0)
        holder.row.removeAllViews()
        for (text in listOf(DateFormatter.dayLabel(date, true, false, false, 30), day.weatherDescription ?: NO_VALUE,
                day.tempMax?.let { WeatherFormatter.formatTemperature(formatter, it) } ?: NO_VALUE,
                day.tempMin?.let { WeatherFormatter.formatTemperature(formatter, it) } ?: NO_VALUE,
                precipitation?.let { formatter.formatPrecipitation(it, false, false) } ?: NO_VALUE)) {
            holder.row.addView(TextView(context).apply { this.text = text; setPadding(0, 0, 24, 0) })
        }
    }
}

/** Once the forecast screen's views are laid out (kind 28), its postponed enter transition starts. */
class DispatchRunnable(private val kind: Int, private val view: View, private val fragment: ForecastFragment) : Runnable {
    override fun run() = fragment.startPostponedEnterTransition()
}

/** The forecast screen's toolbar menu (handed to the host) and its scroll view's keyboard inset. */
class ForecastViewListener(private val fragment: ForecastFragment) : Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = fragment.listener?.appMenuItemClicked(item) ?: false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        return insets
    }
}

/** The collapsed title shows once the list scrolled under the app bar. */
class ForecastScrollListener(private val fragment: ForecastFragment, private val kind: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.binding.appbarLayout.collapsedToolbarTitle.visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
    }
}

/**
 * What the forecast screen does with what it observes: 0 the places (the selected one's stored days
 * fill the week list and the tiles; none selected shows the no-place dialog), 1 the premium state.
 */
class ForecastStateCallback(private val fragment: ForecastFragment, private val kind: Int) : (Any?) -> Unit {
    /** The days followed for the selected place; another selected place replaces them. */
    private var week: LiveData<List<Day>>? = null

    override fun invoke(value: Any?) {
        if (kind == 1) {
            val isPremium = value as Boolean
            fragment.updateAdBanner(isPremium)
            fragment.updateAiNewsArticle(isPremium)
            return
        }
        val selected = (value as List<*>).filterIsInstance<Place>().firstOrNull { it.isSelected == true }
        fragment.updateNoPlaceSelectedDialog(selected != null)
        selected ?: return
        fragment.place = selected
        week?.removeObservers(fragment.viewLifecycleOwner)
        week = fragment.weatherViewModel.getWeekForecast(selected, 8)
        week!!.observe(fragment.viewLifecycleOwner) { days ->
            val context = fragment.requireContext()
            val binding = fragment.binding
            fragment.weekForecastAdapter = WeekForecastAdapter(days)
            binding.weekForecastList.layoutManager = LinearLayoutManager(context)
            binding.weekForecastList.adapter = fragment.weekForecastAdapter
            val items = forecastItems(context, days)
            fragment.forecastItems = items
            binding.forecastTiles.removeAllViews()
            val factory = ForecastItemViewFactory(context)
            for (item in items) {
                val container = FrameLayout(context)
                binding.forecastTiles.addView(container)
                fragment.addItemView(container, item, factory)
            }
            fragment.updateNewsArticleSection(items, false)
        }
    }
}

/** The news article of the week (or its absence) on the forecast screen. */
class NewsArticleCallback(private val fragment: ForecastFragment, private val updateNewsArticle: Boolean, private val forecastData: List<ForecastItem>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val article = value as String?
        fragment.binding.newsArticle.text = article
        fragment.binding.newsArticleContainer.visibility = if (article == null) View.GONE else View.VISIBLE
    }
}

/** The forecast screen's buttons: 0 the news article and 3 the AI trial open the sheet's overview, 2 the upgrade note the upgrade page. */
class ForecastClickListener(private val fragment: ForecastFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> DetailsNavigation.findNavController(fragment).navigate(R.id.upgradeFragment)
            else -> fragment.openWeekForecastSheet(WeatherField.OVERVIEW, kind == 3)
        }
    }
}

/** The dialog shown while no place is selected: it leads to the place search. */
class NoPlaceDialogFactory(private val context: Context, private val kind: Int) {
    @Suppress("UNUSED_PARAMETER")
    fun create(activity: Activity, navController: NavController, cancelable: Boolean): Dialog =
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.home_no_place)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.home_add_place) { _, _ -> navController.navigate(R.id.searchPlaceFragment) }
            .create()
}

/** Kind 0: the premium view model keeps no interstitial when none loaded. */
class InterstitialLoadCallback(private val viewModel: PremiumViewModel, private val kind: Int) {
    var loaded = false
    fun onAdFailedToLoad() { loaded = false }
}

val PremiumViewModel.appContext: Context get() = getApplication()

/** The week sheet's AI summary of its value: none until the AI part generates one. */
class WeekForecastViewModel(application: Application) : AndroidViewModel(application) {
    val generatedSummary = MutableLiveData<ForecastSummary?>(null)
}

/** What the week sheet does with what it observes: 0 the place's days, 1 the premium state, 2 the AI summary. */
class WeekForecastObserverCallback(private val sheet: WeekForecastBottomSheet, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = sheet.binding
        when (kind) {
            0 -> {
                val days = (value as List<*>).filterIsInstance<Day>()
                sheet.forecastList = days
                if (days.isEmpty()) {
                    binding.chartContainer.visibility = View.GONE
                    return
                }
                sheet.weatherSettings = WeatherSettings(sheet.requireContext())
                sheet.chartProvider = UnitFormats(sheet.requireContext(), days).apply { setupCharts(binding.barChart, binding.lineChart) }
                sheet.updateCharts()
            }
            1 -> binding.generatedSummaryUpgradeNoteMessage.visibility =
                if (value as Boolean || !sheet.generatedSummaryEnabled) View.GONE else View.VISIBLE
            else -> {
                val summary = value as ForecastSummary?
                binding.generatedSummaryContainer.visibility = if (summary?.summary == null) View.GONE else View.VISIBLE
                binding.generatedSummary.text = summary?.summary
                sheet.updateNewsArticle(sheet.getString(R.string.overview), summary?.summary ?: "", summary?.summary != null)
            }
        }
    }
}

/** The week sheet's chips (kind 4): the checked chip's value is charted. */
class ChipCheckedStateListener(private val sheet: WeekForecastBottomSheet, private val kind: Int) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        sheet.valueType = when (checkedIds.firstOrNull()) {
            R.id.type_overview_chip -> WeatherField.OVERVIEW
            R.id.type_precipitation_chip -> WeatherField.PRECIPITATION
            R.id.type_wind_chip -> WeatherField.WIND_SPEED
            R.id.type_gusts_chip -> WeatherField.WIND_GUST
            R.id.type_cloudiness_chip -> WeatherField.CLOUDS
            R.id.type_uv_index_chip -> WeatherField.UV_INDEX
            R.id.type_humidity_chip -> WeatherField.HUMIDITY
            R.id.type_pressure_chip -> WeatherField.PRESSURE
            else -> return
        }
        if (sheet.forecastList.isNotEmpty()) sheet.updateCharts()
    }
}

/** The week sheet's taps: 0 the upgrade note opens the upgrade page, 1 the AI chip tells what AI content is. */
class WeekForecastClickListener(private val sheet: WeekForecastBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> DetailsNavigation.findNavController(sheet).navigate(R.id.upgradeFragment)
            else -> MaterialAlertDialogBuilder(sheet.requireContext()).setMessage(R.string.ai_generated_content_label)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

/** The speak button reads the title and the text aloud once the speech engine is ready. */
class SpeakButtonClickListener(private val sheet: WeekForecastBottomSheet, private val content: String, private val title: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (sheet.ttsInitialized) sheet.textToSpeech.speak("$title. $content", TextToSpeech.QUEUE_FLUSH, null, "week_forecast")
    }
}

/** The week sheet's speech engine is ready: it speaks the device's language. */
class TextToSpeechInitListener(private val sheet: WeekForecastBottomSheet, private val kind: Int) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) return
        sheet.textToSpeech.language = Locale.getDefault()
        sheet.ttsInitialized = true
    }
}

/** Before the week sheet is first drawn (kind 17), its later changes are animated. */
class WeekSheetPreDraw(private val kind: Int, private val root: ViewGroup, private val sheet: WeekForecastBottomSheet) : Runnable {
    override fun run() = sheet.animateLayout()
}
