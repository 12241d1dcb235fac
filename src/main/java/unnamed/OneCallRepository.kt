package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.database.LoggingDatabase
import java.util.TimeZone

/** The rows one forecast answer gives a place. */
class ForecastRows(
    val current: CurrentWeather?,
    val hourly: List<HourlyForecast>,
    val daily: List<Day>,
    val minutely: List<MinutelyForecast> = emptyList(),
    val alerts: List<WeatherAlert> = emptyList(),
)

/**
 * Fetches a place's forecast ("one call") from its provider and stores it in place of the rows
 * stored for the place before: current weather, hours, days, minutes and alerts. An error answer
 * or a body that can't be read throws before anything is stored.
 */
class OneCallRepository(val context: Context, val kind: Int) {

    suspend fun updateOneCall(source: WeatherDataSource) {
        val place = source.place
        val now = System.currentTimeMillis()
        val rows = when (source.provider) {
            WeatherProvider.OPEN_METEO -> WeatherApis.openMeteo.forecast(
                place.latitude, place.longitude, OpenMeteoVariables.current.joinToString(","),
                OpenMeteoVariables.hourly.joinToString(","), OpenMeteoVariables.daily.joinToString(","),
                "celsius", "ms", "mm", "unixtime", "auto", 8, ApiSettings.key("openmeteo"),
            ).let { ForecastRows(it.toCurrentWeather(place.id, now), it.toHourlyForecasts(place.id, now), it.toDays(place.id, now)) }
            WeatherProvider.OPEN_WEATHER_MAP -> WeatherApis.openWeatherMap
                .oneCall(place.latitude, place.longitude, "metric", ApiSettings.key("openweathermap"))
                .toRows(place.id, now)
            WeatherProvider.APPLE_WEATHER_KIT -> {
                val zone = TimeZone.getDefault()
                val url = WeatherApis.weatherKitUrl("en", place.latitude, place.longitude) +
                    "?dataSets=currentWeather,forecastDaily,forecastHourly,forecastNextHour,weatherAlerts" +
                    "&timezone=${zone.id}&countryCode=${place.countryCode.orEmpty()}"
                WeatherApis.weatherKit.fetchCurrentConditions(url, "Bearer ${ApiSettings.key("weatherkit").orEmpty()}")
                    .toRows(place.id, zone, now)
            }
        }
        store(context, place.id, rows)
        logApiCall(context, place.id, "one call", source.provider)
    }

    companion object {
        /** Replaces a place's forecast rows with [rows] in one transaction. */
        suspend fun store(context: Context, placeId: Int, rows: ForecastRows) {
            val db = AppDatabase.getInstance(context)
            performSuspending(db, false, true) { connection ->
                // current_weather, hourly_forecast, daily_forecast, minutely_forecast, weather_alert
                for (table in intArrayOf(3, 10, 5, 12, 22)) WeatherQueryFunction(placeId, table).invoke(connection)
                rows.current?.let { db.getCurrentWeatherDao().insertAdapter.insert(connection, it) }
                db.getHourlyForecastDao().insertAdapter.insert(connection, rows.hourly)
                db.getDailyForecastDao().insertAdapter.insert(connection, rows.daily)
                db.getMinutelyForecastDao().insertAdapter.insert(connection, rows.minutely)
                db.getWeatherAlertDao().insertAdapter.insert(connection, rows.alerts)
            }
        }

        /** Records a call in api_log, which the per-place rate limit (CheckUtils.shouldUpdate) reads. */
        suspend fun logApiCall(context: Context, placeId: Int, key: String, provider: WeatherProvider) {
            val dao = LoggingDatabase.getInstance(context).getApiLogDao()
            performSuspending(dao.database, false, true) {
                dao.insertAdapter.insert(it, ApiLogEntry(null, placeId, key, provider.name, System.currentTimeMillis()))
            }
        }
    }
}
