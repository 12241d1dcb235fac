/*
 * A worker that runs refreshWeather with itself and returns an empty success once that call
 * finishes. fetchOneCall updates the one-call data for a place through oneCallRepository, but only
 * when CheckUtils reports the "one call" entry as due. It builds the WeatherDataSource from the
 * provider chosen in preferences.
 */
package com.beltalia.michael.weather.services.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.CheckUtils
import unnamed.ClockPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.refreshWeather
import unnamed.OneCallRepository
import unnamed.Place
import unnamed.WeatherProvider
import unnamed.WeatherDataSource

class OneCallWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    val scope = CoroutineExceptionHandler { _, _ -> }
    /**
     * Enum valueOf throws IllegalArgumentException if the stored preference string matches no
     * WeatherProvider constant, so construction of the worker would fail.
     */
    val units: WeatherProvider = WeatherProvider.valueOf(ClockPreferences(appContext).weatherProvider)
    val oneCallRepository: OneCallRepository = OneCallRepository(
        appContext,
        3
    )

    suspend fun fetchOneCall(place: Place) {
        if (CheckUtils.shouldUpdate(
                place.id,
                "one call",
                this.applicationContext,
                30,
                units
            )
        ) {
            // The data source is only built once the check passes, so nothing is created when the
            // update is not due.
            val dataSource = WeatherDataSource(units, place)
            oneCallRepository.updateOneCall(dataSource)
        }
    }

    override fun doWork(): Result {

        // The refresh runs to its end before the empty success is returned.
        runBlocking(Dispatchers.IO + scope) { refreshWeather(this@OneCallWorker) }

        return Result.success(Data.EMPTY)
    }

}
