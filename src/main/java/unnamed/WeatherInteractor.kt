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

    val metricsHolder = MetricsHolder(context)
    // Both checks always run; the result is true if either of them is.
    suspend fun checkSnapshot(id: Int, config: WeatherProvider, count: Int): Boolean {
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
