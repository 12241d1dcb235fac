package unnamed

/*
 * Flow collector that maps each incoming value to a preference flag (or, for
 * kinds 14 and above, to a stored enum value parsed from its name) and emits it
 * to the wrapped collector. The mapping is chosen by the kind at emit time.
 */
class PreferenceFlagForwarder(
    private val upstream: FlowCollector2,
    private val kind: Int,
) : FlowCollector2 {

    /**
     * Any kind outside 0..13, including negatives, is handled as kind 14. The value is then parsed
     * as a StoredSelection name.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // An absent key reads as null, so the fallback after ?: applies. Defaults differ per
            // key (false here, true for kind 1), and a value that is not a SettingsReader throws
            // ClassCastException.
            0 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showAirPressureInForecastKey) as Boolean? ?: false)
            1 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showAirQualityOnHomeKey) as Boolean? ?: true)
            2 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showCloudinessInForecastKey) as Boolean? ?: false)
            3 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showHumidityInForecastKey) as Boolean? ?: false)
            4 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showMoonPhasesInForecastKey) as Boolean? ?: true)
            5 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showPollenExposureOnHomeKey) as Boolean? ?: true)
            6 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showPrecipitationAmountHourlyKey) as Boolean? ?: false)
            7 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showPrecipitationForecastOnHomeKey) as Boolean? ?: true)
            8 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showQuickViewTodayOnHomeKey) as Boolean? ?: true)
            9 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showWeatherAlertsOnHomeKey) as Boolean? ?: true)
            10 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.notificationShowTemperatureKey) as Boolean? ?: false)
            11 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.showSunMoonOnHomeKey) as Boolean? ?: true)
            12 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.use24hTimeFormatKey) as Boolean? ?: false)
            13 -> upstream.emit((value as SettingsReader).get(PreferencesRepository.useAdaptiveIconForTodayTabKey) as Boolean? ?: true)
            // valueOf throws IllegalArgumentException for a name that StoredSelection lacks. The
            // cast throws if the value is not a String.
            14 -> upstream.emit(StoredSelection.valueOf(value as String))
            else -> upstream.emit(StoredSelection.valueOf(value as String))
        }
    }
}
