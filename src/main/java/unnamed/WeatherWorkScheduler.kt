package unnamed

import android.content.Context
import androidx.room.util.performBlocking
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.database.LoggingDatabase
import com.beltalia.michael.weather.services.worker.BackgroundUpdatesWorker
import com.beltalia.michael.weather.services.worker.CurrentAirPollutionWorker
import com.beltalia.michael.weather.services.worker.CurrentWeatherWorker
import com.beltalia.michael.weather.services.worker.OneCallWorker
import com.beltalia.michael.weather.services.worker.PrecipitationForecastWorker
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Schedules the app's periodic work. Each unique work name runs one worker; every name scheduled
 * is logged in work_manager_log, so a change of place can cancel them all (ActivityCallback).
 */
object WeatherWorkScheduler {
    const val oneCallRequest = "worker one call"

    fun workerFor(name: String) = when (name) {
        "worker current weather" -> CurrentWeatherWorker::class.java
        "worker air quality" -> CurrentAirPollutionWorker::class.java
        else -> OneCallWorker::class.java
    }

    /** Periodic work [name] for the selected place; none while no place is selected. */
    @JvmStatic
    fun schedule(context: Context, name: String) {
        val place = performBlocking(AppDatabase.getInstance(context).getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
        if (place != null) schedule(context, name, place.id)
    }

    /** Every 30 minutes with a network, as the workers' rate limit allows; kept when already scheduled. */
    @JvmStatic
    fun schedule(context: Context, name: String, placeId: Int) {
        schedule(context, name, placeId, name)
    }

    /** As above, under the unique work name [uniqueName]. */
    private fun schedule(context: Context, name: String, placeId: Int, uniqueName: String) {
        val request = PeriodicWorkRequest.Builder(workerFor(name), 30, TimeUnit.MINUTES)
            .setConstraints(Constraints(NetworkType.CONNECTED))
            .setInputData(workDataOf("PLACE_ID" to placeId))
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.KEEP, request)
        // the precipitation, air-quality and alert notifications follow the refreshed data
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("worker precipitation", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(PrecipitationForecastWorker::class.java, 30, TimeUnit.MINUTES).build())
        val log = LoggingDatabase.getInstance(context).getWorkManagerLogDao()
        performBlocking(log.database, false, true) { log.insertAdapter.insert(it, WorkEntry(null, uniqueName, System.currentTimeMillis())) }
    }

    /** The work of each configured widget, for its place or the selected one. */
    @JvmStatic
    fun scheduleWidgetUpdates(context: Context, widgets: List<*>?) {
        for (widget in widgets.orEmpty()) {
            val settings = widget as WidgetSettings
            val name = settings.workerAppConstant
            if (name.isNullOrEmpty()) continue
            val placeId = settings.placeId
            if (settings.useSelectedPlace || placeId == null) schedule(context, name) else schedule(context, name, placeId, "$name $placeId")
        }
    }

    /** Background updates at the stored interval (minutes; 120 when none is stored). */
    @JvmStatic
    fun scheduleBackgroundUpdates(context: Context) {
        val minutes = runBlocking { context.dataStore.data.first()[ClockPreferences.backgroundUpdateIntervalKey] ?: 120L }
        val request = PeriodicWorkRequest.Builder(BackgroundUpdatesWorker::class.java, minutes, TimeUnit.MINUTES)
            .setConstraints(Constraints(NetworkType.CONNECTED))
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("worker background updates", ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    /** The app's component manager (the application, WeatherApp): WeatherInteractor makes sure the app component exists. */
    @JvmStatic
    fun getInstance(context: Context) = context.applicationContext as GeneratedComponentManager<*>

    @JvmStatic
    fun cancelUniqueWork(context: Context, name: String) {
        WorkManager.getInstance(context).cancelUniqueWork(name)
    }
}

/** The component of a component manager (Hilt's generatedComponent, built on first use). */
fun GeneratedComponentManager<*>.component(): Any = generatedComponent()
