package unnamed

import android.content.Context
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Reads and writes settings in the DataStore from Checks.getDataStore(context). The blocking
 * getters run a coroutine and block the calling thread until the read returns, so calling them on
 * the main thread stalls it.
 */
class ClockPreferences(val context: Context) {

    fun readStringBlocking(): String {
        val result = Ref.ObjectRef<String>()
        CoroutineRunner.runBlocking(ReadStringLambda(result, this, null))
        // The cast throws if the lambda never stored a value, so a read that produces nothing
        // fails here instead of returning null.
        return result.element as String
    }

    fun getPreferencesFlow(): IndexedFlow {
        val data = (Checks.getDataStore(context) as DataStoreHolder).delegate.data
        return IndexedFlow(data, 17)
    }

    fun getUnitBlocking(parameter: WeatherParameter): String {
        val result = Ref.ObjectRef<String>()
        CoroutineRunner.runBlocking(AwaitFlowLambda(result, this, parameter, null))
        return result.element as String
    }

    fun getUnitFlow(parameter: WeatherParameter): UnitFlowMapper {
        val dataStore = (Checks.getDataStore(context) as DataStoreHolder).delegate.data
        return UnitFlowMapper(5, dataStore, parameter)
    }

    fun getSelectedFlow(): LocationFlowMapper {
        val mapped = IndexedFlow(
            (Checks.getDataStore(context) as DataStoreHolder).delegate.data,
            18
        )
        val onError = FirebaseSessionsLambda(2, null, 8)
        return LocationFlowMapper(mapped, onError, 2)
    }

    fun getWeatherProvider(): String {
        // Copied to a local because the volatile field can change between the null check and the
        // return.
        val cached = cachedProvider
        if (cached == null) {
            // Only a missing cache triggers a read. Any failure, including a cast failure, falls
            // back to "OPEN_METEO". The value read is not stored into cachedProvider here.
            return try {
                CoroutineRunner.runBlockingWithContext(EmptyCoroutineContext, ReadSettingLambda(this, null, 0)) as String
            } catch (e: Throwable) {
                "OPEN_METEO"
            }
        }
        return cached
    }

    fun isFeatureEnabled(): Boolean {
        // BooleanRef starts as false, so false is returned if the lambda never sets it.
        val enabled = Ref.BooleanRef()
        CoroutineRunner.runBlocking(FirstFlagCoroutine(enabled, this, null))
        return enabled.element
    }

    suspend fun updateUnitPreference(mode: ThemeMode) {
        ArrayUtils.runSuspend(Checks.getDataStore(context), ReadBlock(mode, null, 11))
    }

    suspend fun setBackgroundUpdate(interval: Long, enabled: Boolean) {
        ArrayUtils.runSuspend(Checks.getDataStore(context), SetBackgroundUpdateLambda(enabled, interval, null))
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
        ArrayUtils.runSuspend(Checks.getDataStore(context), SetUnitPreferenceLambda(parameter, unit, null, 3))
    }

    fun isSettingEnabled(): Boolean {
        val enabled = ReadSettingLambda(this, null, 1)
        // Unlike getWeatherProvider there is no fallback, so read failures and cast failures reach
        // the caller.
        return CoroutineRunner.runBlockingWithContext(EmptyCoroutineContext, enabled) as Boolean
    }

    fun isLocationAllowed(): Boolean {
        val enabled = Ref.BooleanRef()
        CoroutineRunner.runBlocking(ReadLocationFlagLambda(enabled, this, null))
        return enabled.element
    }

    companion object {
        /**
         * These strings are the stored key names. Renaming one leaves values saved under the old
         * name unread.
         */
        val materialYouEnabledKey = PreferenceKey("material_you_enabled")
        val appThemeKey = PreferenceKey("app_theme")
        val unitTemperatureKey = PreferenceKey("unit_temperature")
        val unitPrecipitationKey = PreferenceKey("unit_precipitation")
        val unitWindSpeedKey = PreferenceKey("unit_wind_speed")
        val unitWindGustKey = PreferenceKey("unit_wind_gust")
        val unitAirPressureKey = PreferenceKey("unit_air_pressure")
        val unitDistanceKey = PreferenceKey("unit_distance")
        val sendCrashReportsKey = PreferenceKey("send_crash_reports")
        val sendUsageDataKey = PreferenceKey("send_usage_data")
        val notificationCurrentWeatherKey = PreferenceKey("notification_current_weather")
        val notificationShowTemperatureKey = PreferenceKey("notification_show_temperature_for_current_weather")
        val notificationForecastTimeTodayKey = PreferenceKey("notification_forecast_time_today")
        val notificationForecastTimeTomorrowKey = PreferenceKey("notification_forecast_time_tomorrow")
        val notificationForecastTodayKey = PreferenceKey("notification_forecast_today")
        val notificationForecastTomorrowKey = PreferenceKey("notification_forecast_tomorrow")
        val notificationPrecipitationKey = PreferenceKey("notification_precipitation")
        val notificationAirQualityWarningKey = PreferenceKey("notification_air_quality_warning")
        val showQuickViewTodayOnHomeKey = PreferenceKey("show_quick_view_today_on_home")
        val showPrecipitationForecastOnHomeKey = PreferenceKey("show_precipitation_forecast_on_home")
        val showAirQualityOnHomeKey = PreferenceKey("show_air_quality_on_home")
        val showPollenExposureOnHomeKey = PreferenceKey("show_pollen_exposure_on_home")
        val showWeatherAlertsOnHomeKey = PreferenceKey("show_weather_alerts_on_home")
        val showSunMoonOnHomeKey = PreferenceKey("show_sun_moon_on_home")
        val showMoonPhasesInForecastKey = PreferenceKey("show_moon_phases_in_forecast")
        val showAirPressureInForecastKey = PreferenceKey("show_air_pressure_in_forecast")
        val showHumidityInForecastKey = PreferenceKey("show_humidity_in_forecast")
        val showCloudinessInForecastKey = PreferenceKey("show_cloudiness_in_forecast")
        val showPrecipitationAmountHourlyKey = PreferenceKey("show_precipitation_amount_for_hourly_forecast")
        val use24hTimeFormatKey = PreferenceKey("use_24h_time_format")
        val useAdaptiveIconForTodayTabKey = PreferenceKey("use_adaptive_weather_icon_for_today_tab")
        val lightMapInDarkModeKey = PreferenceKey("light_map_in_dark_mode")
        val autoLocationDeterminationKey = PreferenceKey("auto_location_determination")
        val iconStyleKey = PreferenceKey("icon_style")
        val radarColorPaletteKey = PreferenceKey("radar_color_palette")
        val weatherProviderKey = PreferenceKey("weather_provider")
        val backgroundUpdateIntervalKey = PreferenceKey("background_update_interval")
        /**
         * Volatile so a value written on one thread is seen by getWeatherProvider on another.
         */
        @Volatile var cachedProvider: String? = null
    }
}
