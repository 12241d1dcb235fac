package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Size
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.SurfaceColors
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.first

/*
 * The parts the widget configuration screen (WidgetConfigurationActivity, WidgetConfigFragment,
 * WidgetConfigClickListener) calls, written from those callers.
 */

/** Firebase analytics under the name the configuration screen calls (imported as Analytics). */
object AnalyticsEvents {
    @JvmStatic
    fun getInstance() = AnalyticsLogger.getAnalytics()

    @JvmStatic
    fun get() = this

    fun logEvent(params: Bundle, name: String) = AnalyticsLogger.getAnalytics().logEvent(name, params)
}

fun AnalyticsLogger.trackEvent(name: String) = logEvent(name)

fun AnalyticsLogger.logEvent(name: String, params: Bundle) = getAnalytics().logEvent(name, params)

/** Crash reporting (Crashlytics) under the name the screens call. */
object CrashReporter {
    @JvmStatic
    fun getInstance() = this

    fun setCollectionEnabled(enabled: Boolean) = AnalyticsLogger.setReportingEnabled(enabled)
}

/** Material You colours on the activity (Android 12+). */
object DynamicTheme {
    @JvmStatic
    fun applyTheme(activity: Activity) = DynamicColors.applyToActivityIfAvailable(activity)
}

/** Installs the splash screen before the activity's content is set. */
class SplashScreenStarter(val activity: Activity) {
    constructor(activity: Activity, kind: Int) : this(activity)

    fun install() = activity.installSplashScreen()
}

// The settings the configuration screen reads.
fun ClockPreferences.useDynamicColors() = isFeatureEnabled()
suspend fun ClockPreferences.isAnalyticsEnabled() = IndexedFlow(context.dataStore.data, 26).first() as Boolean
suspend fun ClockPreferences.isCrashReportingEnabled() = IndexedFlow(context.dataStore.data, 25).first() as Boolean
fun ClockPreferences.isCurrentLocationEnabled() = isSettingEnabled()

fun LocationProvider.hasBackgroundLocationPermission() = hasBackgroundPermission()

/** The widget types: the configuration screen names WidgetId so. */
typealias WidgetType = WidgetId

/** The fancy widget's shapes, stored by ordinal (variant_id). */
enum class WidgetShape { CIRCULAR, SQUARED }

/** The values the value tile widget can show; the screen picks the label by ordinal. */
enum class WeatherValue {
    TEMPERATURE, FEELS_LIKE, PRECIPITATION, PRECIPITATION_PROBABILITY, UV_INDEX, AIR_QUALITY,
    WIND_DIRECTION, WIND_SPEED, GUST, CLOUDS, RAIN, HUMIDITY, PRESSURE, VISIBILITY, DEW_POINT
}

/** The preview sizes (dp) of the widgets on the configuration screen; a height of 0 keeps the layout's. */
object WidgetDimensions {
    @JvmField val sizeDefault = WidgetSizes.defaultSize
    @JvmField val defaultSize = WidgetSizes.defaultSize
    @JvmField val sizeWide = Size(250, 0)
    @JvmField val sizeLarge = Size(320, 0)
    @JvmField val sizeSmall = Size(110, 0)
    @JvmField val sizeWind = Size(110, 0)
    @JvmField val sizeList = Size(180, 0)
}

/** The heights a widget's size option offers. */
@Suppress("UNCHECKED_CAST")
fun WidgetSizes.sizesFor(widget: WidgetId): List<Int> = FlagValueProvider.listForState(widget) as List<Int>

/** The options a widget type offers on the configuration screen. */
class PreviewOptions {
    var noOptions = false
    var sizeOption = false
    var valueOption = false
    var shapeOption = false
    var hideCurrentWeatherOption = false
    var detailsOnAppStartOption = false
    var additionalDataOption = false
    var localTimeOption = false

    // The save path reads the same flags under these names.
    val supportsFixedHeight get() = sizeOption
    val supportsValueType get() = valueOption
    val supportsShape get() = shapeOption
    val supportsHideCurrentWeather get() = hideCurrentWeatherOption
    val supportsOpenDetailsOnAppStart get() = detailsOnAppStartOption
    val supportsAdditionalData get() = additionalDataOption
    val supportsLocalTime get() = localTimeOption
}

/** The place chosen on the configuration screen. */
class PlaceSelectionState(var place: Place?)

/** Surface colours by elevation level (1 to 5 above SURFACE_0). */
object SurfaceColorHelper {
    @JvmStatic
    fun getSurfaceColor(context: Context, level: Int) = SurfaceColors.values()[level - 1].getColor(context)
}

/** The widget_configs row of a widget. */
class WidgetConfigRepository(val context: Context) {
    fun getWidgetConfig(appWidgetId: Int): WidgetConfig? = FlagValueProvider.getWidgetData(context, appWidgetId)
}

/** The places the configuration screen offers. */
class PlaceSelectionViewModel(application: Application) : AndroidViewModel(application) {
    val repository = PlaceStore(application)
}

class PlaceStore(context: Context) {
    val placeDao = AppDatabase.getInstance(context).getPlaceDao()

    fun getCurrentPlace(): Place? = performBlocking(placeDao.database, true, false) { ConfigBlock(21).invoke(it) } as Place?

    fun getPlace(id: Int): Place? = performBlocking(placeDao.database, true, false) { WeatherQueryFunction(id, 19).invoke(it) } as Place?
}

/** Runs a place query (one row) for a live data of the place table. */
class PlaceLiveDataCallable(val dao: PlaceDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<Place?> {
    override fun call(): Place? {
        val id = dao.database.query(query).use { if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow("id")) else null }
        return id?.let { performBlocking(dao.database, true, false) { c -> WeatherQueryFunction(it, 19).invoke(c) } as Place? }
    }
}

/** What the place-origin sheet asks the configuration screen to do. */
enum class WidgetConfigEvent { SetForegroundLocation, SetBackgroundLocation, NavigateToPlaces }

/** Shared by the configuration screen and its sheets: the place picked and the sheet's event. */
class PlaceOriginViewModel(application: Application) : AndroidViewModel(application) {
    val selectedPlace = MutableLiveData<Place?>()
    val event = MutableLiveData<WidgetConfigEvent?>()
}

/** The premium features an upgrade dialog can name. */
enum class NotificationOptionsType { WEATHER_EVENT_NOTIFICATIONS, CUSTOMIZATION, NOTIFICATION_OPTIONS, UNLIMITED_PLACES, ALL_WIDGETS, WIDGET_FUNCTIONS }

typealias PremiumFeature = NotificationOptionsType

/** The dialog that tells a premium feature is needed; the caller adds the upgrade button. */
class PremiumDialogBuilder(val context: Context, val feature: NotificationOptionsType, val origin: String, val navController: NavController) {
    fun createDialog(): MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.premium_feature)
        .setNegativeButton(R.string.cancel, null)

    fun b() = createDialog()

    fun buildUpgradeDialog() = createDialog()
}
