/*
 * Checks under Robolectric what the scheduling code puts into WorkManager: the periodic
 * current-weather and background-update work for a selected place, one current-weather worker per
 * widget, and the notification channels and background work that launch sets up. Each test first
 * installs the same-thread WorkManager through testWorkManager. It then seeds the place table
 * through the Room DAO's insert adapter inside performBlocking, runs the scheduling code, and
 * reads the resulting WorkInfos back by unique name or by tag. The After hook stops the work and
 * closes the databases, so the next test opens them afresh.
 */
package com.beltalia.michael.weather.services

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.room.util.performBlocking
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.worker.CurrentWeatherWorker
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.stopWork
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Place
import unnamed.WeatherWorkScheduler
import unnamed.WidgetSettings

/** The periodic refresh, as MainActivity's start and a change of place (ActivityCallback) schedule it. */
@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Work is stopped first and the databases are closed second, so nothing scheduled here still
     * reaches them once they are closed.
     */
    @After
    fun stop() {
        stopWork(context)
        closeDatabases()
    }

    @Test
    fun periodicRefreshIsScheduledForTheSelectedPlaceWithANetwork() {
        // This must come before any scheduling: it sets the WorkManager that
        // WorkManager.getInstance hands to the scheduling code.
        val workManager = testWorkManager(context)
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        // Flags false, true make this a writable call run inside a transaction, so the selected
        // place is stored before the scheduler reads it.
        performBlocking(dao.database, false, true) {
            dao.insertAdapter.insert(it, Place(name = "Graz", addressTitle = "Graz", longitude = 15.4, latitude = 47.1, isSelected = true))
        }
        WeatherWorkScheduler.schedule(context, "worker current weather")
        WeatherWorkScheduler.scheduleBackgroundUpdates(context)

        // single() fails unless the unique name holds exactly one entry; with the same-thread
        // executors the enqueue has already completed, so nothing is awaited.
        val current = workManager.getWorkInfosForUniqueWork("worker current weather").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, current.state)
        assertEquals(NetworkType.CONNECTED, current.constraints.requiredNetworkType)
        // The current-weather work is expected every 30 minutes (1 800 000 ms), and the background
        // updates below every 120 minutes (7 200 000 ms).
        assertEquals(TimeUnit.MINUTES.toMillis(30), current.periodicityInfo!!.repeatIntervalMillis)
        val background = workManager.getWorkInfosForUniqueWork("worker background updates").get().single()
        assertEquals(NetworkType.CONNECTED, background.constraints.requiredNetworkType)
        assertEquals(TimeUnit.MINUTES.toMillis(120), background.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun widgetsOfTwoPlacesEachRefreshTheirOwnPlace() {
        // The cast reaches workDatabase, whose WorkSpec rows hold each request's input data.
        val workManager = testWorkManager(context) as WorkManagerImpl
        // Widgets 3 and 4 are bound to places 3 and 4, so each PLACE_ID read back can be matched
        // to its widget.
        WeatherWorkScheduler.scheduleWidgetUpdates(context, listOf(3, 4).map { WidgetSettings(widgetId = it, placeId = it, workerAppConstant = "worker current weather") })

        val works = workManager.getWorkInfosByTag(CurrentWeatherWorker::class.java.name).get()
        // Each WorkInfo id is looked up as a WorkSpec to read its PLACE_ID input, which is 0 when
        // absent; sorted, the values must be exactly 3 and 4.
        assertEquals(listOf(3, 4), works.map { workManager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.input.getInt("PLACE_ID", 0) }.sorted())
    }

    /** What the app's start sets up in the background: its notification channels and the periodic refresh. */
    @Test
    fun startRegistersTheFiveChannelsAndSchedulesTheRefreshOfTheSelectedPlace() {
        val workManager = testWorkManager(context)
        val places = AppDatabase.getInstance(context).getPlaceDao()
        performBlocking(places.database, false, true) {
            places.insertAdapter.insert(it, Place(name = "Graz", addressTitle = "Graz, Austria", longitude = 15.44, latitude = 47.07, isSelected = true))
        }

        launch()

        val channels = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertEquals(setOf("notification_channel_weather_persistent", "notification_channel_weather_forecast", "notification_channel_weather_precipitation",
            "notification_channel_weather_air_quality", "notification_channel_weather_alerts"), channels.map { it.id }.toSet())
        // The selected place, read through the place table's live data, resets the logged work and
        // schedules the periodic background updates.
        val backgroundUpdates = { workManager.getWorkInfosForUniqueWork("worker background updates").get() }
        // Polls for up to 5000 ms, sleeping 20 ms and idling the main looper each round so the
        // place table's observer can run and schedule the work.
        val deadline = System.currentTimeMillis() + 5000
        while (backgroundUpdates().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() also checks that launch enqueued the background updates only once.
        assertEquals(WorkInfo.State.ENQUEUED, backgroundUpdates().single().state)
    }
}
