/*
 * Runs an air-pollution task for one place id taken from the worker input. doWork rejects a
 * missing or zero PLACE_ID, blocks until CurrentAirPollutionWorkerTask finishes, then returns
 * success with the id under PLACE_IDs.
 */
package com.beltalia.michael.weather.services.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import unnamed.ClockPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking
import unnamed.WeatherProvider
import unnamed.TaggedHolder
import unnamed.CurrentAirPollutionWorkerTask

class CurrentAirPollutionWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    val scope = CoroutineExceptionHandler { _, _ -> }
    val units: WeatherProvider = WeatherProvider.valueOf(ClockPreferences(appContext).weatherProvider)
    val placeStore = TaggedHolder(appContext, 1)
    override fun doWork(): Result {
        val inputData = this.inputData
        val place = inputData.getInt("PLACE_ID", 0)

        // getInt falls back to 0 when the key is absent, so 0 means no place was given and the
        // task never runs.
        if (place == 0) return Result.failure()

        // The task has ended when success is returned.
        runBlocking(scope) { CurrentAirPollutionWorkerTask(this@CurrentAirPollutionWorker, place) }

        val data: Data = workDataOf("PLACE_IDs" to place)

        return Result.success(data)
    }
}
