/*
 * Refreshes air-pollution data for the place that code selects. The place is read through a
 * blocking database query, and with no place the task ends. Next, CheckUtils.shouldUpdate is given
 * the log key, the code, 30 and the worker's units, and the update goes ahead only if it returns
 * true. Then the worker's place store updates from a data source built on the units and the place.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.beltalia.michael.weather.services.worker.CurrentAirPollutionWorker

// Moved as it stood from WorkerTaskCoroutine.kt (the rest of that file is not in the build yet).
internal suspend fun CoroutineScope.CurrentAirPollutionWorkerTask(
    worker: CurrentAirPollutionWorker,
    code: Int,
) {
    val context: Context = worker.applicationContext
    val dao = AppDatabase.getInstance(context).getAirPollutionDao()
    // The query WeatherQueryFunction(code, 20) runs as a blocking call on the DAO's database, and
    // its result is cast to a nullable Place.
    val place =
        BlockingRunner.performBlocking(
            dao.database,
            true,
            false,
            WeatherQueryFunction(code, 20)
        ) as Place?
    if (place == null) {
        // With no place, the task switches to the IO dispatcher with an empty block and then
        // returns without updating.
        withContext(
            Dispatchers.IO,
            { },
        )
        return
    }

    val resourceName =
        "api_log_key_air_pollution"
    val context2: Context = worker.applicationContext
    // A false result ends the task before any data source is built.
    if (!CheckUtils.shouldUpdate(
            code,
            resourceName,
            context2,
            30,
            worker.units
        )
    ) {
        return
    }
    val source = WeatherDataSource(
        worker.units,
        place,
    )
    val store = worker.placeStore
    store.updateAirPollution(source)
}
