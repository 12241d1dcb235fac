package unnamed

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored weather data for a place.
 */
class WeatherInteractor(val context: Context) {

    companion object {
        @JvmField
        val cache = ConcurrentHashMap<Any, Any>()
    }

    val clockPreferences = ClockPreferences(context)

    init {
        // Kotlin runs init blocks and property initializers in source order, so this call comes
        // after clockPreferences and before the repository and DAO holders are built.
        WeatherWorkScheduler.getInstance(context).component()
    }

    val oneCallRepository = OneCallRepository(context, 3)

    val observeCurrent = ActionDispatcher(context)
    val observeForecasts = AnimationState(context, 1)
    val observeHourly = ConfigHolder(context, 10)
    val observeAlerts = ConfigHolder(context, 13)

    val metricsHolder = MetricsHolder(context)
    val compositeHelper = CompositeHelper(context, 29)

    val aiTaskHolder = WeatherAiTaskHolder(context, 13)

    /**
     * Builds a snapshot of the stored data; null when there is no current weather for the place.
     */
    suspend fun loadSnapshot(place: Place): WeatherSnapshot? {

        val currentDao = observeCurrent.dao as CurrentDao
        // With no current row, the method returns before any other query runs.
        val current = BlockingRunner.performSuspending(currentDao.database, true, false, CurrentBlock(place.id, 15)) as CurrentWeather?
        current ?: return null

        val placeId = place.id
        val forecastDao = observeForecasts.dao as ForecastDao
        val forecasts = BlockingRunner.performBlocking(forecastDao.database, true, false, QueryBlock(placeId, forecastDao)) as List<*>
        val hourly = observeHourly.listFor(placeId)
        // Null when there are no hourly rows; the full list is still passed on.
        val firstHourly = hourly.firstOrNull() as HourlyForecast?

        val now = System.currentTimeMillis()

        // The time is read once, after the hourly query, and only the alerts query gets it.
        val alerts = BlockingRunner.performBlocking((observeAlerts.dao as AlertsDao).database, true, false, AlertsParams(placeId, 48, now)) as List<*>
        val metrics = BlockingRunner.performBlocking((metricsHolder.dao as MinutelyForecastDao).database, true, false, WeatherQueryFunction(placeId, 13)) as List<*>
        val composites = BlockingRunner.performBlocking((compositeHelper.dao as WeatherAlertDao).database, true, false, WeatherQueryFunction(placeId, 21)) as List<*>

        return WeatherSnapshot(place, current, firstHourly, hourly, alerts, metrics, composites, forecasts.firstOrNull() as Forecast?, null, null)
    }

    /**
     * Runs on the IO dispatcher; runCatching hands back any thrown exception as a failed Result
     * instead of rethrowing it.
     */
    suspend fun preloadSnapshot(place: Place, index: Int): Result<WeatherSnapshot?> = withContext(Dispatchers.IO) {
        runCatching {
            loadSnapshot(place)
        }
    }

    // Both checks always run; the result is true if either of them is.
    suspend fun checkSnapshot(id: Int, config: ApiCallConfig, count: Int): Boolean {
        val oneCall = CheckUtils.shouldUpdate(id, "one call", context, count, config)
        val airPollution = CheckUtils.shouldUpdate(id, "api_log_key_air_pollution", context, count, config)
        return airPollution || oneCall
    }

    /** Refreshes the place's forecast and its air quality, each when its rate limit ([minutes]) lets it. */
    suspend fun updateWeather(place: Place, minutes: Int) {
        val provider = WeatherProvider.valueOf(clockPreferences.weatherProvider)
        val source = WeatherDataSource(provider, place)
        if (CheckUtils.shouldUpdate(place.id, "one call", context, minutes, provider)) oneCallRepository.updateOneCall(source)
        if (CheckUtils.shouldUpdate(place.id, "api_log_key_air_pollution", context, minutes, provider)) TaggedHolder(context, 1).updateAirPollution(source)
    }
}
