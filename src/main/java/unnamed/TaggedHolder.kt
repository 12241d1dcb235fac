package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import com.beltalia.michael.weather.database.AppDatabase

/** The place store (kind 1): a place's air pollution, fetched from the air-quality API. */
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
}
