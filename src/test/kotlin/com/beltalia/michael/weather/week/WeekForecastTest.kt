/*
 * Drives the week forecast screen and its per-value chart sheet inside MainActivity, against a
 * local weather API server that reads place files from a temp directory. Before each test the
 * stores are reset, the API base URL property points at the server, the temperature unit is set to
 * Fahrenheit and Berlin is refreshed, which stores three days. After each test work is stopped,
 * the server is shut down and the databases are closed. Tests navigate by destination id and use
 * idle and await until Room's asynchronous reads have filled the views. They then compare the
 * shown texts or chart entries with known values.
 */
package com.beltalia.michael.weather.week

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.closeDatabases
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.refreshBerlin
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.ui.bottomsheets.WeekForecastBottomSheet
import com.beltalia.michael.weather.ui.views.ForecastFragment
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.nio.file.Files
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
import unnamed.Day
import unnamed.WeatherQueryFunction
import unnamed.dataStore

/**
 * The week forecast screen (the graph's forecastFragment, which nothing in the program leads to, opened
 * with its arguments) and its sheet of charts per value, over Berlin's three days as the stand-in server
 * (stubs/server) gives them from src/test/resources/weather/berlin.place, refreshed as OpenWeatherMap's One Call.
 */
@RunWith(RobolectricTestRunner::class)
class WeekForecastTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own directory and server.
     */
    private val data = Files.createTempDirectory("places")
    private val server = WeatherApiServer.start(data, 0)

    @Before
    fun refreshedPlace() {
        freshStores(context)
        // Set before refreshBerlin so the refresh asks this server.
        System.setProperty("weather.api.base_url", server.baseUrl())
        // Written before the refresh and before any screen opens, so every temperature renders in
        // Fahrenheit.
        runBlocking { context.dataStore.edit { it[ClockPreferences.unitTemperatureKey] = "FAHRENHEIT" } }
        refreshBerlin(context, data)
    }

    @After
    fun stop() {
        stopWork(context)
        server.stop()
        closeDatabases()
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> opened(activity: MainActivity, type: Class<T>): T {
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() fails the test if no fragment of the type is shown or more than one is.
        return host.childFragmentManager.fragments.filterIsInstance(type).single()
    }

    /** Room's live data reads on its own threads: waits until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Up to 200 tries 25 ms apart, about five seconds. The main looper is idled on each try so
        // posted results reach the views.
        repeat(200) { idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    private fun forecastScreen(): Pair<MainActivity, ForecastFragment> {
        val activity = launch().get()
        activity.navController.navigate(R.id.forecastFragment)
        val screen = opened(activity, ForecastFragment::class.java)
        // The list only gets children once Room's read has delivered the days.
        await { screen.binding.weekForecastList.childCount > 0 }
        return activity to screen
    }

    /**
     * Gives one list of shown texts per visible row, in list order.
     */
    private fun rows(screen: ForecastFragment) = screen.binding.weekForecastList.let { list -> (0 until list.childCount).map { shownTexts(list.getChildAt(it)) } }

    @Test
    fun weekListShowsThePlacesStoredDaysInTheStoredUnitsAndATileOpensItsChart() {
        val (activity, screen) = forecastScreen()

        val days = rows(screen)
        assertEquals(3, days.size)
        // 22 °C / 10 °C, 19.5 °C / 12 °C in Fahrenheit, the stored temperature unit
        assertEquals(listOf("72°", "50°"), days[0].subList(2, 4))
        // 19.5 °C gives 67.1, shown as 67°, and 12 °C gives 53.6, shown as 54°.
        assertEquals(listOf("67°", "54°"), days[2].subList(2, 4))
        assertEquals("Berlin", screen.place.name)
        val tiles = shownTexts(screen.binding.forecastTiles)
        assertTrue(tiles.toString(), tiles.containsAll(listOf(context.getString(R.string.humidity), "70%")))

        // the humidity tile opens the week sheet on humidity
        val humidity = (0 until screen.binding.forecastTiles.childCount).map { screen.binding.forecastTiles.getChildAt(it) as android.view.ViewGroup }
            .single { context.getString(R.string.humidity) in shownTexts(it) }
        humidity.getChildAt(0).performClick()
        val sheet = opened(activity, WeekForecastBottomSheet::class.java)
        await { sheet.binding.barChart.data != null }
        assertEquals(R.id.type_humidity_chip, sheet.binding.dataTypeChipGroup.checkedChipId)
        // Runs WeatherQueryFunction for Berlin's id on a read-only connection outside a
        // transaction and casts the result back to days.
        val stored = (performBlocking(AppDatabase.getInstance(context), true, false, WeatherQueryFunction(screen.place.id, 4)) as List<*>).map { it as Day }
        // The bars are the stored humidities rounded to whole numbers, in stored order.
        assertEquals(stored.map { Math.round(it.humidity!!).toFloat() }, sheet.binding.barChart.data!!.dataSets.single().entries.map { it.y })
    }

    /** The week sheet opened from the forecast screen on [valueType], as its arguments give it. */
    private fun weekSheet(valueType: String): WeekForecastBottomSheet {
        val (activity, _) = forecastScreen()
        activity.navController.navigate(R.id.action_forecastFragment_to_weekForecastBottomSheet,
            Bundle().apply { putString("value_type", valueType); putBoolean("from_trial_button", false) })
        return opened(activity, WeekForecastBottomSheet::class.java)
    }

    @Test
    fun weekSheetChartsTheChosenValueInTheStoredUnit() {
        // Stored before the screen opens, so the sheet reads miles per hour.
        runBlocking { context.dataStore.edit { it[ClockPreferences.unitWindSpeedKey] = "MILES_PER_HOUR" } }
        val sheet = weekSheet("WIND_SPEED")
        await { sheet.binding.lineChart.data != null }

        // the wind as a line in the stored unit, mph (17.6, 17.6 and 22.0 km/h), the bars hidden
        assertEquals(View.VISIBLE, sheet.binding.lineChart.visibility)
        assertEquals(View.INVISIBLE, sheet.binding.barChart.visibility)
        // Worked: 17.6 km/h ÷ 1.609344 ≈ 10.9, rounded to 11; 22.0 km/h ≈ 13.7, rounded to 14.
        assertEquals(listOf(11f, 11f, 14f), sheet.binding.lineChart.data!!.dataSets.single().entries.map { it.y })
        // Each chip's label ends with its unit. Precipitation stays in millimetres because only
        // the wind unit was changed here.
        assertTrue(sheet.binding.typeWindChip.text.toString(), sheet.binding.typeWindChip.text.endsWith("(mph)"))
        assertTrue(sheet.binding.typePrecipitationChip.text.toString(), sheet.binding.typePrecipitationChip.text.endsWith("(mm)"))

        // another chip charts its value: the clouds as bars
        sheet.binding.typeCloudinessChip.performClick()
        assertEquals(View.VISIBLE, sheet.binding.barChart.visibility)
        assertEquals(listOf(84f, 84f, 80f), sheet.binding.barChart.data!!.dataSets.single().entries.map { it.y })
    }

    @Test
    fun aValueNotStoredShowsThePlaceholder() {
        val database = AppDatabase.getInstance(context)
        // A raw statement in a write transaction nulls the humidity and minimum temperature of
        // every stored day.
        performBlocking(database, false, true) { it.prepare("UPDATE daily_forecast SET humidity = NULL, temp_min = NULL").use { s -> s.step() } }
        val (_, screen) = forecastScreen()

        // The fourth text of each row is the minimum temperature, and it must be the dash for all
        // three days.
        assertEquals(List(3) { "–" }, rows(screen).map { it[3] })
        val tiles = shownTexts(screen.binding.forecastTiles)
        // The humidity tile's value is the text right after its label.
        assertEquals("–", tiles[tiles.indexOf(context.getString(R.string.humidity)) + 1])
    }

    @Test
    fun precipitationInInchesGetsTheInchAxis() {
        runBlocking { context.dataStore.edit { it[ClockPreferences.unitPrecipitationKey] = "INCHES" } }
        val sheet = weekSheet("RAIN")
        await { sheet.binding.barChart.data != null }

        // rain (0.4, 0.4 and 1.5 mm, the last rounded to 2) and snow bars in inches, on the inch axis up to 0.5 in
        assertEquals(R.id.type_precipitation_chip, sheet.binding.dataTypeChipGroup.checkedChipId)
        assertTrue(sheet.binding.typePrecipitationChip.text.toString(), sheet.binding.typePrecipitationChip.text.endsWith("(in)"))
        // The rain bars are the first data set; the snow set follows it.
        val bars = sheet.binding.barChart.data!!.dataSets.first().entries.map { it.y }
        // Millimetres divided by 25.4: 0.4 mm ≈ 0.01575 in and 2 mm ≈ 0.0787 in, each checked to
        // within 1e-6.
        listOf(0.4 / 25.4, 0.4 / 25.4, 2 / 25.4).forEachIndexed { day, inches -> assertEquals(inches, bars[day].toDouble(), 1e-6) }
        // The axis is capped at 0.5 in, well above the highest bar of about 0.08 in.
        assertEquals(0.5f, sheet.binding.barChart.axisLeft.axisMaximum)
    }

    @Test
    fun withNoPlaceSelectedTheScreenWaitsAndOffersThePlaceSearch() {
        val database = AppDatabase.getInstance(context)
        // Clears the selection on every place, so the screen has no place to show.
        performBlocking(database, false, true) { it.prepare("UPDATE place SET is_selected = 0").use { s -> s.step() } }
        val activity = launch().get()
        activity.navController.navigate(R.id.forecastFragment)
        val screen = opened(activity, ForecastFragment::class.java)
        // The dialog only appears once the empty selection has been read.
        await { screen.noPlaceSelectedDialog.isShowing }

        assertEquals(View.VISIBLE, screen.binding.loadingPage.root.visibility)
        assertEquals(0, screen.binding.weekForecastList.childCount)
        (screen.noPlaceSelectedDialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.searchPlaceFragment, activity.navController.currentDestination!!.id)
    }
}
