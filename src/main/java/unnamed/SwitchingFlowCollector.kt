/*
 * Routes each incoming flow value to upstream in one of two ways, with the way set by kind. Most
 * kinds treat the value as a DataStore Preferences snapshot and emit one setting from it, or a
 * fixed default when the key is absent. Kinds 4 and 13 instead filter Boolean values. The only
 * state is upstream and kind, and neither changes after construction, so every emit on one
 * instance takes the same branch.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kinds 0 to 3 and 14 (list filter, Coil size mappings, DataStore result handling, place search
 * query) are in SwitchingFlowCollectorLib.kt, out of the build: nothing in it reaches them.
 *
 * Forwards each value to upstream through one of thirty transforms picked by kind, which is fixed
 * at construction. Every branch casts value to its expected type, so a value of the wrong type for
 * the kind throws ClassCastException.
 */
class SwitchingFlowCollector(
    val upstream: FlowCollector<Any?>,
    kind: Int
) : FlowCollector<Any?> {

    /**
     * Any Int is accepted without checking, and unmatched values select the else branch rather
     * than failing.
     */
    val kind = kind

    /**
     * Each call emits at most one value, and kinds 4 and 13 can emit none, so downstream may see
     * fewer items than were sent in.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                // Only true passes, so an input of true, false, true reaches upstream as true,
                // true.
                val move = value as Boolean
                if (move) upstream.emit(value = move)
            }

            // An absent key yields 0L, so readers see zero before anything has been stored.
            5 -> upstream.emit(
                value = (value as Preferences)[Notifier.countKey] as Long? ?: 0L
            )

            6 -> upstream.emit(
                value = (value as Preferences)[Notifier.startKey] as Long? ?: 0L
            )

            7 -> upstream.emit(
                value = (value as Preferences)[Notifier.endKey] as Long? ?: 0L
            )

            // The default here is -1L rather than the 0L of kinds 5 to 7, so an absent offset
            // stays distinct from a stored zero.
            8 -> upstream.emit(
                value = (value as Preferences)[Notifier.offsetKey] as Long? ?: -1L
            )

            // An absent key yields an empty set, never null.
            9 -> upstream.emit(
                value = (value as Preferences)[Notifier.idsKey] as Set<String>? ?: setOf<String>()
            )

            10 -> upstream.emit(
                value = (value as Preferences)[Notifier.intervalKey] as Long? ?: 1L
            )

            // This is the only Preferences branch without a default, so upstream receives null
            // while the key is unset.
            11 -> upstream.emit(
                value = (value as Preferences)[Notifier.valueKey]
            )

            12 -> upstream.emit(
                value = (value as Preferences)[Notifier.enabledKey] as Boolean? ?: true
            )

            13 -> {
                // This mirrors kind 4 with the test reversed: only false passes, so true, false,
                // true reaches upstream as false.
                val pull = value as Boolean
                if (!pull) upstream.emit(value = pull)
            }

            15 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.autoLocationDeterminationKey] as Boolean? ?: false
            )

            // String defaults are emitted as they are and are not parsed or checked here.
            16 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.appThemeKey] as String? ?: "AUTO"
            )

            // An absent key yields 120L, and any unit for it is left to the reader of the value.
            17 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.backgroundUpdateIntervalKey] as Long?
                    ?: 120L
            )

            18 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.iconStyleKey] as String? ?: "FLAT_BORDERED"
            )

            19 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.lightMapInDarkModeKey] as Boolean? ?: false
            )

            20 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.radarColorPaletteKey] as String? ?: "UNIVERSAL_BLUE"
            )

            21 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.weatherProviderKey] as String? ?: "OPEN_METEO"
            )

            22 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.notificationAirQualityWarningKey] as Boolean? ?: false
            )

            23 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.notificationCurrentWeatherKey] as Boolean? ?: false
            )

            24 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.notificationForecastTodayKey] as Boolean? ?: true
            )

            25 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.notificationForecastTomorrowKey] as Boolean? ?: true
            )

            26 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.materialYouEnabledKey] as Boolean? ?: true
            )

            27 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.notificationPrecipitationKey] as Boolean? ?: false
            )

            28 -> upstream.emit(
                value = (value as Preferences)[ClockPreferences.sendCrashReportsKey] as Boolean? ?: true
            )

            else -> {
                // Every kind above 28 or below 4, and 14, lands here.
                upstream.emit(value = (value as Preferences)[ClockPreferences.sendUsageDataKey] as Boolean? ?: true)
            }
        }
    }
}
