package com.beltalia.michael.weather.services

import androidx.room.util.performBlocking
import androidx.work.NetworkType
import androidx.work.WorkInfo
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.database.LoggingDatabase
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Place
import unnamed.WeatherWorkScheduler

/** The periodic refresh, as MainActivity's start and a change of place (ActivityCallback) schedule it. */
@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        LoggingDatabase.INSTANCE?.close()
        LoggingDatabase.INSTANCE = null
    }

    @Test
    fun periodicRefreshIsScheduledForTheSelectedPlaceWithANetwork() {
        val workManager = testWorkManager(context)
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        performBlocking(dao.database, false, true) {
            dao.insertAdapter.insert(it, Place(name = "Graz", addressTitle = "Graz", longitude = 15.4, latitude = 47.1, isSelected = true))
        }
        WeatherWorkScheduler.schedule(context, "worker current weather")
        WeatherWorkScheduler.scheduleBackgroundUpdates(context)

        val current = workManager.getWorkInfosForUniqueWork("worker current weather").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, current.state)
        assertEquals(NetworkType.CONNECTED, current.constraints.requiredNetworkType)
        assertEquals(TimeUnit.MINUTES.toMillis(30), current.periodicityInfo!!.repeatIntervalMillis)
        val background = workManager.getWorkInfosForUniqueWork("worker background updates").get().single()
        assertEquals(NetworkType.CONNECTED, background.constraints.requiredNetworkType)
        assertEquals(TimeUnit.MINUTES.toMillis(120), background.periodicityInfo!!.repeatIntervalMillis)
    }
}
