package unnamed

import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.booleanPreferencesKey

// BackgroundUpdatesWorker's settings: weather alerts and background updates (nothing writes them
// yet, so both read false).
val ClockPreferences.alert get() = context.dataStore.data.map { it[booleanPreferencesKey("notification_weather_alerts")] ?: false }
val ClockPreferences.isAutoUpdate get() = context.dataStore.data.map { it[booleanPreferencesKey("request_background_updates")] ?: false }
