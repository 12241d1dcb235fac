/*
 * A worker that refreshes data for one place, given as the PLACE_ID input, and returns the same id
 * under PLACE_IDs on success. doWork fails when the id is 0 or absent; otherwise it blocks on a
 * BackgroundTask built with this worker. fetchWeather asks CheckUtils whether air pollution and
 * current weather are each due for the place, passing 30 and the provider, and updates only those
 * that are.
 */
package com.beltalia.michael.weather.services.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import unnamed.ActionDispatcher
import unnamed.BackgroundTask
import unnamed.CheckUtils
import unnamed.ClockPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking
import unnamed.Place
import unnamed.WeatherProvider
import unnamed.TaggedHolder
import unnamed.WeatherDataSource

class CurrentWeatherWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    val scope = CoroutineExceptionHandler { _, _ -> }
    val units: WeatherProvider = WeatherProvider.valueOf(ClockPreferences(appContext).weatherProvider)
    val placeStore = TaggedHolder(appContext, 1)
    val forecastStore: ActionDispatcher = ActionDispatcher(this.applicationContext)

    suspend fun fetchWeather(place: Place) {
        val dataSource = WeatherDataSource(units, place)
        // Both checks run before any update is made
        val airPollutionDue = CheckUtils.shouldUpdate(
            place.id,
            "api_log_key_air_pollution",
            this.applicationContext,
            30,
            units
        )
        val weatherDue = CheckUtils.shouldUpdate(
            place.id,
            "current weather",
            this.applicationContext,
            30,
            units
        )
        // The two updates are independent; for example, if only weatherDue is true, only
        // forecastStore receives the data source.
        if (airPollutionDue) {
            placeStore.updateAirPollution(dataSource)
        }
        if (weatherDue) {
            forecastStore.updateCurrentWeather(dataSource)
        }
    }

    override fun doWork(): Result {

        val inputData = this.inputData
        val place = inputData.getInt("PLACE_ID", 0)

        // A zero id, which is also the default when the key is missing, fails the work without
        // starting the task.
        if (place == 0) return Result.failure()

        // Both updates have run (or were not due) when the result is returned.
        runBlocking(scope) { BackgroundTask(2, 0, place, this@CurrentWeatherWorker).run() }

        // The output repeats the input id under a different key name, PLACE_IDs.
        val data: Data = workDataOf("PLACE_IDs" to place)

        return Result.success(data)
    }

}
