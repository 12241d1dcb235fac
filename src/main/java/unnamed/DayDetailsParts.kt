/*
 * Helpers for the day details screen. DayPageState reads the selected place and its daily
 * forecasts from the database into LiveData. StateObserver passes that data, or the premium flag,
 * to DayDetailsFragment. PageToggleListener switches pages only after that data has arrived. Each
 * page fragment reads a Day from its "day" argument and shows label and value rows as plain
 * TextViews. PremiumViewModel turns the billing plan flow into a premium flag, and
 * ContentSheetBinding looks up the screen's views when it is built.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.transition.Transition
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.views.DayDetailsFragment
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.transition.MaterialContainerTransform
import dagger.hilt.EntryPoints
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The pages of the day details screen; the sun and moon sheets open it on SUN_MOON, the sun page. */
enum class DayPage { WEATHER, SUN, SUN_MOON }

typealias SharedElementTransition = MaterialContainerTransform
typealias LiveDataObserverAdapter = LiveDataObserver

/** A transition's duration in milliseconds, as the screens set it. */
var Transition.duration: Long
    get() = getDuration()
    set(value) { setDuration(value) }

/**
 * Joins the two parts with no separator, so build("day_", "open") gives "day_open".
 */
object EventNames {
    fun build(prefix: String, name: String) = prefix + name
}

object Analytics {
    fun instance() = AnalyticsLogger

    @JvmStatic
    fun getInstance() = this

    fun logEvent(name: String) = AnalyticsLogger.logEvent(name)
}

/** The selected place with its stored daily forecasts, earliest first. */
class DayPageData(val place: Place, val days: List<Day>)

/**
 * liveData() runs both queries on the calling thread before it returns. The MutableLiveData it
 * gives holds that one snapshot and is never updated afterwards.
 */
class DayPageState(private val application: Application) {
    fun liveData(): LiveData<DayPageData?> {
        val database = AppDatabase.getInstance(application)
        // A null result gives LiveData holding null, and the forecast query is then skipped.
        val place = BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
        val days = place?.let {
            // Runs only when a place was found and is keyed by that place's id.
            BlockingRunner.performBlocking(database.getDailyForecastDao().database, true, false, WeatherQueryFunction(it.id, 4)) as List<*>
        }
        // filterIsInstance drops any element that is not a Day, and a missing list becomes empty,
        // so DayPageData always gets a list.
        return MutableLiveData(place?.let { DayPageData(it, days.orEmpty().filterIsInstance<Day>()) })
    }
}

/** The plan of the user's purchases, from the app's billing state: premium or not. */
class PremiumViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Gets the billing state from Hilt's application component through the PremiumEntryPoint
     * interface.
     */
    private val billing = EntryPoints.get(application, PremiumEntryPoint::class.java).getState()
    /**
     * asLiveData collects planFlow only while the LiveData has active observers, and it emits
     * isPremium() for each plan.
     */
    val premiumState: LiveData<Boolean> = billing.planFlow.asLiveData().map { it.isPremium() }
    /**
     * Reads the flow's current value directly, so it works without an observer.
     */
    val isPremium: Boolean get() = billing.planFlow.value.isPremium()
}

class RemoteConfigWrapper {
    fun isEnabled(key: String) = FirebaseRemoteConfig.getInstance().getBoolean(key)
}

class RemoteConfigHolder {
    val wrapper = RemoteConfigWrapper()
}

class RemoteConfigViewModel : ViewModel() {
    val configHolder = RemoteConfigHolder()
}

/** What the day details screen does with the data it observes: 0 the day pages' data, 1 the premium state. */
class StateObserver(private val fragment: DayDetailsFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null value returns before any fragment state changes.
                val data = value as DayPageData? ?: return
                // the day asked for, or the first stored day when none was
                val day = data.days.firstOrNull { it.id?.toLong() == fragment.dayId } ?: data.days.firstOrNull() ?: return
                // This point is reached only when a day exists. An empty day list returns above
                // and leaves place and day as they were.
                fragment.place = data.place
                fragment.day = day
                fragment.weatherViewModel.forecast.value = data.place to day
                // showPage runs only on the first delivery, with WEATHER when no page was
                // requested. Later updates refresh the data but keep the page on screen.
                if (!fragment.hasLoaded) fragment.showPage(fragment.page ?: DayPage.WEATHER)
                // Set after showPage, because PageToggleListener ignores checks until this flag is
                // true.
                fragment.hasLoaded = true
            }
            else -> fragment.updateForPremium(value as Boolean)
        }
    }
}

/** The page toggle of the day details screen shows the checked page. */
class PageToggleListener(private val fragment: DayDetailsFragment, private val mode: Int) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group also reports the button that loses its check. Those calls, and any
        // check made before the data has loaded, are ignored.
        if (!isChecked || !fragment.hasLoaded) return
        // Any button other than the sun button maps to WEATHER, so this listener never selects
        // SUN_MOON.
        val page = if (checkedId == R.id.sun_page_toggle_button) DayPage.SUN else DayPage.WEATHER
        // Skips showPage when the checked page is the one already shown.
        if (page != fragment.page) { fragment.page = page; fragment.showPage(page) }
    }
}

/** Sets the speech language of the day details screen once the engine is ready. */
class SpeechInitListener(private val fragment: DayDetailsFragment, private val mode: Int) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // On failure the language stays as it was. A null textToSpeech makes this a no-op.
        if (status == TextToSpeech.SUCCESS) fragment.textToSpeech?.language = Locale.getDefault()
    }
}

/** A page of the day details screen: label and value rows of its day (arguments place and day). */
abstract class DayPageFragment : Fragment() {
    /**
     * Each pair is a string resource id and its value. A null value is shown as "–".
     */
    abstract fun rows(day: Day): List<Pair<Int, String?>>

    /**
     * Formats epoch milliseconds as a short time in the day's own zone. Null millis gives null.
     * TimeZone.getTimeZone falls back to GMT for an id it does not know.
     */
    protected fun time(day: Day, millis: Long?) = millis?.let {
        DateFormat.getTimeInstance(DateFormat.SHORT).apply { day.timezone?.let { zone -> timeZone = TimeZone.getTimeZone(zone) } }.format(Date(it))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "day" argument must hold a Day, otherwise requireArguments or the cast throws.
        val day = requireArguments().getSerializable("day") as Day
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // For example, the sunrise label with a null value shows its string followed by ": –".
        for ((label, value) in rows(day)) list.addView(TextView(requireContext()).apply { text = getString(label) + ": " + (value ?: "–") })
        return list
    }
}

class WeatherPageFragment(val parent: DayDetailsFragment? = null) : DayPageFragment() {
    override fun rows(day: Day): List<Pair<Int, String?>> {
        val formatter = WeatherFormatter(requireContext())
        return listOf(
            R.string.day_details_date to day.timestamp?.let { DateFormat.getDateInstance().apply { day.timezone?.let { zone -> timeZone = TimeZone.getTimeZone(zone) } }.format(Date(it)) },
            R.string.day_details_weather to day.weatherDescription,
            R.string.day_details_max to WeatherFormatter.formatTemperature(formatter, day.tempMax),
            R.string.day_details_min to WeatherFormatter.formatTemperature(formatter, day.tempMin))
    }
}

class SunPageFragment : DayPageFragment() {
    /**
     * The four times go through time() in the day's zone. The moon phase name comes from MoonPhase
     * only when moonPhase is set.
     */
    override fun rows(day: Day): List<Pair<Int, String?>> =
        listOf(R.string.day_details_sunrise to time(day, day.sunrise), R.string.day_details_sunset to time(day, day.sunset),
            R.string.day_details_moonrise to time(day, day.moonrise), R.string.day_details_moonset to time(day, day.moonset),
            R.string.day_details_moon_phase to day.moonPhase?.let { MoonPhase(requireContext(), it).getPhaseName(false) })
}

/** The views of fragment_day_details the day details screen uses. */
class ContentSheetBinding(val root: View) {
    /**
     * Each requireViewById throws at bind time if fragment_day_details lacks the id, so a missing
     * view fails when the binding is created rather than on first use.
     */
    val appbarBinding = AppBarBinding.bind(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val dayPageToggleButtonGroup: MaterialButtonToggleGroup = root.requireViewById(R.id.day_page_toggle_button_group)
    val adView: AdView = root.requireViewById(R.id.ad_view)
    val viewRoot: View = root.requireViewById(R.id.view_root)

    companion object {
        fun bind(root: View) = ContentSheetBinding(root)
    }
}
