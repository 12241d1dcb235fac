package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.beltalia.michael.weather.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

/** The preference screens of the settings sections. */
typealias BasePreferenceFragment = PreferenceFragmentCompat

/** The general preferences (SettingsFragment) load their XML from the root key alone. */
abstract class SettingsBaseFragment : PreferenceFragmentCompat() {
    abstract fun onCreatePreferences(rootKey: String?)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = onCreatePreferences(rootKey)
}

/** SettingsPreferenceListener's host: the general preferences. */
typealias GoogleMapsManager = SettingsFragment

typealias PreferenceClickListener2 = Preference.OnPreferenceClickListener
typealias PreferenceChangeListener = Preference.OnPreferenceChangeListener
typealias DialogParams = AlertParams

/** The app bar of the settings screens: the toolbar, and the large title it takes over once scrolled away. */
class SettingsAppBar(val root: View, val toolbar: MaterialToolbar, val expandedToolbarTitle: TextView) {
    val title: TextView get() = expandedToolbarTitle
}

/** The settings overview's views (fragment_settings). */
class SettingsCardsBinding(
    val root: View,
    val appBar: SettingsAppBar,
    val scrollView: NestedScrollView,
    val cardGeneral: MaterialCardView,
    val cardNotifications: MaterialCardView,
    val cardUnits: MaterialCardView,
    val cardWeatherProvider: MaterialCardView,
    val cardCustomization: MaterialCardView,
    val cardUpgrade: MaterialCardView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): SettingsCardsBinding {
            val root = inflater.inflate(R.layout.fragment_settings, container, attach)
            return SettingsCardsBinding(root, appBar(root), root.requireViewById(R.id.scroll_view), root.requireViewById(R.id.card_general),
                root.requireViewById(R.id.card_notifications), root.requireViewById(R.id.card_units), root.requireViewById(R.id.card_weather_provider),
                root.requireViewById(R.id.card_customization), root.requireViewById(R.id.card_upgrade))
        }

        fun appBar(root: View) = SettingsAppBar(root.requireViewById(R.id.settings_app_bar), root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.expanded_toolbar_title))
    }
}

/** A settings section's views (fragment_settings_detail); its preferences go into preference_fragment. */
class SettingsDetailBinding(
    val root: View,
    val appBar: SettingsAppBar,
    val scrollView: NestedScrollView,
    val contentContainer: LinearLayout,
    val title: TextView,
    val premiumChip: Chip,
    val upgradeButton: MaterialButton,
) {
    val nestedScroll: NestedScrollView get() = scrollView

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): SettingsDetailBinding {
            val root = inflater.inflate(R.layout.fragment_settings_detail, container, false)
            return SettingsDetailBinding(root, SettingsCardsBinding.appBar(root), root.requireViewById(R.id.scroll_view),
                root.requireViewById(R.id.content_container), root.requireViewById(R.id.title), root.requireViewById(R.id.premium_chip),
                root.requireViewById(R.id.upgrade_button))
        }
    }
}

/** Once the large title has scrolled away, the settings screen's toolbar shows it. */
class SettingsScrollListener(private val fragment: Fragment, private val mode: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val view = fragment.view ?: return
        val expanded = view.requireViewById<TextView>(R.id.expanded_toolbar_title)
        view.requireViewById<MaterialToolbar>(R.id.toolbar).title = if (scrollY > expanded.bottom) expanded.text else null
    }
}

/** The overview's cards: 1 general, 2 notifications, 3 units, 4 weather provider, 5 customization, 6 upgrade. */
class SettingsCardClickListener(private val fragment: Fragment, private val card: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val navController = fragment.findNavController()
        when (card) {
            1 -> navController.navigate(R.id.settingsGeneralFragment)
            2 -> navController.navigate(R.id.settingsNotificationsFragment)
            3 -> navController.navigate(R.id.settingsUnitsFragment)
            4 -> navController.navigate(R.id.weatherProviderSelectionFragment)
            5 -> navController.navigate(R.id.settingsCustomizationFragment)
            else -> navController.navigate(R.id.action_global_upgradeFragment, bundleOf("origin" to "origin_settings_menu"))
        }
    }
}

/** The enforced 24-hour time format (read by isLocationAllowed). */
suspend fun ClockPreferences.setUse24hTimeFormat(enabled: Boolean) {
    context.dataStore.edit { it[ClockPreferences.use24hTimeFormatKey] = enabled }
}

/** A switch of the settings as a user property of the app's analytics. */
fun AnalyticsLogger.save(key: String?, value: Boolean) {
    if (key != null) getAnalytics().setUserProperty(key, value.toString())
}

/** The general settings' "request background updates": the system's battery optimisation settings, so updates may run in the background. */
class PreferenceClickAction(private val fragment: Fragment, private val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.startActivity(android.content.Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        return true
    }
}

/**
 * Apply of a unit dialog (UnitPreferenceListener2): stores the unit at the chosen position. The
 * case is the dialog's: 0 temperature, 1 gusts, 2 precipitation, 3 air pressure, 4 wind speed,
 * any other distance; the units are listed as the dialog lists them.
 */
class UnitPreferenceListener3(
    private val fragment: UnitsPreferencesFragment,
    private val checkedItem: kotlin.jvm.internal.Ref.IntRef,
    private val case: Int,
) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        val wind = listOf(MeasureUnit.KILOMETERS_PER_HOUR, MeasureUnit.METERS_PER_SECOND, MeasureUnit.MILES_PER_HOUR, MeasureUnit.BEAUFORT)
        val (parameter, units) = when (case) {
            0 -> WeatherParameter.TEMPERATURE to listOf(MeasureUnit.CELSIUS, MeasureUnit.FAHRENHEIT)
            1 -> WeatherParameter.GUST to wind
            2 -> WeatherParameter.PRECIPITATION to listOf(MeasureUnit.MILLIMETER, MeasureUnit.INCHES)
            3 -> WeatherParameter.AIR_PRESSURE to listOf(MeasureUnit.HECTOPASCAL, MeasureUnit.BAR, MeasureUnit.MILLIBAR, MeasureUnit.INCH_OF_MERCURY)
            4 -> WeatherParameter.WIND_SPEED to wind
            else -> WeatherParameter.DISTANCE to listOf(MeasureUnit.KILOMETERS, MeasureUnit.MILES)
        }
        fragment.lifecycleScope.launch {
            if (parameter == WeatherParameter.GUST) GustUnitUpdater(fragment, checkedItem)()
            else fragment.preferences.setUnitPreference(parameter, units.getOrNull(checkedItem.element) ?: return@launch)
        }
    }
}

/** The creation extras of an owner's default view model factory (ViewModelProvider's default). */
fun ViewModelBuilder.defaultCreationExtras(owner: Any, store: androidx.lifecycle.ViewModelStore, storeName: String,
    factory: androidx.lifecycle.ViewModelProvider.Factory, factoryName: String): androidx.lifecycle.viewmodel.CreationExtras =
    (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty

/** The provider of the store's view models, as ViewModelProvider(owner) builds it. */
fun ViewModelBuilder.createViewModelLookup(extras: androidx.lifecycle.viewmodel.CreationExtras, extrasName: String,
    store: androidx.lifecycle.ViewModelStore, factory: androidx.lifecycle.ViewModelProvider.Factory,
    defaultExtras: androidx.lifecycle.viewmodel.CreationExtras) = androidx.lifecycle.ViewModelProvider.create(store, factory, extras)

/** Clicks on the settings screens: 15 the units toolbar's back arrow; 3 the provider sheet's apply. */
class SettingsClickListener(private val fragment: Fragment, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (case) {
            3 -> {
                // Open-Meteo is free; the other providers need premium, which the upgrade page offers.
                val sheet = fragment as com.beltalia.michael.weather.ui.bottomsheets.WeatherProviderInfoBottomSheet
                val plan = dagger.hilt.android.EntryPointAccessors.fromApplication(sheet.requireContext(), PremiumEntryPoint::class.java).getState().planFlow.value
                if (sheet.provider != WeatherProvider.OPEN_METEO && plan.isFree()) {
                    // Navigating on from the sheet closes it.
                    sheet.findNavController().navigate(R.id.action_global_upgradeFragment, bundleOf("origin" to "origin_weather_provider"))
                } else {
                    sheet.dismiss()
                    // As saveWeatherProvider (WeatherSuspendLambda case 15, which stays out of the build)
                    // stores it: the in-memory value first, so readers see it at once.
                    val name = sheet.provider.name
                    ClockPreferences.cachedProvider = name
                    sheet.requireActivity().lifecycleScope.launch {
                        sheet.widgetHelper.context.dataStore.edit(PreferenceWriter(name, null, 2))
                        AnalyticsLogger.logEvent("pref_weather_provider_$name")
                    }
                }
            }
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** The colours the settings screens resolve: the Material surface colour of the given level. */
fun ThemeColorResolver.getAttributeColor(context: Context, level: Int): Int = getSurfaceColor(context, level)

fun ViewModelBuilder.getThemedConfiguration(kind: Int, context: Context, themed: Context, attr: Int, default: Int) =
    resolveAttributeConfiguration(kind, context, themed, attr, default)


/** Navigation of the settings screens to a destination with its arguments. */
object SettingsNavigation {
    fun navigate(navController: androidx.navigation.NavController, destination: Int, args: Bundle?, mask: Int) = navController.navigate(destination, args)
}

/** The provider page's views (fragment_weather_provider_selection). */
class ProviderSelectionBinding(
    val root: View,
    val appBar: SettingsAppBar,
    val nestedScroll: NestedScrollView,
    val additionalNote: View,
    val openWeatherMapCard: MaterialCardView,
    val appleCard: MaterialCardView,
    val openMeteoCard: MaterialCardView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): ProviderSelectionBinding {
            val root = inflater.inflate(R.layout.fragment_weather_provider_selection, container, attach)
            return ProviderSelectionBinding(root, SettingsCardsBinding.appBar(root), root.requireViewById(R.id.scroll_view),
                root.requireViewById(R.id.additional_note), root.requireViewById(R.id.open_weather_map_card), root.requireViewById(R.id.apple_card),
                root.requireViewById(R.id.open_meteo_card))
        }
    }
}

/** The provider page: 0 the toolbar's back arrow; 1 OpenWeatherMap, 2 Apple WeatherKit, 3 Open-Meteo open their info sheet. */
class ProviderClickListener(
    private val fragment: com.beltalia.michael.weather.ui.views.settings.WeatherProviderSelectionFragment,
    private val case: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (case) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> fragment.showProviderInfo(WeatherProvider.OPEN_WEATHER_MAP)
            2 -> fragment.showProviderInfo(WeatherProvider.APPLE_WEATHER_KIT)
            else -> fragment.showProviderInfo(WeatherProvider.OPEN_METEO)
        }
    }
}

/** The provider sheet's binding: its header, description, advantages, indicators and apply button. */
class ProviderInfoBinding(
    val root: LinearLayout,
    val advantage1: TextView,
    val advantage2: TextView,
    val advantage3: TextView,
    val advantage4: TextView,
    val applyButton: MaterialButton,
    val bottomSheetHeader: TextView,
    val constraintsNoteContainer: LinearLayout,
    val defaultIndicator: Chip,
    val description: TextView,
    val premiumIndicator: Chip,
    val lightProvider: Chip,
)

/** The premium dialog with its upgrade button, which opens the upgrade page from the dialog's origin. */
fun PremiumDialogBuilder.build(): com.google.android.material.dialog.MaterialAlertDialogBuilder = createDialog()
    .setPositiveButton(R.string.upgrade) { _, _ -> navController.navigate(R.id.action_global_upgradeFragment, bundleOf("origin" to origin)) }

/** The premium state of the settings screens (PremiumViewModel). */
fun PremiumViewModel.isPremium(): Boolean = isPremium
fun PremiumViewModel.premiumStatus(): androidx.lifecycle.LiveData<Boolean> = premiumState

/** Notification channels and their settings page exist from Android 8. */
fun Context.isAboveOreo(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O

/** Notifications may be posted: granted, or no runtime permission needed (before Android 13). */
fun Context.hasNotificationPermission(): Boolean = android.os.Build.VERSION.SDK_INT < 33 ||
    androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) ==
    android.content.pm.PackageManager.PERMISSION_GRANTED

/** Stops the air-quality work (its warnings are off). */
fun Context.cancelAirQualityWorker() = WeatherWorkScheduler.cancelUniqueWork(this, "worker air quality")

/** The request code of the notification permission asked through the activity. */
const val NOTIFICATION_REQUEST_ID = 1

/** A stored time of day in milliseconds as the clock shows it, 24-hour or with AM/PM. */
fun Long.formatTo(is24Hour: Boolean): String =
    java.text.SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", java.util.Locale.getDefault()).format(java.util.Date(this))

/** The runtime permission request of the settings (a permission name in, granted or not out). */
class PermissionRequestContract(private val kind: Int) : androidx.activity.result.contract.ActivityResultContract<String, Boolean>() {
    private val request = androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    override fun createIntent(context: Context, input: String) = request.createIntent(context, input)
    override fun parseResult(resultCode: Int, intent: android.content.Intent?) = request.parseResult(resultCode, intent)
    override fun getSynchronousResult(context: Context, input: String) = request.getSynchronousResult(context, input)
}

/**
 * A settings write, as DataStore.edit runs it: [value] under the key of [code] (1 icon style,
 * 2 weather provider, 5 current weather notification, 6 today's and 7 tomorrow's forecast
 * notification, 12 the radar palette, 21 the temperature in the current weather notification).
 */
class PreferenceWriter(private val value: Any?, private val continuation: Any?, private val code: Int) :
    suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        when (code) {
            1 -> preferences[ClockPreferences.iconStyleKey] = value as String
            2 -> preferences[ClockPreferences.weatherProviderKey] = value as String
            5 -> preferences[ClockPreferences.notificationCurrentWeatherKey] = value as Boolean
            6 -> preferences[ClockPreferences.notificationForecastTodayKey] = value as Boolean
            7 -> preferences[ClockPreferences.notificationForecastTomorrowKey] = value as Boolean
            12 -> preferences[ClockPreferences.radarColorPaletteKey] = (value as ColorScheme).name
            21 -> preferences[ClockPreferences.notificationShowTemperatureKey] = value as Boolean
            else -> throw IllegalArgumentException("No setting written under code $code")
        }
    }
}

typealias PreferenceUpdate = PreferenceWriter
