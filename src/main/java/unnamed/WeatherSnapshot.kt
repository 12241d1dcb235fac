/*
 * Builds a new snapshot with two derived parts recomputed: a precipitation state run on a
 * background dispatcher from today's forecast and the hour and minute lists, and a week forecast
 * from the days after the first. All other fields are copied unchanged, and the receiver's own
 * precipitationForecast and weekForecast are ignored.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.withContext

data class WeatherSnapshot(
    val place: Place,
    val currentWeather: DetailedRecord,
    val today: HourlyForecast?,
    val days: List<TimeCategory>,
    val hours: List<TimeCategory>,
    val minutes: List<TimeCategory>,
    val weatherAlerts: List<AlertParams>,
    val airPollution: AirPollution?,
    val precipitationForecast: PrecipitationState?,
    val weekForecast: WeatherValues?
) {
        suspend fun loadSnapshot(context: Context): WeatherSnapshot {
            val precipitation: PrecipitationState?
            val forecast = today
            // All three inputs are required; for example, empty minutes give null even when hours
            // are present.
            if (forecast == null || hours.isEmpty() || minutes.isEmpty()) {
                precipitation = null
            } else {
                PrecipitationState(
                    context,
                    forecast,
                    hours,
                    minutes,
                ).apply {
                    mode = 8
                    // withContext suspends loadSnapshot until run finishes on the background
                    // dispatcher; mode is set before it starts.
                    withContext(AppDispatchers.background) { run(true, null) }
                }.also {
                    precipitation = it
                }
            }

            // A WeatherValues is always created, but it is only updated when days is not empty.
            val weekForecast = WeatherValues(context).apply {
                // the first day is skipped
                if (days.isNotEmpty())
                    // subList(1, size) drops index 0, so a single day passes an empty list.
                    updateLocations(days.subList(1, days.size))
            }

            return WeatherSnapshot(
                place = place,
                currentWeather = currentWeather,
                today = today,
                days = days,
                hours = hours,
                minutes = minutes,
                weatherAlerts = weatherAlerts,
                airPollution = airPollution,
                precipitationForecast = precipitation,
                weekForecast = weekForecast
            )
        }
}
