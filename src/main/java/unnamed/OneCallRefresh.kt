/*
 * Looks up a place in the app database and, when one comes back, has the worker fetch that place's
 * One Call forecast; when none comes back, no fetch happens. Either way the function returns Unit.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.worker.OneCallWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// DispatchLambda's task 17, OneCallWorker's refresh, moved here as it stood; the worker runs it.
suspend fun refreshWeather(worker: OneCallWorker): Any? {
    val applicationContext = worker.applicationContext
    val dao = AppDatabase.getInstance(applicationContext).getPlaceDao()
    val place = BlockingRunner.performBlocking(dao.database, true, false, ConfigBlock(21)) as Place?
    if (place == null) {
        withContext(Dispatchers.Main) { }
    } else {
        worker.fetchOneCall(place)
    }
    return Unit
}
