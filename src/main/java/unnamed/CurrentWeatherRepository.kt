package unnamed

import android.content.Context
import com.beltalia.michael.weather.database.AppDatabase

/**
 * Reads the stored current weather of a place (the current_weather row the refresh wrote), for
 * the widgets.
 */
class CurrentWeatherRepository(context: Context) {
    private val dao = AppDatabase.getInstance(context).getCurrentWeatherDao()

    /** The place's current weather, or null before the first refresh. */
    fun currentWeather(placeId: Int): CurrentWeather? {
        val rows = BlockingRunner.performBlocking(
            dao.database, true, false,
            WeatherRowMapper(0, "SELECT * FROM current_weather WHERE internal_place_id = ?", listOf(placeId))
        ) as List<*>
        return rows.firstOrNull() as CurrentWeather?
    }
}

/** The fancy current weather widget reads the current weather under these names. */
typealias WeatherCache = CurrentWeatherRepository

fun CurrentWeatherRepository.currentWeatherFor(placeId: Int) = currentWeather(placeId)
