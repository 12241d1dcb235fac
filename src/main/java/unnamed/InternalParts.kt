/*
 * Helpers for the debug, design system and logging screens: type aliases, extension accessors,
 * view binding holders, notification helpers and listeners. Most listener classes take an integer
 * at construction and pick their branch from it on each call. For the logging screen,
 * ApiLogRepository.loadCallCount counts api_log rows on an IO thread and posts the count to the
 * main thread. There an ApiLogCountCallback writes it, with a per-day average, into the matching
 * card. The debug screen's test precipitation notification reads stored minutes and posts through
 * WeatherNotifier.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.LoggingDatabase
import com.beltalia.michael.weather.uiCompose.fragments.internal.DebugFragment
import com.beltalia.michael.weather.uiCompose.fragments.internal.DesignSystemFragment
import com.beltalia.michael.weather.uiCompose.fragments.internal.LoggingFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.SurfaceColors
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// The parts of the internal screens (debug, design system, logging) that have no file of their own.

typealias FirebaseService = FirebaseApp
typealias RemoteConfigRegistry = RemoteConfigComponent
typealias DecoratedStyle = NotificationCompat.DecoratedCustomViewStyle
typealias SurfaceTone = SurfaceColors
/**
 * Both insets listener names alias InsetsListener, so either name can be passed where the other is
 * expected.
 */
typealias EdgeToEdgeInsetsListener = InsetsListener
typealias ScrollViewInsetsListener = InsetsListener

/** A date range of the logging screen (and of the date range picker): start and end millis. */
typealias RangePair = androidx.core.util.Pair<Long, Long>
/**
 * Same type as RangePair, so a picker selection can be stored as a range pair without conversion.
 */
typealias RangeSelection = androidx.core.util.Pair<Long, Long>
typealias RangeLiveData = MutableLiveData<RangePair>

/**
 * Forwards to getColor, so the surface colour is resolved against the given context's theme.
 */
fun SurfaceColors.resolve(context: Context): Int = getColor(context)

/**
 * A view holds one insets listener, so this replaces any listener set on it earlier.
 */
fun View.doOnApplyWindowInsets(listener: OnApplyWindowInsetsListener) = ViewCompat.setOnApplyWindowInsetsListener(this, listener)

/**
 * Declared Nothing, so report must itself return Nothing, and a call can end an expression such as
 * a null fallback.
 */
fun ErrorReporter.fail(message: String): Nothing = report(message)

/**
 * requireViewById throws when the id isn't under the root, so a layout without
 * R.id.collapsing_toolbar fails on first access, not at bind time.
 */
val AppbarLayoutBinding.collapsingToolbarLayout: CollapsingToolbarLayout get() = root.requireViewById(R.id.collapsing_toolbar)
/**
 * Re-runs the same lookup on each access; nothing is cached.
 */
val AppbarLayoutBinding.collapsingToolbar: CollapsingToolbarLayout get() = collapsingToolbarLayout
/**
 * The cast throws ClassCastException if the bound toolbar view is not a MaterialToolbar.
 */
val AppbarLayoutBinding.toolbar: MaterialToolbar get() = collapsingToolbarToolbar as MaterialToolbar

/**
 * Exposes premiumState as read-only LiveData.
 */
val PremiumViewModel.premiumStatus: LiveData<Boolean> get() = premiumState

/**
 * Forwards to dayWithDate with the same formatter and flags.
 */
fun DateFormatter.Companion.formatDate(formatter: DateFormatter, dayFlags: Int): String = dayWithDate(formatter, dayFlags)

object FlowConversions {
    // Java callers use this to reach the asLiveData extension; the returned LiveData collects the
    // flow only while it has active observers.
    @JvmStatic
    fun asLiveData(flow: Flow<*>): LiveData<*> = flow.asLiveData()
}

/** The remote config's values by key, each as its string; none while the remote config can't be had. */
fun RemoteConfigManager.getAll(): Map<String, String> = remoteConfig?.all?.mapValues { it.value.asString() }?.toSortedMap() ?: emptyMap()

/**
 * Default used when no provider is in scope: the shared RemoteConfigManager instance, or a new one
 * when that is null. Being static, a changed provided value recomposes the whole subtree under the
 * provider.
 */
val LocalRemoteConfigManager = staticCompositionLocalOf { RemoteConfigManager.instance ?: RemoteConfigManager() }

/** NotificationCompat.Builder under the names the debug screen's alert sets. */
class NotificationBuilderCompat(context: Context, channel: String) : NotificationCompat.Builder(context, channel) {
    /**
     * Setting icon stores the value and calls setSmallIcon at once; the initial 0 is never passed
     * to the builder.
     */
    inner class Fields {
        var icon: Int = 0
            set(value) { field = value; setSmallIcon(value) }
    }

    /**
     * Holds the icon field, so the alert can assign notification.icon.
     */
    val notification = Fields()
    /**
     * Each setter below stores the value and forwards it to the matching builder call on
     * assignment. Unassigned fields leave the builder at its own defaults, whatever the initial
     * values here.
     */
    var customBigContentView: RemoteViews? = null
        set(value) { field = value; setCustomBigContentView(value) }
    var customContentView: RemoteViews? = null
        set(value) { field = value; setCustomContentView(value) }
    var contentIntent: PendingIntent? = null
        set(value) { field = value; setContentIntent(value) }
    var group: String? = null
        set(value) { field = value; setGroup(value) }
    var autoCancel: Boolean = false
        set(value) { field = value; setAutoCancel(value) }

    /** The notification flags the builder sets: auto cancel, only alert once and ongoing. */
    fun setFlag(mask: Int, value: Boolean) {
        // The mask is compared for equality, so a combined mask such as FLAG_AUTO_CANCEL or
        // FLAG_ONGOING_EVENT does nothing. Any other flag is ignored too.
        when (mask) {
            Notification.FLAG_AUTO_CANCEL -> setAutoCancel(value)
            Notification.FLAG_ONLY_ALERT_ONCE -> setOnlyAlertOnce(value)
            Notification.FLAG_ONGOING_EVENT -> setOngoing(value)
        }
    }
}

class NotificationPoster(private val context: Context) {
    /**
     * A later post with the same id replaces the earlier notification instead of adding a second
     * one.
     */
    fun post(id: Int, notification: Notification) = NotificationManagerCompat.from(context).notify(id, notification)
}

/**
 * With an empty data string the intent gets no data URI. Otherwise the string is parsed into one.
 */
object StringBuilderUtils {
    /** An intent that starts [activity] with the flags, its data the given text when there is one. */
    @JvmStatic
    fun buildActivityIntent(context: Context, activity: Class<*>, flags: Int, data: String): Intent =
        Intent(context, activity).setFlags(flags).apply { if (data.isNotEmpty()) setData(android.net.Uri.parse(data)) }
}

/**
 * Kind 26: the debug screen's test precipitation notification: the selected place's next stored
 * minute with precipitation, as the precipitation notification shows it; none when no minute has any.
 */
class SuspendTaskLambda(val fragment: DebugFragment, val arg: Any?, val kind: Int) : Function2<CoroutineScope, Any?, Any?> {
    /**
     * Posts nothing when no place is selected or no upcoming minute has precipitation. Both cases
     * return Unit.
     */
    override fun invoke(scope: CoroutineScope, continuation: Any?): Any? {
        val context = fragment.requireContext().applicationContext
        val notifier = WeatherNotifier(context, 10)
        val place = notifier.selectedPlace() ?: return Unit
        val now = System.currentTimeMillis()
        // Reads the selected place's stored minutely forecasts through the minutely forecast DAO's
        // database, blocking the calling thread. The result is cast to a list.
        val minutes = performBlocking(notifier.database.getMinutelyForecastDao().database, true, false, WeatherQueryFunction(place.id, 13)) as List<*>
        // Keeps the first minute at or after now with precipitation above zero. A null timestamp
        // counts as 0 and a null precipitation as 0.0, so neither is picked. That also means
        // rain.timestamp is non-null below.
        val rain = minutes.map { it as MinutelyForecast }.firstOrNull { (it.timestamp ?: 0L) >= now && (it.precipitation ?: 0.0) > 0.0 } ?: return Unit
        // Id 4 means a repeated test replaces the earlier notification. The minutes value uses
        // integer division: a minute 150,000 ms ahead shows as 2.
        notifier.post(4, notifier.builder("notification_channel_weather_precipitation", R.drawable.icon_notification, "")
            .setContentTitle(context.getString(R.string.notification_precipitation_title, place.name))
            .setContentText(context.getString(R.string.notification_precipitation_text, (rain.timestamp!! - now) / 60_000L))
            .setAutoCancel(true)
            .build())
        return Unit
    }
}

/**
 * Every view is looked up when the binding is built, so a missing id in fragment_debug throws at
 * construction.
 */
class FragmentDebugBinding(val root: CoordinatorLayout) {
    val appbarLayout = AppbarLayoutBinding.bind(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val designSystemAction: View = root.requireViewById(R.id.design_system_action)
    val loggingAction: View = root.requireViewById(R.id.logging_action)
    val upgradeAction: View = root.requireViewById(R.id.upgrade_action)
    val premiumReminderAction: View = root.requireViewById(R.id.premium_reminder_action)
    val welcomeAction: View = root.requireViewById(R.id.welcome_action)
    val appNotificationAction: View = root.requireViewById(R.id.app_notification_action)
    val setFreeVersionButton: Button = root.requireViewById(R.id.set_free_version_button)
    val setPremiumVersionButton: Button = root.requireViewById(R.id.set_premium_version_button)
    val notificationTodayButton: Button = root.requireViewById(R.id.notification_today_button)
    val notificationTomorrowButton: Button = root.requireViewById(R.id.notification_tomorrow_button)
    val notificationPrecipitationButton: Button = root.requireViewById(R.id.notification_precipitation_button)
    val notificationAirQualityButton: Button = root.requireViewById(R.id.notification_air_quality_button)
    val notificationAlertButton: Button = root.requireViewById(R.id.notification_alert_button)
    val iconsChipGroup: ChipGroup = root.requireViewById(R.id.icons_chip_group)
    val premiumStatus: TextView = root.requireViewById(R.id.premium_status)
    val appStarts: TextView = root.requireViewById(R.id.app_starts)
    val remoteConfigLastUpdated: TextView = root.requireViewById(R.id.remote_config_last_updated)
    val remoteConfigValuesView: ComposeView = root.requireViewById(R.id.remote_config_values_view)
    val iconSetContainer: FrameLayout = root.requireViewById(R.id.icon_set_container)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentDebugBinding(inflater.inflate(R.layout.fragment_debug, parent, attach) as CoordinatorLayout)
    }
}

/** The debug screen's insets (bottom padding of the scroll view) and its icon set chips (the bordered set). */
class DebugFragmentListener(private val fragment: DebugFragment) : OnApplyWindowInsetsListener, ChipGroup.OnCheckedStateChangeListener {
    /**
     * A new InsetsListener handles each insets dispatch, so no state carries over between
     * dispatches.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat) = InsetsListener(0).onApplyWindowInsets(view, insets)

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // Only checking the bordered chip inflates a layout. Other chips, or none checked, leave
        // the current icon set in place.
        if (R.id.icons_bordered_chip in checkedIds) fragment.inflateLayout(R.layout.icon_set_bordered)
    }
}

/** The debug screen's observed values: 0 the premium status, 1 the app starts. */
class ObserverCallback(private val fragment: DebugFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Kind 0 shows free for false or null. Any other kind casts the value to Long? (null shows
        // 0), which throws if a non-Long arrives.
        if (kind == 0) fragment.binding.premiumStatus.text = fragment.getString(if (value == true) R.string.debug_premium else R.string.debug_free)
        else fragment.binding.appStarts.text = fragment.getString(R.string.debug_app_starts, value as Long? ?: 0L)
        return Unit
    }
}

/**
 * Plain holder of the design system screen's views, filled by its caller.
 */
class DesignSystemBinding(
    val root: CoordinatorLayout,
    val appBarLayout: AppbarLayoutBinding,
    val fabDialog: ExtendedFloatingActionButton,
    val nestedScrollView: NestedScrollView,
    val primaryButton: MaterialButton,
    val red2Harmonized: TextView,
    val red4Harmonized: TextView,
    val red7Harmonized: TextView,
    val surface1: TextView,
    val surface2: TextView,
    val surface3: TextView,
    val surface4: TextView,
)

/** The design system's toolbar back (0), its primary button (1, a snackbar) and its dialog button (2). */
class DesignClickListener(private val fragment: DesignSystemFragment, private val action: Int) : View.OnClickListener {
    /**
     * Action 0 navigates up, 1 shows a snackbar and any other value shows a dialog.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // The clicked view must be a TextView, such as a MaterialButton; its label becomes the
            // snackbar text and, below, the dialog title.
            1 -> SnackbarHelper.make(fragment.binding.root, (v as TextView).text, SnackbarHelper.LENGTH_SHORT).show()
            else -> MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle((v as TextView).text)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}

/**
 * Plain holder of the logging screen's views, filled by its caller.
 */
class LoggingBinding(
    val root: CoordinatorLayout,
    val appBarLayout: AppbarLayoutBinding,
    val countCurrentAirPollution: TextView,
    val countCurrentWeather: TextView,
    val countForecastAirPollution: TextView,
    val countOneCall: TextView,
    val currentAqiProgress: ProgressBar,
    val currentWeatherProgress: ProgressBar,
    val dateSuggestionsChipGroup: ChipGroup,
    val daysBetween: TextView,
    val end: TextView,
    val forecastAqiProgress: ProgressBar,
    val layoutCurrentAirPollution: LinearLayout,
    val layoutCurrentWeather: LinearLayout,
    val layoutForecastAirPollution: LinearLayout,
    val layoutOneCall: LinearLayout,
    val nestedScrollView: NestedScrollView,
    val oneCallProgress: ProgressBar,
    val start: TextView,
)

/** The periods of the logging screen's chips; DAY is the range picked in the date range picker. */
enum class DatePeriod { THIS_MONTH, LAST_MONTH, YESTERDAY, LAST_7_DAYS, DAY }

/** The logging screen's accent, the tone of its counter cards. */
class LoggingColors(val accent: Int)

/**
 * Lets ColorScheme(context) build the logging colours, taking the accent from the SURFACE_1 tone
 * resolved for that context.
 */
operator fun ColorScheme.Companion.invoke(context: Context) = LoggingColors(SurfaceColors.SURFACE_1.getColor(context))

/** The logging screen's toolbar back (0) and its start date (1, the date range picker). */
class LoggingClickListener(private val fragment: LoggingFragment, private val action: Int) : View.OnClickListener {
    /**
     * Action 0 navigates up. Any other action opens the date range picker.
     */
    override fun onClick(v: View) {
        if (action == 0) {
            NavHostFragment.findNavController(fragment).navigateUp()
            return
        }
        // The picker opens on the fragment's current range.
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(RangeSelection(fragment.rangeStartMillis, fragment.rangeEndMillis))
            .build()
        // The period is set to DAY before the handler gets the confirmed selection pair, so the
        // handler already sees DAY.
        picker.addOnPositiveButtonClickListener {
            fragment.selectedPeriod = DatePeriod.DAY
            DateRangeHandler(fragment, 1).invoke(it)
        }
        // Shown through the child fragment manager under the tag date_range.
        picker.show(fragment.childFragmentManager, "date_range")
    }
}

/** Kind 12: the logging screen's period chips. */
class PurchasesListener(private val fragment: LoggingFragment, private val kind: Int) : ChipGroup.OnCheckedStateChangeListener {
    /**
     * Only the first checked id counts. With no chip checked, or an unknown id, the period falls
     * back to THIS_MONTH. DAY is never chosen here; only the picker sets it.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        fragment.selectedPeriod = when (checkedIds.firstOrNull()) {
            R.id.last_month_chip -> DatePeriod.LAST_MONTH
            R.id.yesterday_chip -> DatePeriod.YESTERDAY
            R.id.last_7_days_chip -> DatePeriod.LAST_7_DAYS
            else -> DatePeriod.THIS_MONTH
        }
        // Runs after the period is assigned, so the range is recomputed for the new period.
        fragment.updateDateRange()
    }
}

/** The api_log rows of the logging database. */
class ApiLogRepository(private val context: Context) {
    /** Counts the calls of [key] logged from [start] (inclusive) to [end] off the main thread and hands the count to [callback] on it. */
    fun loadCallCount(start: Long, end: Long, key: String, callback: (Int) -> Unit) {
        // The DAO is fetched on the calling thread; only the query runs on the IO dispatcher.
        val dao = LoggingDatabase.getInstance(context).getApiLogDao()
        CoroutineScope(Dispatchers.IO).launch {
            // Runs a read-only query outside a transaction. The range is half-open: a row stamped
            // exactly at end is left for the next range.
            val count = performBlocking(dao.database, true, false) { connection ->
                connection.prepare("SELECT COUNT(*) FROM api_log WHERE request_key = ? AND timestamp >= ? AND timestamp < ?").use {
                    it.bindText(1, key)
                    it.bindLong(2, start)
                    it.bindLong(3, end)
                    // COUNT(*) always yields one row, so the 0 applies only if stepping finds
                    // none.
                    if (it.step()) it.getLong(0).toInt() else 0
                }
            }
            // Posts the result to the main looper, so the callback may touch views.
            Handler(Looper.getMainLooper()).post { callback(count) }
        }
    }
}

/**
 * Shows a count of logged calls on the logging screen, with its average per day of the range:
 * 0 one call, 1 current air pollution, 2 forecast air pollution, 3 current weather.
 */
class ApiLogCountCallback(private val fragment: LoggingFragment, private val days: Int, private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // The count can arrive after the fragment's view is destroyed. In that case it returns
        // without touching the binding.
        val binding = if (fragment.view != null) fragment.binding else return
        // Kinds 0 to 2 pick their card; every other kind falls to current weather.
        val (text, progress) = when (kind) {
            0 -> binding.countOneCall to binding.oneCallProgress
            1 -> binding.countCurrentAirPollution to binding.currentAqiProgress
            2 -> binding.countForecastAirPollution to binding.forecastAqiProgress
            else -> binding.countCurrentWeather to binding.currentWeatherProgress
        }
        // 30 calls over 7 days gives the format of 30 / 7.0, about 4.29. With days of zero or less
        // the per-day value is the count itself, so no division by zero occurs.
        val perDay = if (days > 0) fragment.decimalFormat.format(count.toDouble() / days) else fragment.decimalFormat.format(count)
        text.text = fragment.getString(R.string.logging_count, fragment.decimalFormat.format(count), perDay)
        // The progress bar is hidden once its count is shown.
        progress.visibility = View.GONE
    }
}

/**
 * Lets fragment code call findNavController() without naming NavHostFragment.
 */
fun androidx.fragment.app.Fragment.findNavController() = NavHostFragment.findNavController(this)

/**
 * Navigates to a destination or action by id through NavController.navigate.
 */
fun androidx.navigation.NavController.navigateTo(id: Int) = navigate(id)
