package unnamed

import android.content.Context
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

    fun readStringBlocking(): String {
        val result = Ref.ObjectRef<String>()
        runBlocking { result.element = IndexedFlow(context.dataStore.data, 13).first() as String }
        // The cast throws if the lambda never stored a value, so a read that produces nothing
        // fails here instead of returning null.
        return result.element as String
    }

    fun getPreferencesFlow(): IndexedFlow {
        val data = context.dataStore.data
        return IndexedFlow(data, 17)
    }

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
        return dataStore.map { it[unitKey(parameter)] ?: default.name }
    }

    fun getSelectedFlow(): Flow<WeatherProvider> {
        val mapped = IndexedFlow(
            context.dataStore.data,
            18
        )
        return mapped.map { WeatherProvider.valueOf(it as String) }
    }

    fun getWeatherProvider(): String {
        // Copied to a local because the volatile field can change between the null check and the
        // return.
        val cached = cachedProvider
        if (cached == null) {
            // Only a missing cache triggers a read. Any failure, including a cast failure, falls
            // back to "OPEN_METEO". The value read is not stored into cachedProvider here.
            return try {
                runBlocking(EmptyCoroutineContext) { IndexedFlow(context.dataStore.data, 18).first() } as String
            } catch (e: Throwable) {
                "OPEN_METEO"
            }
        }
        return cached
    }

    fun isFeatureEnabled(): Boolean {
        // BooleanRef starts as false, so false is returned if the lambda never sets it.
        val enabled = Ref.BooleanRef()
        runBlocking(block = FirstFlagCoroutine(enabled, this))
        return enabled.element
    }

    suspend fun updateUnitPreference(mode: StoredTheme) {
        context.dataStore.edit { it[appThemeKey] = mode.name }
    }

    suspend fun setBackgroundUpdate(interval: Long, enabled: Boolean) {
        // No stored key holds the enabled flag; only the interval is written.
        context.dataStore.edit { it[backgroundUpdateIntervalKey] = interval }
    }

    /**
     * Six separate writes run one after another. If one throws, the earlier ones stay applied and
     * the later ones are skipped. Air pressure gets hectopascal, not an imperial unit.
     */
    suspend fun migrateUnits() {
        setUnitPreference(WeatherParameter.TEMPERATURE, MeasureUnit.FAHRENHEIT)
        setUnitPreference(WeatherParameter.PRECIPITATION, MeasureUnit.INCHES)
        setUnitPreference(WeatherParameter.WIND_SPEED, MeasureUnit.MILES_PER_HOUR)
        setUnitPreference(WeatherParameter.GUST, MeasureUnit.MILES_PER_HOUR)
        setUnitPreference(WeatherParameter.AIR_PRESSURE, MeasureUnit.HECTOPASCAL)
        setUnitPreference(WeatherParameter.DISTANCE, MeasureUnit.MILES)
    }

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

    companion object {
        fun unitKey(parameter: WeatherParameter): Preferences.Key<String> = when (parameter) {
            WeatherParameter.TEMPERATURE -> unitTemperatureKey
            WeatherParameter.WIND_SPEED -> unitWindSpeedKey
            WeatherParameter.GUST -> unitWindGustKey
            WeatherParameter.PRECIPITATION -> unitPrecipitationKey
            WeatherParameter.AIR_PRESSURE -> unitAirPressureKey
            WeatherParameter.DISTANCE -> unitDistanceKey
        }

        /**
         * These strings are the stored key names. Renaming one leaves values saved under the old
         * name unread.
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
         * Volatile so a value written on one thread is seen by getWeatherProvider on another.
         */
        @Volatile var cachedProvider: String? = null
    }
}
