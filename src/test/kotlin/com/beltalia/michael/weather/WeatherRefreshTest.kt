/*
 * Runs each provider's forecast refresh end to end against a local HTTP server, then checks the
 * rows Room stored. Each test gets a new temp directory holding a copy of the Berlin place file,
 * which the server answers from. System properties give the base URL and keys, and a Berlin place
 * is inserted so the refresh has an id to store rows under. Helpers read rows back through the
 * same query classes and performBlocking calls the DAOs use. After each test the server is stopped
 * and the databases are closed.
 */
package com.beltalia.michael.weather

import com.beltalia.michael.weather.services.closeDatabases
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.database.AppDatabase
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AirPollution
import unnamed.CheckUtils
import unnamed.CurrentWeather
import unnamed.Day
import unnamed.HourlyForecast
import unnamed.HourlyForecastQuery
import unnamed.OneCallRepository
import unnamed.Place
import unnamed.TaggedHolder
import unnamed.WeatherAlert
import unnamed.WeatherDataSource
import unnamed.WeatherProvider
import unnamed.WeatherQueryFunction
import unnamed.WeatherRowMapper
import kotlin.test.assertFails

/** Refreshes through the stand-in server (stubs/server) fed with src/test/resources/weather/berlin.place. */
@RunWith(RobolectricTestRunner::class)
class WeatherRefreshTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test, so each test gets its own directory and server.
     */
    private val data: Path = Files.createTempDirectory("places")
    /**
     * Port 0 lets the system pick a free port; baseUrl() then carries the real one.
     */
    private val server = WeatherApiServer.start(data, 0)
    private lateinit var place: Place

    @Before
    fun start() {
        Files.copy(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI()), data.resolve("berlin.place"))
        System.setProperty("weather.api.base_url", server.baseUrl())
        System.setProperty("weather.api.key.openweathermap", "test-key")
        System.setProperty("weather.api.key.weatherkit", "test-token")
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        // A write transaction (not read-only, in a transaction) that returns the generated row id.
        val id = performBlocking(dao.database, false, true) {
            dao.insertAdapter.insertAndReturnId(it, Place(name = "Berlin", addressTitle = "Berlin", countryCode = "DE",
                longitude = 13.41, latitude = 52.52))
        }
        // The place is rebuilt with the generated id, because refreshed rows are stored and
        // queried under place.id.
        place = Place(id = id.toInt(), name = "Berlin", addressTitle = "Berlin", longitude = 13.41, latitude = 52.52)
    }

    @After
    fun stop() {
        server.stop()
        closeDatabases()
    }

    private fun refresh(provider: WeatherProvider) = runBlocking {
        OneCallRepository(context, 3).updateOneCall(WeatherDataSource(provider, place))
    }

    /**
     * Returns the raw list for the given query kind. The caller casts each element to the row type
     * it expects.
     */
    private fun rows(kind: Int) = performBlocking(AppDatabase.getInstance(context), true, false, WeatherQueryFunction(place.id, kind)) as List<*>

    /**
     * single() fails unless exactly one current-weather row exists for the place.
     */
    private fun current() = (performBlocking(AppDatabase.getInstance(context), true, false,
        WeatherRowMapper(0, "SELECT * FROM current_weather WHERE internal_place_id = ?", listOf(place.id))) as List<*>)
        .single() as CurrentWeather

    /**
     * The range 0 to Long.MAX_VALUE covers every stored hour.
     */
    private fun hours() = (performBlocking(AppDatabase.getInstance(context), true, false,
        HourlyForecastQuery(place.id, 0L, Long.MAX_VALUE)) as List<*>).map { it as HourlyForecast }

    private fun days() = rows(4).map { it as Day }

    @Test
    fun openMeteoRefreshStoresCurrentHourlyAndDailyRows() {
        refresh(WeatherProvider.OPEN_METEO)
        assertEquals(21.4, current().mainTemperature)
        assertEquals(48, hours().size)
        // The expected value is 13.6 ÷ 3.6 ≈ 3.78, matched within 0.01.
        assertEquals(13.6 / 3.6, hours()[12].windSpeed!!, 0.01)
        assertEquals(listOf(22.0, 23.0, 19.5), days().map { it.tempMax })
        // The refresh logs its call, so within the 30-minute window the same call is not due
        // again.
        assertFalse(CheckUtils.shouldUpdate(place.id, "one call", context, 30, WeatherProvider.OPEN_METEO))
    }

    @Test
    fun openWeatherMapRefreshStoresAllItsRows() {
        refresh(WeatherProvider.OPEN_WEATHER_MAP)
        assertEquals(500, current().weatherId)
        assertEquals("light rain", current().weatherDescription)
        assertEquals(36, hours().size)
        assertEquals(listOf(10.0, 11.0, 12.0), days().map { it.tempMin })
        // Each kind number picks its own query; kind 13 holds 60 rows here.
        assertEquals(60, rows(13).size)
        assertEquals("Heat warning", (rows(21).single() as WeatherAlert).event)
    }

    @Test
    fun weatherKitRefreshStoresAllItsRows() {
        refresh(WeatherProvider.APPLE_WEATHER_KIT)
        assertEquals(55.0, current().mainHumidity!!, 0.01)
        assertEquals(24, hours().size)
        assertEquals(3, days().size)
        assertEquals(60, rows(13).size)
        assertEquals(1, rows(21).size)
    }

    @Test
    fun airQualityRefreshStoresCurrentAndHourlyRows() {
        // Air quality is fetched through TaggedHolder from Open-Meteo, separately from the
        // forecast refresh.
        runBlocking { TaggedHolder(context, 1).updateAirPollution(WeatherDataSource(WeatherProvider.OPEN_METEO, place)) }
        val rows = rows(0).map { it as AirPollution }
        assertEquals(25, rows.size)
        assertEquals(32, rows.first().europeanAqi)
        assertEquals(9.0, rows.first().fineParticlesMatter)
    }

    @Test
    fun errorAnswerOrMalformedBodyKeepsTheStoredRows() {
        refresh(WeatherProvider.OPEN_WEATHER_MAP)
        // With the place file gone the server has nothing to answer with, and the refresh is
        // expected to throw.
        Files.delete(data.resolve("berlin.place"))
        assertFails { refresh(WeatherProvider.OPEN_WEATHER_MAP) }
        // A body without the hours' temperatures can't be read.
        val text = javaClass.getResource("/weather/berlin.place")!!.readText()
        // Renaming the hourly temperature column leaves a body that parses but lacks a needed
        // field.
        Files.writeString(data.resolve("berlin.place"), text.replace("time,temperature_2m,", "time,temp,"))
        assertFails { refresh(WeatherProvider.OPEN_WEATHER_MAP) }
        // The rows from the first successful refresh are still there, so neither failed refresh
        // deleted or replaced them.
        assertEquals(36, hours().size)
        assertEquals("light rain", current().weatherDescription)
    }
}
