package unnamed

import com.beltalia.michael.weather.services.worker.CurrentAirPollutionWorker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.booleanPreferencesKey

// Names the workers' tasks use for members the tree has under other names.

/** The air-quality request is the place's air-pollution refresh. */
typealias RequestedScope = WeatherDataSource

suspend fun TaggedHolder.save(source: WeatherDataSource) = updateAirPollution(source)

fun CheckUtils.isRequestAllowed(placeId: Int, key: String, context: android.content.Context, minutes: Int, provider: WeatherProvider) =
    shouldUpdate(placeId, key, context, minutes, provider)

/** The worker's provider setting (its field `units`). */
val CurrentAirPollutionWorker.settings: WeatherProvider get() = units

val IoDispatchers.dispatcher get() = Dispatchers.IO

suspend fun CoroutineLauncher.switchContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) = withContext(context, block)

// BackgroundUpdatesWorker's settings: weather alerts and background updates (nothing writes them
// yet, so both read false), and the location update, which follows auto_location_determination.
val ClockPreferences.alert get() = context.dataStore.data.map { it[booleanPreferencesKey("notification_weather_alerts")] ?: false }
val ClockPreferences.isAutoUpdate get() = context.dataStore.data.map { it[booleanPreferencesKey("request_background_updates")] ?: false }
fun ClockPreferences.isLocationUpdateEnabled() = isSettingEnabled()

/** The input the weather checks take: the provider whose calls api_log counts. */
typealias ApiCallConfig = WeatherProvider
