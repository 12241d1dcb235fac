package com.beltalia.michael.weather.services.worker

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.CheckUtils
import unnamed.ClockPreferences
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DispatchLambda
import unnamed.ExceptionHandlerKey
import unnamed.OneCallRepository
import unnamed.OneCallScopeHolder
import unnamed.Place
import unnamed.WeatherProvider
import unnamed.WeatherDataSource

class OneCallWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    val scope = OneCallScopeHolder(ExceptionHandlerKey)
    val units: WeatherProvider = WeatherProvider.valueOf(ClockPreferences(appContext).weatherProvider)
    val oneCallRepository: OneCallRepository = OneCallRepository(
        appContext,
        3
    )

    /**
     * The data source is built and the request made only when shouldUpdate reports "one call" as
     * due. Otherwise the call does nothing.
     */
    suspend fun fetchOneCall(place: Place) {
        if (CheckUtils.shouldUpdate(
                place.id,
                "one call",
                this.applicationContext,
                30,
                units
            )
        ) {
            val dataSource = WeatherDataSource(units, place)
            oneCallRepository.updateOneCall(dataSource)
        }
    }

    /**
     * Reads no input data and never fails. Unlike the per-place workers, it has no PLACE_ID check.
     */
    override fun doWork(): Result {

        // The launch is not awaited. The empty success is returned before the task finishes.
        CoroutineLauncher.launch(
            CoroutineScopes.create(CoroutineDispatchers.IO), scope,
            block = DispatchLambda(this, null, 17)
        )
            .invokeOnCompletion { }

        return Result.success(Data.EMPTY)
    }

}
