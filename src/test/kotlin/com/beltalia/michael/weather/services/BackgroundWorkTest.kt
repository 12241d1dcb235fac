package com.beltalia.michael.weather.services

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.room.util.performBlocking
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.worker.CurrentAirPollutionWorker
import com.beltalia.michael.weather.services.worker.OneCallWorker
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ClockPreferences
import unnamed.Place
import unnamed.WeatherAlert
import unnamed.WeatherQueryFunction
import unnamed.dataStore

/** The refresh workers, run by WorkManager for the stored place against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val data = Files.createTempDirectory("places")
    private val server = WeatherApiServer.start(data, 0)
    private var placeId = 0

    @Before
    fun start() {
        // The fixture must be in the server's folder before any worker asks for it.
        Files.copy(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI()), data.resolve("berlin.place"))
        // The app reads its API base URL from this property, so the workers talk to the local
        // server.
        System.setProperty("weather.api.base_url", server.baseUrl())
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        // Inserted on a writable connection inside a transaction. The returned row id becomes
        // placeId, which rows() and the air pollution input both use.
        placeId = performBlocking(dao.database, false, true) {
            dao.insertAdapter.insertAndReturnId(it, Place(name = "Berlin", addressTitle = "Berlin", longitude = 13.41, latitude = 52.52, isSelected = true))
        }.toInt()
    }

    @After
    fun stop() {
        server.stop()
        closeDatabases()
    }

    private fun run(request: OneTimeWorkRequest): WorkInfo.State {
        val workManager = testWorkManager(context)
        // result.get() blocks until the request is enqueued. The looper is then idled, so the
        // state read afterwards is the one left after that pass.
        workManager.enqueue(request).result.get()
        shadowOf(Looper.getMainLooper()).idle()
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    /**
     * A read-only query outside a transaction. The kind number chooses which stored rows come
     * back, and the result is cast to a list without checking its element type.
     */
    private fun rows(kind: Int) = performBlocking(AppDatabase.getInstance(context), true, false, WeatherQueryFunction(placeId, kind)) as List<*>

    @Test
    fun oneCallWorkerRefreshesTheSelectedPlace() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(OneCallWorker::class.java).build()))
        assertEquals(3, rows(4).size)
    }

    @Test
    fun theStoredProviderIsTheOnePicked() {
        System.setProperty("weather.api.key.openweathermap", "test-key")
        // Clears the cached provider so the worker reads the value written to the DataStore next,
        // not one cached by an earlier test.
        ClockPreferences.cachedProvider = null
        runBlocking { context.dataStore.edit { it[ClockPreferences.weatherProviderKey] = "OPEN_WEATHER_MAP" } }
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(OneCallWorker::class.java).build()))
        // the weather alerts only OpenWeatherMap gives
        assertEquals("Heat warning", (rows(21).single() as WeatherAlert).event)
    }

    @Test
    fun airPollutionWorkerRefreshesThePlaceOfItsInput() {
        // The place id travels as input data under PLACE_ID, so this worker refreshes the place it
        // is given.
        val request = OneTimeWorkRequest.Builder(CurrentAirPollutionWorker::class.java).setInputData(workDataOf("PLACE_ID" to placeId)).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(request))
        assertEquals(25, rows(0).size)
    }
}
