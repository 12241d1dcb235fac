package unnamed

import android.content.Context
import androidx.sqlite.SQLiteConnection
import com.beltalia.michael.weather.database.AppDatabase

/*
 * The stores WeatherInteractor.loadSnapshot reads a place's stored weather through, under the
 * names it uses (R8 merged the app's repositories into these names).
 */

/** The air-pollution rows: the snapshot's airPollution is the first. */
typealias ForecastDao = AirPollutionDao

typealias Forecast = AirPollution

/** The hourly rows: the snapshot's hours. */
typealias AlertsDao = HourlyForecastDao

/** The air-pollution store (kind 1). */
class AnimationState(val context: Context, val kind: Int) {
    val dao: ForecastDao = AppDatabase.getInstance(context).getAirPollutionDao()
}

/** The minutely-forecast store. */
class MetricsHolder(val context: Context) {
    val dao: MinutelyForecastDao = AppDatabase.getInstance(context).getMinutelyForecastDao()
}

/** The place's current-weather row, or null before the first refresh. */
class CurrentBlock(val placeId: Int, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        (WeatherRowMapper(0, "SELECT * FROM current_weather WHERE internal_place_id = ?", listOf(placeId)).invoke(connection) as List<*>).firstOrNull()
}

/** The place's air-pollution rows. */
class QueryBlock(val placeId: Int, val dao: ForecastDao) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = WeatherQueryFunction(placeId, 0).invoke(connection)
}
