/*
 * Runs CurrentWeatherWorker under Robolectric against a local WeatherApiServer, which answers from
 * place files in a temporary directory. It checks two things. The first run stores the place's
 * current weather and reports the place id. A second run while that data is fresh succeeds without
 * the server, which by then has no place file.
 */
package com.beltalia.michael.weather

import com.beltalia.michael.weather.services.closeDatabases
import android.os.Looper
import androidx.room.util.performBlocking
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.beltalia.michael.weather.services.testWorkManager
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.worker.CurrentWeatherWorker
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CurrentWeather
import unnamed.Place
import unnamed.WeatherRowMapper

/** CurrentWeatherWorker against the stand-in server (stubs/server) fed with src/test/resources/weather/berlin.place. */
@RunWith(RobolectricTestRunner::class)
class CurrentWeatherWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val data = Files.createTempDirectory("places")
    private val server = WeatherApiServer.start(data, 0)

    /**
     * Stopping the server and closing the databases keeps one test's server and open database
     * instances from reaching the next test.
     */
    @After
    fun stop() {
        server.stop()
        closeDatabases()
    }

    @Test
    fun storesThePlacesCurrentWeatherAndMakesNoCallWhileItIsFresh() {
        // The place file has to be in the server's directory before the first run, or the server
        // has nothing to answer with.
        Files.copy(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI()), data.resolve("berlin.place"))
        // The base URL is set before any worker runs, so the worker's calls reach this server.
        System.setProperty("weather.api.base_url", server.baseUrl())
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        // A write in a transaction; insertAndReturnId gives the new row id as a Long, narrowed to
        // the Int the worker's input takes.
        val id = performBlocking(dao.database, false, true) {
            dao.insertAdapter.insertAndReturnId(it, Place(name = "Berlin", addressTitle = "Berlin", longitude = 13.41, latitude = 52.52))
        }.toInt()
        val workManager = testWorkManager(context)
        // run enqueues one work, waits for the enqueue result and idles the main looper so posted
        // work completes before its WorkInfo is read.
        fun run() = OneTimeWorkRequestBuilder<CurrentWeatherWorker>().setInputData(workDataOf("PLACE_ID" to id)).build()
            .also { workManager.enqueue(it).result.get(); shadowOf(Looper.getMainLooper()).idle() }.let { workManager.getWorkInfoById(it.id).get()!! }
        // single() fails on zero rows or on more than one, so a duplicate row from the second run
        // would also fail the test.
        fun temperature() = ((performBlocking(AppDatabase.getInstance(context), true, false,
            WeatherRowMapper(0, "SELECT * FROM current_weather WHERE internal_place_id = ?", listOf(id))) as List<*>)
            .single() as CurrentWeather).mainTemperature

        val first = run()
        assertEquals(WorkInfo.State.SUCCEEDED, first.state)
        // The worker reports the place under the output key PLACE_IDs, with 0 when the key is
        // absent.
        assertEquals(id, first.outputData.getInt("PLACE_IDs", 0))
        assertEquals(21.4, temperature())
        // Both calls are logged, so within 30 minutes neither is made again (the server, now without
        // the place, would answer an error and fail the work).
        Files.delete(data.resolve("berlin.place"))
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        // The same 21.4 in the single row shows that the second run neither replaced nor
        // duplicated the stored weather.
        assertEquals(21.4, temperature())
    }
}
