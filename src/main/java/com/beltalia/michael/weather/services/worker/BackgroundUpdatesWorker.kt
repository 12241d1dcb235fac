/*
 * A WorkManager worker that, when the app is not in the foreground and the local hour is outside 1
 * to 5, refreshes the stored location and then the weather for the current place. doWork records
 * the current place id in pendingUpdates. Then, in one blocking coroutine on Dispatchers.IO, it
 * calls updateLastLocation followed by processPendingUpdates. That second call looks up each
 * recorded place in the database and hands each one found to sendUpdate. Settings are read once,
 * at construction, by blocking on the preferences.
 */
package com.beltalia.michael.weather.services.worker

import com.beltalia.michael.weather.database.AppDatabase

import android.content.Context
import android.location.Location
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.HashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import unnamed.BlockingRunner
import unnamed.ClockPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LocationPermissionHelper
import unnamed.alert
import unnamed.isAutoUpdate
import unnamed.MultiHandler
import unnamed.Notifier
import unnamed.PendingUpdate
import unnamed.Place
import unnamed.TaggedHolder
import unnamed.WeatherInteractor
import unnamed.WeatherQueryFunction

class BackgroundUpdatesWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    val appContext = context
    val scope = CoroutineExceptionHandler { _, _ -> }
    val preferences: ClockPreferences = ClockPreferences(context)
    val locationProvider = WeatherInteractor(context)
    val notifier: MultiHandler = MultiHandler(context, 25)
    val locationStore = TaggedHolder(context, 21)
    val placeProvider = Notifier(context)

    /**
     * Keyed by place id; doWork puts one entry in it before processPendingUpdates reads its keys.
     */
    val pendingUpdates = HashMap<Int, PendingUpdate>() // To store pending updates for each place

    // Read settings
    val alertsEnabled: Boolean
    val autoUpdateEnabled: Boolean
    val locationEnabled: Boolean

    /**
     * Each setting is read by blocking the constructing thread until the first value arrives, so
     * these vals stay fixed for the worker's lifetime; the map { it } steps pass values through
     * unchanged.
     */
    init {
        var alerts = false
        runBlocking { alerts = preferences.alert.map { it }.first() }
        alertsEnabled = alerts

        var autoUpdate = false
        runBlocking { autoUpdate = preferences.isAutoUpdate.map { it }.first() }
        autoUpdateEnabled = autoUpdate

        var location = false
        runBlocking { location = preferences.isSettingEnabled() }
        locationEnabled = location
    }

    suspend fun updateLastLocation() {
        // The setting is checked afresh here rather than through locationEnabled, which was read
        // at construction.
        if (!preferences.isSettingEnabled()) return

        val locationPermissionHelper =
            LocationPermissionHelper(
                appContext,
                0
            )
        val locationSource: Location? =
            locationPermissionHelper.fetchLocation(true)

        // When no location is returned, the stored location is left as it was.
        if (locationSource != null) {
            locationStore.updateLocation(locationSource, false)
        }
    }

    /**
     * Returns the id of whatever locationStore reports as the current place.
     */
    fun getCurrentPlaceId(): Int {
        val source = locationStore.getCurrentPlace()
        return source.id
    }

    // Retrieve the pending update for a specific placeId
    fun getPendingUpdate(placeId: Int): PendingUpdate {
        // A missing key yields a new PendingUpdate that is not put into the map; doWork stores the
        // result itself.
        return if (pendingUpdates.containsKey(placeId)) {
            pendingUpdates.getValue(placeId)
        } else {
            PendingUpdate()
        }
    }


    suspend fun processPendingUpdates() {
        // Iterate through pending updates and process them
        for ((placeId, _) in pendingUpdates.toMutableMap().toList()) {
            val applicationContext = applicationContext
            val coordinator = AppDatabase.getInstance(applicationContext).getPlaceDao()
            // Each place is read through BlockingRunner against the DAO's database; the nullable
            // cast covers the case where no place comes back.
            val place: Place? =
                BlockingRunner.performBlocking(coordinator.database, true, false, WeatherQueryFunction(placeId, 20)) as Place?
            if (place == null) {
                val dispatcher = Dispatchers.IO
                withContext(dispatcher) { }
            } else {
                sendUpdate(place)
            }
        }

    }

    override fun doWork(): Result {
        // Fails whenever the process lifecycle is at least STARTED, that is while app UI is
        // visible, so updates only run in the background.
        if (ProcessLifecycleOwner.get().lifecycle.currentState
            >= Lifecycle.State.STARTED
        ) return Result.failure()

        // Check Interval Timer it is after 1am and before 6am
        val now = java.util.Calendar.getInstance()
        val hour = now[java.util.Calendar.HOUR_OF_DAY]
        // For example, at 03:40 the hour is 3 and the work fails, while at 00:30 (hour 0) or 06:00
        // (hour 6) it goes on.
        if (hour in 1..5) return Result.failure()



        val dispatcher = Dispatchers.IO
        // The current place is the one pending an update.
        pendingUpdates[getCurrentPlaceId()] = getPendingUpdate(getCurrentPlaceId())
        // Processing ends before success is returned.
        runBlocking(dispatcher + scope) {
            // Both calls run in sequence in the same coroutine, so the location update completes
            // before any place is processed.
            updateLastLocation()
            // Process the pending updates
            processPendingUpdates()
        }

        // Success carries no output data and does not depend on how many places were found or
        // updated.
        return Result.success(Data.EMPTY)

    }

    /**
     * Forwards the place and the value 30 to locationProvider.updateWeather.
     */
    suspend fun sendUpdate(place: Place) {
        locationProvider.updateWeather(place, 30)
    }
}
