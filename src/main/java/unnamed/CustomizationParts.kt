package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.bottomsheets.SelectIconStyleBottomSheet
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** SettingsChangeListener's host: the customization settings. */
typealias SettingsFragment2 = CustomizationSettingsFragment

/** What the customization settings do with a stored value (SettingsChangeListener's actions). */
typealias PreferenceStateHandler = SettingsChangeListener
typealias EventObserver = ObserverAdapter
typealias PreferenceClickListener = Preference.OnPreferenceClickListener

/** A setting of the settings' data by its selector (IndexedFlow's variants). */
typealias DistinctFlow = IndexedFlow

/**
 * A display flag of the customization settings, read from the settings' data with its default
 * (PreferenceFlagForwarder): 0 humidity, 1 moon phases, 3 precipitation amount in the hourly
 * forecast, 6 sun and moon, 10 the adaptive icon; 2 pollen, 4 precipitation forecast, 5 quick
 * view and 8 weather alerts on home.
 */
class MapEntryFlow(private val upstream: Flow<Preferences>, private val selector: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val kind = when (selector) {
            0 -> 3
            1 -> 4
            2 -> 5
            3 -> 6
            4 -> 7
            5 -> 8
            6 -> 11
            8 -> 9
            else -> 13
        }
        upstream.collect(PreferenceFlagForwarder(collector, kind))
    }
}

/** A flow of the settings as LiveData. */
object SettingsLiveData {
    @Suppress("UNCHECKED_CAST")
    fun asLiveData(flow: Flow<*>): LiveData<Any?> = (flow as Flow<Any?>).asLiveData()
}

val CustomizationSettingsFragment.useLightMapInDarkMode: TwoStatePreference get() = useLightMapInDarkModePref

/** Stores a display flag under the id PreferenceChangeHandler gives its switch. */
suspend fun CustomizationSettingsFragment.setIsCustomizationAllowed(id: Int, enabled: Boolean) {
    val key = when (id) {
        0 -> ClockPreferences.showQuickViewTodayOnHomeKey
        1 -> ClockPreferences.showCloudinessInForecastKey
        2 -> ClockPreferences.showPrecipitationAmountHourlyKey
        3 -> ClockPreferences.useAdaptiveIconForTodayTabKey
        4 -> ClockPreferences.lightMapInDarkModeKey
        5 -> ClockPreferences.showPrecipitationForecastOnHomeKey
        7 -> ClockPreferences.showAirQualityOnHomeKey
        8 -> ClockPreferences.showPollenExposureOnHomeKey
        9 -> ClockPreferences.showSunMoonOnHomeKey
        10 -> ClockPreferences.showMoonPhasesInForecastKey
        11 -> ClockPreferences.showAirPressureInForecastKey
        12 -> ClockPreferences.showHumidityInForecastKey
        else -> ClockPreferences.showWeatherAlertsOnHomeKey
    }
    preferences.context.dataStore.edit { it[key] = enabled }
}

/**
 * The radar palette's dialog (PreferenceChangeHandler's case 11): the palettes, the stored one
 * chosen; apply stores the choice (saveRadarColorPalette).
 */
fun CustomizationSettingsFragment.showIconSelectionBottomSheet(context: Context?, continuation: Any?) {
    val palettes = ColorScheme.entries.toTypedArray()
    val selected = Ref.IntRef()
    selected.element = ColorScheme.fromName(runBlocking { preferences.preferencesFlow.first() } as String?).ordinal
    val dialog = AlertDialogBuilder(requireContext())
    dialog.setTitle(R.string.pref_radar_color_palette_title)
    dialog.setSingleChoiceItems(palettes.map { it.label(requireContext()) }.toTypedArray(), selected.element, IntRefClickListener(selected, 0))
    dialog.setPositiveButton(R.string.apply) { _, _ -> lifecycleScope.launch { saveRadarColorPalette(palettes, selected, this@showIconSelectionBottomSheet) } }
    dialog.setNegativeButton(R.string.cancel, null)
    dialog.show()
}

fun ColorScheme.label(context: Context): String = context.getString(
    when (this) {
        ColorScheme.UNIVERSAL_BLUE -> R.string.radar_palette_universal_blue
        ColorScheme.RAINBOW -> R.string.radar_palette_rainbow
        ColorScheme.GRAYSCALE -> R.string.radar_palette_grayscale
    }
)

/** The settings' writes run through their DataStore, which runs each change in its own scope. */
val ClockPreferences.executor: ClockPreferences get() = this

object ExecutorDispatchers {
    fun from(preferences: ClockPreferences): DataStore<Preferences> = preferences.context.dataStore
}

object ContextSwitch {
    suspend fun runIn(store: DataStore<Preferences>, change: suspend (MutablePreferences) -> Unit) = store.edit(change)
}

/** The palette's write (the DataStore edit of code 12). */
typealias PaletteSaveLambda = PreferenceWriter

/** A changed setting as a user property of the app's analytics. */
object PreferenceChangeLog {
    fun record(key: String, value: String) = AnalyticsLogger.getAnalytics().setUserProperty(key, value)
}

fun AnalyticsLogger.logBoolean(key: String?, value: Boolean) = save(key, value)

fun AnalyticsLogger.track(name: String) = logEvent(name)

fun CommonUtils.Companion.setChecked(checked: Boolean?, preference: TwoStatePreference) {
    if (checked != null) preference.isChecked = checked
}

fun NavController.navigateTo(destination: Int, args: android.os.Bundle?) = navigate(destination, args)

fun WidgetUiUtils.findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

fun ContextCompatHelper.lifecycleScopeOf(owner: LifecycleOwner) = owner.lifecycleScope

/** The premium dialog of a customization (the upgrade page from its origin). */
fun WeatherDataSource(context: Context, feature: NotificationOptionsType, origin: String, navController: NavController) =
    PremiumDialogBuilder(context, feature, origin, navController)

fun PremiumDialogBuilder.buildPremiumDialog() = build()

/** The premium entitlement the customization settings check: a premium purchase, lifetime or running. */
class PremiumEntitlement(val isPermanent: Boolean) {
    fun isActive() = true
}

class CustomizationPremiumState(val entitlement: PremiumEntitlement?)

val PremiumViewModel.uiState: kotlinx.coroutines.flow.StateFlow<CustomizationPremiumState>
    get() = kotlinx.coroutines.flow.MutableStateFlow(CustomizationPremiumState(if (isPremium) PremiumEntitlement(isPremiumLifetime.value == true) else null))

/** The customization screen's upgrade button: the upgrade page. */
class CustomizationClickListener(private val fragment: Fragment, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_upgradeFragment, bundleOf("origin" to "origin_customization_banner"))
    }
}

/** The icon-style sheet's views (bottom_sheet_select_icon_style). */
class SelectIconStyleBinding(
    val root: LinearLayout,
    val applyButton: MaterialButton,
    val boldCard: MaterialCardView,
    val cuteCard: MaterialCardView,
    val flatBorderedCard: MaterialCardView,
    val flatCard: MaterialCardView,
    val flatVariantCard: MaterialCardView,
    val outlinedCard: MaterialCardView,
    val undergroundCard: MaterialCardView,
)

/** The icon-style sheet checks the card of the stored style. */
class IconStyleCallback(private val sheet: SelectIconStyleBottomSheet, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = sheet.highlightSelectedStyle(value as DisplayStyle)
}

fun SelectIconStyleBottomSheet.updateCardSelection(style: DisplayStyle) = highlightSelectedStyle(style)
