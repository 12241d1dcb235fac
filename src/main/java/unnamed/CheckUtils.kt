package unnamed

import android.content.Context
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.database.LoggingDatabase

object CheckUtils {
    /**
     * The per-place rate limit: true when no call of this kind (key) to this provider was logged
     * in api_log for the place in the last `minutes` minutes.
     */
    @JvmStatic
    fun shouldUpdate(placeId: Int, key: String, context: Context, minutes: Int, provider: WeatherProvider): Boolean {
        val dao = LoggingDatabase.getInstance(context).getApiLogDao()
        val lastCall = performBlocking(dao.database, true, false) { connection ->
            connection.prepare("SELECT MAX(timestamp) FROM api_log WHERE internal_place_id = ? AND request_key = ? AND api_name = ?").use {
                it.bindLong(1, placeId.toLong())
                it.bindText(2, key)
                it.bindText(3, provider.name)
                if (it.step() && !it.isNull(0)) it.getLong(0) else null
            }
        }
        return lastCall == null || System.currentTimeMillis() - lastCall >= minutes * 60_000L
    }
}
