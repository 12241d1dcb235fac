/*
 * Launches the main activity with an Intent that carries only a nav_destination_* action, then
 * checks the destination the nav controller ends on and what that screen shows. Before each test,
 * freshStores resets the shared stores and storeGraz stores a selected place with its current
 * weather. One day and three air-pollution readings for that place id are then written straight
 * through the DAOs' insert adapters. After each test, stopWork cancels the work the start
 * scheduled.
 */
package com.beltalia.michael.weather.start

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.views.AirQualityFragment
import com.beltalia.michael.weather.uiCompose.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AirPollution
import unnamed.Day
import unnamed.WeatherDataType

/** A launch with a nav_destination_* action (the widgets' and notifications' intents) opens that screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationIntentsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopStartedWork() = stopWork(context)

    @Before
    fun storedPlace() {
        freshStores(context)
        val id = storeGraz(context)
        val db = AppDatabase.getInstance(context)
        val days = db.getDailyForecastDao()
        // performBlocking runs the insert synchronously as a write (not read-only) inside a
        // transaction, so the row exists before the activity reads it.
        performBlocking(days.database, false, true) {
            days.insertAdapter.insert(it, Day(internalPlaceId = id, timestamp = 0, weatherDescription = "light rain"))
        }
        val air = db.getAirPollutionDao()
        // Each reading sets only the place id, the type, the hour converted to milliseconds (hour
        // 2 gives 7,200,000) and the aqi; every other column is null.
        fun reading(type: WeatherDataType, hour: Long, aqi: Int) = AirPollution(null, id, type, hour * 3_600_000, aqi,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        performBlocking(air.database, false, true) {
            for (row in listOf(reading(WeatherDataType.CURRENT, 0, 30), reading(WeatherDataType.FORECAST, 1, 40), reading(WeatherDataType.FORECAST, 2, 75)))
                air.insertAdapter.insert(it, row)
        }
    }

    private fun open(action: String): MainActivity = launch(Intent(action)).get()

    @Test
    fun airQualityActionOpensTheAirQualityChart() {
        val activity = open("nav_destination_air_quality")

        assertEquals(R.id.airQualityFragment, activity.navController.currentDestination!!.id)
        // the screen shows its readings as a chart, not as text
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as AirQualityFragment
        // The chart's single data set is expected to hold only the two FORECAST readings, aqi 40
        // and 75 in that order; the CURRENT reading of 30 is not among its entries.
        assertEquals(listOf(40f, 75f), screen.binding.aqiBarChart.data!!.dataSets.single().entries.map { it.y })
    }

    @Test
    fun todayDetailsActionOpensTheDayDetails() {
        val activity = open("nav_destination_today_details")

        assertEquals(R.id.dayDetailsFragment, activity.navController.currentDestination!!.id)
        assertTrue("Weather: light rain" in shownTexts(activity.window.decorView))
    }

    @Test
    fun currentActionOpensTheCurrentWeatherDetails() {
        val activity = open("nav_destination_current")

        assertEquals(R.id.currentWeatherDetailsFragment, activity.navController.currentDestination!!.id)
        val texts = shownTexts(activity.window.decorView)
        // The stored 21.4 is expected to be shown rounded as 21° and the humidity 64.0 as 64%; on
        // failure the message lists every shown text.
        assertTrue(texts.toString(), "Graz" in texts && "21°" in texts && "64%" in texts)
    }
}
