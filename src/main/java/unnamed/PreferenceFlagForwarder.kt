package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/*
 * Flow collector that maps each incoming value to a preference flag (or, for
 * kinds 14 and above, to a stored enum value parsed from its name) and emits it
 * to the wrapped collector. The mapping is chosen by the kind at emit time.
 */
class PreferenceFlagForwarder(
    private val upstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Any kind outside 0..13, including negatives, is handled as kind 14. The value is then parsed
     * as a DisplayStyle name.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // An absent key reads as null, so the fallback after ?: applies. Defaults differ per
            // key (false here, true for kind 1), and a value that is not a Preferences throws
            // ClassCastException.
            0 -> upstream.emit((value as Preferences).get(ClockPreferences.showAirPressureInForecastKey) as Boolean? ?: false)
            1 -> upstream.emit((value as Preferences).get(ClockPreferences.showAirQualityOnHomeKey) as Boolean? ?: true)
            2 -> upstream.emit((value as Preferences).get(ClockPreferences.showCloudinessInForecastKey) as Boolean? ?: false)
            3 -> upstream.emit((value as Preferences).get(ClockPreferences.showHumidityInForecastKey) as Boolean? ?: false)
            4 -> upstream.emit((value as Preferences).get(ClockPreferences.showMoonPhasesInForecastKey) as Boolean? ?: true)
            5 -> upstream.emit((value as Preferences).get(ClockPreferences.showPollenExposureOnHomeKey) as Boolean? ?: true)
            6 -> upstream.emit((value as Preferences).get(ClockPreferences.showPrecipitationAmountHourlyKey) as Boolean? ?: false)
            7 -> upstream.emit((value as Preferences).get(ClockPreferences.showPrecipitationForecastOnHomeKey) as Boolean? ?: true)
            8 -> upstream.emit((value as Preferences).get(ClockPreferences.showQuickViewTodayOnHomeKey) as Boolean? ?: true)
            9 -> upstream.emit((value as Preferences).get(ClockPreferences.showWeatherAlertsOnHomeKey) as Boolean? ?: true)
            10 -> upstream.emit((value as Preferences).get(ClockPreferences.notificationShowTemperatureKey) as Boolean? ?: false)
            11 -> upstream.emit((value as Preferences).get(ClockPreferences.showSunMoonOnHomeKey) as Boolean? ?: true)
            12 -> upstream.emit((value as Preferences).get(ClockPreferences.use24hTimeFormatKey) as Boolean? ?: false)
            13 -> upstream.emit((value as Preferences).get(ClockPreferences.useAdaptiveIconForTodayTabKey) as Boolean? ?: true)
            // valueOf throws IllegalArgumentException for a name that DisplayStyle lacks. The
            // cast throws if the value is not a String.
            14 -> upstream.emit(DisplayStyle.valueOf(value as String))
            else -> upstream.emit(DisplayStyle.valueOf(value as String))
        }
    }
}
