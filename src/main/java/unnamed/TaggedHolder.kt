package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import androidx.room.util.performBlocking
import android.location.Location
import com.beltalia.michael.weather.database.AppDatabase

/** The place store: a place's air pollution, fetched from the air-quality API (kind 1); the selected place and the location place (kind 21). */
class TaggedHolder(val context: Context, val kind: Int) {

    /**
     * Fetches the place's current and hourly air quality and stores it in place of the rows stored
     * before; an error answer or a body that can't be read throws before anything is stored.
     */
    suspend fun updateAirPollution(source: WeatherDataSource) {
        val place = source.place
        val variables = AIR_QUALITY_VARIABLES.joinToString(",")
        val answer = WeatherApis.airQuality.airQuality(place.latitude, place.longitude, variables, variables, "auto", 5, ApiSettings.key("openmeteo"))
        val rows = answer.toAirPollution(place.id, System.currentTimeMillis())
        val db = AppDatabase.getInstance(context)
        performSuspending(db, false, true) { connection ->
            WeatherQueryFunction(place.id, 1).invoke(connection)
            db.getAirPollutionDao().insertAdapter.insert(connection, rows)
        }
        OneCallRepository.logApiCall(context, place.id, "api_log_key_air_pollution", source.provider)
    }

    /** The selected place. */
    fun getCurrentPlace(): Place = performBlocking(AppDatabase.getInstance(context), true, false, ConfigBlock(21)) as Place

    /** Moves the location place to [location]; [select] makes it the selected place as well. */
    fun updateLocation(location: Location, select: Boolean) {
        performBlocking(AppDatabase.getInstance(context), false, true) { connection ->
            connection.prepare("UPDATE place SET latitude = ?, longitude = ?, last_update = ? WHERE is_location = 1").use {
                it.bindDouble(1, location.latitude)
                it.bindDouble(2, location.longitude)
                it.bindLong(3, System.currentTimeMillis())
                it.step()
            }
            if (select) connection.prepare("UPDATE place SET is_selected = is_location").use { it.step() }
        }
    }
}
