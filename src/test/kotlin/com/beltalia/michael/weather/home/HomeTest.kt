package com.beltalia.michael.weather.home

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.services.closeDatabases
import com.beltalia.michael.weather.start.awaitTexts
import com.beltalia.michael.weather.start.clickOn
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.serveBerlinToday
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.start.storeBerlin
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ClockPreferences
import unnamed.OneCallRepository
import unnamed.Place
import unnamed.WeatherDataSource
import unnamed.WeatherProvider
import unnamed.dataStore

/**
 * Home from the launcher start, its forecast fetched from the stand-in server (stubs/server) fed
 * with src/test/resources/weather/berlin.place moved to today.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val data: Path = Files.createTempDirectory("places")
    private val server = WeatherApiServer.start(data, 0)
    private var placeId = 0

    @Before
    fun start() {
        freshStores(context)
        System.setProperty("weather.api.base_url", server.baseUrl())
        ClockPreferences.cachedProvider = null
        placeId = storeBerlin(context).id
    }

    @After
    fun stop() {
        stopWork(context)
        server.stop()
        closeDatabases()
    }

    /** Gives the server Berlin's data, its days moved to today in Berlin, the current temperature as given. */
    private fun serveBerlin(temperature: String = "21.4") = serveBerlinToday(data, temperature)

    private fun fetch(provider: WeatherProvider = WeatherProvider.OPEN_METEO) = runBlocking {
        OneCallRepository(context, 3).updateOneCall(WeatherDataSource(provider,
            Place(id = placeId, name = "Berlin", addressTitle = "Berlin", longitude = 13.41, latitude = 52.52)))
    }

    private fun MainActivity.texts() = shownTexts(window.decorView)

    @Test
    fun homeShowsTheFetchedForecastAndTheStoredAlertInTheStoredUnits() {
        // OpenWeatherMap names the condition and sends Berlin's heat warning along.
        System.setProperty("weather.api.key.openweathermap", "test-key")
        runBlocking { context.dataStore.edit {
            it[ClockPreferences.weatherProviderKey] = "OPEN_WEATHER_MAP"
            it[ClockPreferences.unitTemperatureKey] = "FAHRENHEIT"
        } }
        val activity = launch().get()
        assertEquals(listOf("Berlin", "Search", "Radar", "Refresh", "Menu", "Loading…", "Refresh"), activity.awaitTexts { "Loading…" in it })

        // The forecast fetched while home is open shows without a new start.
        serveBerlin()
        fetch(WeatherProvider.OPEN_WEATHER_MAP)
        val texts = activity.awaitTexts { "71°" in it }
        // the alert, its validity; 21.4 °C now and its condition; the coming hours, each its time
        // and temperature; the days' highs and lows (today 22 / 10 °C); sunrise, sunset, day length
        assertEquals(texts.toString(), listOf("Berlin", "Search", "Radar", "Refresh", "Menu", "Weather alert: Heat warning",
            "Deutscher Wetterdienst"), texts.take(7))
        // AlertCardContent's rows: each label, then the day and the time
        assertEquals(texts.toString(), listOf("Valid from", "Valid until"), listOf(texts[7], texts[9]))
        assertTrue(texts.toString(), listOf(texts[8], texts[10]).all { Regex(".+, \\d\\d?:\\d\\d.*").matches(it) })
        assertEquals("71°", texts[11])
        assertTrue(texts.toString(), texts[12].isNotEmpty() && !texts[12].contains("°"))
        assertTrue(texts.toString(), texts.count { Regex("\\d\\d?:\\d\\d.*\n-?\\d+°").matches(it) } >= 2)
        // each day's TemperatureRowContent: its high and low
        for (run in listOf(listOf("Max", "72°", "Min", "50°"), listOf("Max", "73°", "Min", "52°"), listOf("Max", "67°", "Min", "54°")))
            assertTrue(texts.toString(), run in texts.windowed(4))
        // WeatherScreenContent: the day's length, then today's sunrise and sunset (04:49, 21:23 in Berlin)
        // along the sun's path and in their own rows, then the daylight left
        val length = texts.indexOf("Day length")
        assertEquals(texts.toString(), "16 h 34 min", texts[length - 1])
        val sunrise = Regex("0?4:49.*")
        val sunset = Regex("(21|0?9):23.*")
        assertTrue(texts.toString(), sunrise.matches(texts[length + 1]) && sunset.matches(texts[length + 2]))
        assertTrue(texts.toString(), texts.count { sunrise.matches(it) } == 2 && texts.count { sunset.matches(it) } == 2)
        // (the day's AI summary may follow them, as soon as it is generated)
        assertTrue(texts.toString(), texts.drop(length).any { it.endsWith(" of daylight left") || it == "Nighttime" })
    }

    @Test
    fun eachControlLeadsWhereHomeNavigationActionLeads() {
        val activity = launch().get()
        // Screens not in the build yet come up as empty fragments: the navigation itself is checked.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                try { super.instantiate(loader, name) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        for ((control, destination) in listOf("Radar" to R.id.radarFragment, "Menu" to R.id.mainMenuFragment,
                "Search" to R.id.searchPlaceFragment, "Berlin" to R.id.placesFragment)) {
            activity.awaitTexts { control in it }
            clickOn(activity.window.decorView, control)
            assertEquals(control, destination, activity.navController.currentDestination!!.id)
            if (control == "Berlin") assertEquals(true, activity.navController.currentBackStackEntry!!.arguments!!.getBoolean("from_home_push"))
            activity.navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theRefreshControlFetchesAgainAndHomeShowsTheNewValues() {
        serveBerlin()
        fetch()
        val activity = launch().get()
        activity.awaitTexts { "21°" in it }

        serveBerlin("25.0")
        clickOn(activity.window.decorView, "Refresh")

        assertTrue(activity.texts().toString(), "25°" in activity.awaitTexts { "25°" in it })
    }

    @Test
    fun aPlaceWithNoForecastYetShowsLoadingAndItsRefreshFetchesIt() {
        // The server has no data for Berlin yet: the start's fetch stores nothing.
        val activity = launch().get()
        assertEquals(listOf("Berlin", "Search", "Radar", "Refresh", "Menu", "Loading…", "Refresh"), activity.awaitTexts { "Loading…" in it })

        serveBerlin()
        clickOn(activity.window.decorView, "Refresh", 1)

        assertTrue(activity.texts().toString(), "21°" in activity.awaitTexts { "21°" in it })
    }
}
