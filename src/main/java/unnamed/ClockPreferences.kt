/*
 * Wraps the app's preferences DataStore. Typed keys in the companion object name each stored
 * setting, and suspend setters write them through DataStore.edit. Readers expose settings either
 * as Flows mapped from context.dataStore.data or as blocking getters that take the first emission
 * inside runBlocking. Many readers go through IndexedFlow with a numeric index, while others map a
 * key directly with a fallback default. Unit settings share one path: unitKey picks the key for a
 * WeatherParameter, and both getUnitFlow and setUnitPreference use it. The provider getter checks
 * the volatile cachedProvider before touching storage.
 */
package unnamed

import android.content.Context
import java.util.Calendar
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/** The settings DataStore: files/datastore/settings.preferences_pb. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Reads and writes settings in the DataStore from context.dataStore. The blocking
 * getters run a coroutine and block the calling thread until the read returns, so calling them on
 * the main thread stalls it.
 */
class ClockPreferences(val context: Context) {

    // Blocks the caller until DataStore emits its current snapshot. The ObjectRef carries the
    // value out of the coroutine, and the cast throws if the IndexedFlow element is not a String.
    fun readStringBlocking(): String {
        val result = Ref.ObjectRef<String>()
        runBlocking { result.element = IndexedFlow(context.dataStore.data, 13).first() as String }
        return result.element as String
    }

    // Builds a new IndexedFlow over the live data on every access, so each collector gets its own
    // cold flow and nothing is read until one collects.
    val preferencesFlow: IndexedFlow get() {
        val data = context.dataStore.data
        return IndexedFlow(data, 17)
    }

    // Blocking form of getUnitFlow: it returns the stored unit name or the metric default for the
    // parameter, for example "MILLIMETER" for PRECIPITATION when nothing has been written.
    fun getUnitBlocking(parameter: WeatherParameter): String {
        val result = Ref.ObjectRef<String>()
        runBlocking { result.element = getUnitFlow(parameter).first() }
        return result.element as String
    }

    fun getUnitFlow(parameter: WeatherParameter): Flow<String> {
        val dataStore = context.dataStore.data
        // Nothing stored reads as the metric unit.
        val default = when (parameter) {
            WeatherParameter.TEMPERATURE -> MeasureUnit.CELSIUS
            WeatherParameter.WIND_SPEED, WeatherParameter.GUST -> MeasureUnit.KILOMETERS_PER_HOUR
            WeatherParameter.PRECIPITATION -> MeasureUnit.MILLIMETER
            WeatherParameter.AIR_PRESSURE -> MeasureUnit.HECTOPASCAL
            WeatherParameter.DISTANCE -> MeasureUnit.KILOMETERS
        }
        // setUnitPreference writes enum names, so a stored value is read back as that name. The
        // fallback is applied to each emission, so if the key is removed later, collectors switch
        // back to the default.
        return dataStore.map { it[unitKey(parameter)] ?: default.name }
    }

    fun getSelectedFlow(): Flow<WeatherProvider> {
        val mapped = IndexedFlow(
            context.dataStore.data,
            18
        )
        // valueOf throws IllegalArgumentException in the collector if the stored string is not a
        // WeatherProvider name, and the cast fails if the element is not a String.
        return mapped.map { WeatherProvider.valueOf(it as String) }
    }

    // Returns cachedProvider when it is set. Otherwise it blocks the thread to read the same
    // IndexedFlow index 18 as getSelectedFlow. Any Throwable from the read or the String cast
    // yields "OPEN_METEO", so callers get no exception here.
    val weatherProvider: String get() {
        val cached = cachedProvider
        if (cached == null) {
            return try {
                runBlocking(EmptyCoroutineContext) { IndexedFlow(context.dataStore.data, 18).first() } as String
            } catch (e: Throwable) {
                "OPEN_METEO"
            }
        }
        return cached
    }

    // The result is whatever FirstFlagCoroutine leaves in the BooleanRef it is given, and a fresh
    // BooleanRef starts as false.
    fun isFeatureEnabled(): Boolean {
        val enabled = Ref.BooleanRef()
        runBlocking(block = FirstFlagCoroutine(enabled, this))
        return enabled.element
    }

    // Writes the mode's enum name under app_theme in a single edit transaction.
    suspend fun updateUnitPreference(mode: StoredTheme) {
        context.dataStore.edit { it[appThemeKey] = mode.name }
    }

    suspend fun setBackgroundUpdate(interval: Long, enabled: Boolean) {
        // No stored key holds the enabled flag; only the interval is written.
        context.dataStore.edit { it[backgroundUpdateIntervalKey] = interval }
    }

    // Each call is its own edit transaction, so collectors may see the units change one at a time,
    // and if one edit throws, the earlier ones stay written. Air pressure is written as
    // HECTOPASCAL, the same as its default when unset.
    suspend fun migrateUnits() {
        setUnitPreference(WeatherParameter.TEMPERATURE, MeasureUnit.FAHRENHEIT)
        setUnitPreference(WeatherParameter.PRECIPITATION, MeasureUnit.INCHES)
        setUnitPreference(WeatherParameter.WIND_SPEED, MeasureUnit.MILES_PER_HOUR)
        setUnitPreference(WeatherParameter.GUST, MeasureUnit.MILES_PER_HOUR)
        setUnitPreference(WeatherParameter.AIR_PRESSURE, MeasureUnit.HECTOPASCAL)
        setUnitPreference(WeatherParameter.DISTANCE, MeasureUnit.MILES)
    }

    // Stores unit.name, the form getUnitFlow returns, under the key chosen by unitKey.
    suspend fun setUnitPreference(parameter: WeatherParameter, unit: MeasureUnit) {
        context.dataStore.edit { it[unitKey(parameter)] = unit.name }
    }

    fun isSettingEnabled(): Boolean {
        // Reads auto_location_determination. Unlike getWeatherProvider there is no fallback, so
        // read failures and cast failures reach the caller.
        return runBlocking(EmptyCoroutineContext) { IndexedFlow(context.dataStore.data, 12).first() } as Boolean
    }

    fun isLocationAllowed(): Boolean {
        val enabled = Ref.BooleanRef()
        // Reads use_24h_time_format (false when nothing is stored).
        runBlocking { enabled.element = context.dataStore.data.map { it[use24hTimeFormatKey] ?: false }.first() }
        return enabled.element
    }

    // Shared mapping for key-based readers: a missing key becomes default, while a failed read
    // still propagates.
    private fun <T> read(key: Preferences.Key<T>, default: T): Flow<T> = context.dataStore.data.map { it[key] ?: default }

    // Single-key edit used by the notification setters; it suspends until DataStore has persisted
    // the change.
    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        context.dataStore.edit { it[key] = value }
    }

    // Flows of single settings; the IndexedFlow variants carry their defaults.
    fun materialYouFlow() = IndexedFlow(context.dataStore.data, 23)
    fun appThemeFlow() = IndexedFlow(context.dataStore.data, 13)
    fun sendCrashReportsFlow() = IndexedFlow(context.dataStore.data, 25)
    fun sendUsageDataFlow() = IndexedFlow(context.dataStore.data, 26)
    fun autoLocationDeterminationFlow() = IndexedFlow(context.dataStore.data, 12)
    // Unlike the IndexedFlow readers around it, this reads use_24h_time_format by key and yields
    // false when unset.
    fun timeFormatFlow() = read(use24hTimeFormatKey, false)
    // Rebuilt on each access; valueOf throws if the stored text is not a DisplayStyle name.
    val iconStyle get() = IndexedFlow(context.dataStore.data, 15).map { DisplayStyle.valueOf(it as String) }
    // Blocks until the first icon style is read, so the same main-thread caveat applies.
    fun iconStyleBlocking(): DisplayStyle = runBlocking { iconStyle.first() }

    // Notification settings
    val currentWeatherActive get() = IndexedFlow(context.dataStore.data, 20)
    val currentWeatherUseFlag get() = read(notificationShowTemperatureKey, false)
    val isTodayForecastOn get() = IndexedFlow(context.dataStore.data, 21)
    val isTomorrowForecastOn get() = IndexedFlow(context.dataStore.data, 22)
    val areAirQualityWarningsEnabled get() = IndexedFlow(context.dataStore.data, 19)
    val arePrecipitationNotificationsEnabled get() = IndexedFlow(context.dataStore.data, 24)
    // Emits null while no time is stored; getForecastTime is the variant that substitutes a
    // default.
    val getForecastTimeToday get() = context.dataStore.data.map { it[notificationForecastTimeTodayKey] }
    val getForecastTimeTomorrow get() = context.dataStore.data.map { it[notificationForecastTimeTomorrowKey] }

    suspend fun enableCurrentWeatherNotification(enable: Boolean) = write(notificationCurrentWeatherKey, enable)
    suspend fun showTemperatureForCurrentWeatherNotification(enable: Boolean) = write(notificationShowTemperatureKey, enable)
    suspend fun enableTodayForecast(enable: Boolean) = write(notificationForecastTodayKey, enable)
    suspend fun enableTomorrowForecast(enable: Boolean) = write(notificationForecastTomorrowKey, enable)
    suspend fun enablePrecipitationNotifications(enable: Boolean) = write(notificationPrecipitationKey, enable)
    suspend fun enableAirQualityWarning(enable: Boolean) = write(notificationAirQualityWarningKey, enable)

    // The flag picks the today key when true and the tomorrow key otherwise; the time is stored
    // unchanged.
    suspend fun setForecastTime(today: Boolean, time: Long) =
        write(if (today) notificationForecastTimeTodayKey else notificationForecastTimeTomorrowKey, time)

    /** Nothing stored reads as 08:00 today for today's forecast and 21:00 for tomorrow's. */
    fun getForecastTime(today: Boolean): Long = runBlocking {
        val key = if (today) notificationForecastTimeTodayKey else notificationForecastTimeTomorrowKey
        // The default is built from the current time with only hour and minute replaced, so
        // seconds and milliseconds carry over: called at 14:37:12.500, today's default is
        // 08:00:12.500 on the current date.
        context.dataStore.data.first()[key] ?: Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, if (today) 8 else 21); set(Calendar.MINUTE, 0)
        }.timeInMillis
    }

    companion object {
        /**
         * The when covers every WeatherParameter without an else branch, so adding a parameter
         * fails to compile until it is given a key.
         */
        fun unitKey(parameter: WeatherParameter): Preferences.Key<String> = when (parameter) {
            WeatherParameter.TEMPERATURE -> unitTemperatureKey
            WeatherParameter.WIND_SPEED -> unitWindSpeedKey
            WeatherParameter.GUST -> unitWindGustKey
            WeatherParameter.PRECIPITATION -> unitPrecipitationKey
            WeatherParameter.AIR_PRESSURE -> unitAirPressureKey
            WeatherParameter.DISTANCE -> unitDistanceKey
        }

        /**
         * Each string is the stored name of a setting; renaming one leaves values saved under the
         * old name unreachable.
         */
        val materialYouEnabledKey = booleanPreferencesKey("material_you_enabled")
        val appThemeKey = stringPreferencesKey("app_theme")
        val unitTemperatureKey = stringPreferencesKey("unit_temperature")
        val unitPrecipitationKey = stringPreferencesKey("unit_precipitation")
        val unitWindSpeedKey = stringPreferencesKey("unit_wind_speed")
        val unitWindGustKey = stringPreferencesKey("unit_wind_gust")
        val unitAirPressureKey = stringPreferencesKey("unit_air_pressure")
        val unitDistanceKey = stringPreferencesKey("unit_distance")
        val sendCrashReportsKey = booleanPreferencesKey("send_crash_reports")
        val sendUsageDataKey = booleanPreferencesKey("send_usage_data")
        val notificationCurrentWeatherKey = booleanPreferencesKey("notification_current_weather")
        val notificationShowTemperatureKey = booleanPreferencesKey("notification_show_temperature_for_current_weather")
        val notificationForecastTimeTodayKey = longPreferencesKey("notification_forecast_time_today")
        val notificationForecastTimeTomorrowKey = longPreferencesKey("notification_forecast_time_tomorrow")
        val notificationForecastTodayKey = booleanPreferencesKey("notification_forecast_today")
        val notificationForecastTomorrowKey = booleanPreferencesKey("notification_forecast_tomorrow")
        val notificationPrecipitationKey = booleanPreferencesKey("notification_precipitation")
        val notificationAirQualityWarningKey = booleanPreferencesKey("notification_air_quality_warning")
        val showQuickViewTodayOnHomeKey = booleanPreferencesKey("show_quick_view_today_on_home")
        val showPrecipitationForecastOnHomeKey = booleanPreferencesKey("show_precipitation_forecast_on_home")
        val showAirQualityOnHomeKey = booleanPreferencesKey("show_air_quality_on_home")
        val showPollenExposureOnHomeKey = booleanPreferencesKey("show_pollen_exposure_on_home")
        val showWeatherAlertsOnHomeKey = booleanPreferencesKey("show_weather_alerts_on_home")
        val showSunMoonOnHomeKey = booleanPreferencesKey("show_sun_moon_on_home")
        val showMoonPhasesInForecastKey = booleanPreferencesKey("show_moon_phases_in_forecast")
        val showAirPressureInForecastKey = booleanPreferencesKey("show_air_pressure_in_forecast")
        val showHumidityInForecastKey = booleanPreferencesKey("show_humidity_in_forecast")
        val showCloudinessInForecastKey = booleanPreferencesKey("show_cloudiness_in_forecast")
        val showPrecipitationAmountHourlyKey = booleanPreferencesKey("show_precipitation_amount_for_hourly_forecast")
        val use24hTimeFormatKey = booleanPreferencesKey("use_24h_time_format")
        val useAdaptiveIconForTodayTabKey = booleanPreferencesKey("use_adaptive_weather_icon_for_today_tab")
        val lightMapInDarkModeKey = booleanPreferencesKey("light_map_in_dark_mode")
        val autoLocationDeterminationKey = booleanPreferencesKey("auto_location_determination")
        val iconStyleKey = stringPreferencesKey("icon_style")
        val radarColorPaletteKey = stringPreferencesKey("radar_color_palette")
        val weatherProviderKey = stringPreferencesKey("weather_provider")
        val backgroundUpdateIntervalKey = longPreferencesKey("background_update_interval")
        /**
         * Volatile, so a value written on one thread is seen by weatherProvider on any other; null
         * forces a blocking read.
         */
        @Volatile var cachedProvider: String? = null
    }
}
