/*
 * Drives the app's detail screens and bottom sheets under Robolectric over a Berlin forecast
 * refreshed from a local server, and checks the texts and chart values they show. Before each test
 * the stores are reset and a Berlin place file is written with two extra air quality hours. Berlin
 * is inserted as the selected place, OPEN_WEATHER_MAP is stored as the provider, and then both the
 * forecast and the air quality are refreshed. Tests launch MainActivity, open a destination or
 * show a sheet, and idle the main looper so transactions and posted work finish before views are
 * read. Expected values are either fixed strings or come from stored rows read back through the
 * same queries.
 */
package com.beltalia.michael.weather.details

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.closeDatabases
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.ui.bottomsheets.MoonForecastBottomSheet
import com.beltalia.michael.weather.ui.bottomsheets.SunForecastBottomSheet
import com.beltalia.michael.weather.ui.bottomsheets.WeatherAlertDetailsBottomSheet
import com.beltalia.michael.weather.ui.bottomsheets.ShareContentBottomSheet
import com.beltalia.michael.weather.ui.bottomsheets.HourDetailsBottomSheet
import com.beltalia.michael.weather.ui.bottomsheets.PrecipitationForecastBottomSheet
import unnamed.MinutelyForecast
import com.beltalia.michael.weather.ui.customviews.ValueItem
import com.beltalia.michael.weather.ui.views.AirQualityFragment
import com.beltalia.michael.weather.ui.views.PollenFragment
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.chip.Chip
import unnamed.HourlyForecast
import unnamed.HourlyForecastQuery
import com.beltalia.michael.weather.ui.views.help.HelpAirQualityFragment
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.nio.file.Files
import java.nio.file.Paths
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
import androidx.datastore.preferences.core.edit
import unnamed.ClockPreferences
import unnamed.Day
import unnamed.dataStore
import unnamed.MoonPhase
import unnamed.OneCallRepository
import unnamed.Place
import unnamed.TaggedHolder
import unnamed.WeatherAlert
import unnamed.WeatherDataSource
import unnamed.WeatherProvider
import unnamed.WeatherQueryFunction

/**
 * The detail screens and sheets over Berlin's forecast as the stand-in server (stubs/server) gives it
 * from src/test/resources/weather/berlin.place, refreshed as OpenWeatherMap's One Call (the stored provider).
 */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val data = Files.createTempDirectory("places")
    /**
     * Port 0 lets the system choose a free port, which baseUrl() reports.
     */
    private val server = WeatherApiServer.start(data, 0)
    private lateinit var place: Place

    @Before
    fun refreshedPlace() {
        // Clears the stores first, so settings and rows left by an earlier test don't reach this
        // one.
        freshStores(context)
        // Berlin's place file with the air quality readings of a second day's first two hours
        val berlin = Files.readString(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI()))
        val lastAirRow = "2025-06-01T23:00,43,53,21.5,11.8,180,17,2.1,83,0.12,1,0.0,0.0,1.5,0,0.4,6,0,0,0\n"
        // The two new rows are inserted right after the last existing hour, so the readings
        // continue into a second day. Their extra values are what the pollen test later expects.
        Files.writeString(data.resolve("berlin.place"), berlin.replace(lastAirRow, lastAirRow +
            "2025-06-02T00:00,20,30,10.0,6.0,180,12,2.1,60,0.12,1,0.0,0.0,1.5,1,0.5,7,0,0,0\n2025-06-02T01:00,21,31,10.5,6.2,180,13,2.1,61,0.12,1,0.0,0.0,1.5,2,0.6,8,0,0,0\n"))
        System.setProperty("weather.api.base_url", server.baseUrl())
        System.setProperty("weather.api.key.openweathermap", "test-key")
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        place = Place(name = "Berlin", addressTitle = "Berlin", countryCode = "DE", longitude = 13.41, latitude = 52.52, isSelected = true)
        // The generated id is written back into the same Place object, which the sheets later
        // receive as an argument.
        place.id = performBlocking(dao.database, false, true) { dao.insertAdapter.insertAndReturnId(it, place) }.toInt()
        runBlocking {
            // The provider is stored before the refresh, so the screens read the same provider the
            // data was refreshed with.
            context.dataStore.edit { it[ClockPreferences.weatherProviderKey] = "OPEN_WEATHER_MAP" }
            OneCallRepository(context, 3).updateOneCall(WeatherDataSource(WeatherProvider.OPEN_WEATHER_MAP, place))
            // Air quality comes from Open-Meteo even though the forecast comes from
            // OpenWeatherMap.
            TaggedHolder(context, 1).updateAirPollution(WeatherDataSource(WeatherProvider.OPEN_METEO, place))
        }
    }

    @After
    fun stop() {
        // Work is stopped first, and only then are the server and databases shut down.
        stopWork(context)
        server.stop()
        closeDatabases()
    }

    private fun rows(kind: Int) = performBlocking(AppDatabase.getInstance(context), true, false, WeatherQueryFunction(place.id, kind)) as List<*>

    /**
     * Runs all tasks queued on the main looper, including fragment transactions and navigation
     * started by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Fragment> opened(activity: MainActivity, type: Class<T>): T {
        // Idling first lets a pending navigation attach its fragment. single() then fails unless
        // exactly one fragment of the type is hosted.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance(type).single()
    }

    /**
     * Reads the dialog's window, because a sheet's views live there and not in the activity's view
     * tree.
     */
    private fun sheetTexts(sheet: DialogFragment) = shownTexts(sheet.requireDialog().window!!.decorView)

    /** The texts of each row of a week list. */
    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }

    @Test
    fun sunSheetShowsSunTimesAndDayLengthPerDayAndStepsOnToTheDaysSunPage() {
        val activity = launch().get()
        activity.navController.navigate(R.id.sunForecastBottomSheet)
        val sheet = opened(activity, SunForecastBottomSheet::class.java)

        // The list of texts is passed as the failure message, so a failing run shows everything
        // that was on screen.
        assertTrue(sheetTexts(sheet).toString(), "Berlin" in sheetTexts(sheet) && "+2 min tomorrow" in sheetTexts(sheet))
        val list = sheet.binding.recyclerViewSunForecast
        assertEquals(listOf(listOf("Sun 1 Jun", "4:49 AM", "9:23 PM", "16 h 34 min"), listOf("Mon 2 Jun", "4:48 AM", "9:24 PM", "16 h 36 min"),
            listOf("Tue 3 Jun", "4:47 AM", "9:25 PM", "16 h 38 min")), rowTexts(list))

        // Row 1 is Mon 2 Jun, so the day page must show that day's sunrise and sunset.
        list.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.dayDetailsFragment, activity.navController.currentDestination!!.id)
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Sunrise: 4:48 AM" in texts && "Sunset: 9:24 PM" in texts)
    }

    @Test
    fun moonSheetShowsMoonTimesAndPhasePerDayAndStepsOnToTheDaysSunPage() {
        val activity = launch().get()
        activity.navController.navigate(R.id.moonForecastBottomSheet)
        val sheet = opened(activity, MoonForecastBottomSheet::class.java)

        // Phase names are computed from the stored Day rows, so this check follows the data and
        // not fixed strings.
        val phases = rows(4).map { MoonPhase(context, (it as Day).moonPhase!!).getPhaseName(false) }
        assertEquals(listOf(listOf("Sun 1 Jun", "9:12 AM", "12:41 AM", phases[0]), listOf("Mon 2 Jun", "10:30 AM", "1:02 AM", phases[1])),
            rowTexts(sheet._binding!!.recyclerViewMoonForecast).take(2))

        // Row 0 is Sun 1 Jun; its moonrise appears on the day page.
        sheet._binding!!.recyclerViewMoonForecast.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.dayDetailsFragment, activity.navController.currentDestination!!.id)
        assertTrue("Moonrise: 9:12 AM" in shownTexts(activity.window.decorView))
    }

    @Test
    fun alertSheetShowsTheStoredAlertAndOpensTheShareSheetOnIt() {
        val activity = launch().get()
        // The refresh stored exactly one alert; single() fails otherwise.
        val alert = rows(21).single() as WeatherAlert
        // The sheet reads its alert and place from these argument keys, so the keys must match
        // what the sheet expects.
        val sheet = WeatherAlertDetailsBottomSheet().apply {
            arguments = Bundle().apply { putSerializable("weather_alert", alert); putSerializable("place", this@DetailsTest.place) }
        }
        sheet.show(activity.supportFragmentManager, null)
        idle()

        val texts = sheetTexts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("Berlin", "Heat warning", "Deutscher Wetterdienst", "Strong heat is expected.",
            "1 Jun, Sun 11 AM", "2 Jun, Mon 7 PM")))
        // its share button opens the share sheet on the alert's card
        sheet.binding.shareAlertButton.performClick()
        idle()
        // The share sheet is added to the activity's fragment manager, not the alert sheet's child
        // manager.
        val share = activity.supportFragmentManager.fragments.filterIsInstance<ShareContentBottomSheet>().single()
        val shared = sheetTexts(share)
        assertTrue(shared.toString(), shared.containsAll(listOf("Berlin", "Heat warning", "Deutscher Wetterdienst", "1 Jun, Sun 11 AM", "2 Jun, Mon 7 PM")))
    }

    @Test
    fun airQualityHelpItemOpensTheHelpAndBackReturns() {
        // Launching with this intent action opens the app directly on the air quality screen.
        val activity = launch(Intent("nav_destination_air_quality")).get()
        val airQuality = opened(activity, AirQualityFragment::class.java)
        // Triggers the toolbar's help item as if it were tapped.
        airQuality.binding.appbarLayout.toolbar.menu.performIdentifierAction(R.id.action_help, 0)
        idle()
        // The help opens as the air quality fragment's only child fragment.
        val help = airQuality.childFragmentManager.fragments.single() as HelpAirQualityFragment

        val texts = shownTexts(help.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Air quality help", context.getString(R.string.help_air_quality_index),
            "0–20", "Good", "100+", "Extremely poor", context.getString(R.string.help_air_quality_components_description))))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.airQualityFragment, activity.navController.currentDestination!!.id)
        // Back removes the help child and leaves the air quality screen as the current
        // destination.
        assertEquals(emptyList<Fragment>(), airQuality.childFragmentManager.fragments)
    }

    @Test
    fun hourSheetShowsTheHoursStoredValuesAndAllDetailsPagesThroughTheHours() {
        val activity = launch().get()
        val hours = (performBlocking(AppDatabase.getInstance(context), true, false, HourlyForecastQuery(place.id, 0L, Long.MAX_VALUE)) as List<*>)
            .map { it as HourlyForecast }.sortedBy { it.timestamp }
        val hour = hours.first { it.timestamp == 1748775600000 } // 1 June 2025, 13:00 in Berlin
        val sheet = HourDetailsBottomSheet().apply {
            // The hour is passed by row id, which the sheet uses to load it.
            arguments = Bundle().apply { putLong("hour_id", hour.id!!.toLong()); putSerializable("place", this@DetailsTest.place) }
        }
        sheet.show(activity.supportFragmentManager, null)
        idle()

        val texts = sheetTexts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("Sun 1 Jun, 1:00 PM", "Berlin", "21°", "Feels like 21°", "Light rain",
            "91%", "6", "59%", "1013 hPa", "65%", "0.2 mm", "From SW", "15", "31")))
        sheet.requireView().requireViewById<View>(R.id.all_details_button).performClick()
        // The all-details button starts an activity; Robolectric records it instead of running it.
        val pager = shadowOf(activity).nextStartedActivity
        assertEquals(hour.id, pager.getSerializableExtra("hour_id"))

        // the next hour has no rain: its volume is not stored and shows the placeholder
        val dry = HourDetailsBottomSheet().apply {
            // The hour right after the chosen one has no stored rain volume.
            arguments = Bundle().apply { putLong("hour_id", hours[hours.indexOf(hour) + 1].id!!.toLong()); putSerializable("place", this@DetailsTest.place) }
        }
        dry.show(activity.supportFragmentManager, null)
        idle()
        val rain = dry.requireView().requireViewById<ValueItem>(R.id.rain_volume)
        // A missing rain volume is shown as the dash placeholder.
        assertEquals("–", rain.value.toString())
    }

    @Test
    fun pollenChartsTheChosenTypeForADayAndTheNextDay() {
        val activity = launch().get()
        val screen = PollenFragment()
        // The fragment is added over the activity's content view, outside navigation. commitNow
        // attaches it at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        val chart = screen.requireView().requireViewById<BarChart>(R.id.pollen_bar_chart)
        // The chart holds one data set; this returns its bar values.
        fun bars() = chart.data!!.dataSets.single().entries.map { it.y }

        // The first day has 24 hourly bars.
        assertEquals(24, bars().size)
        assertEquals(listOf(3f, 4f, 5f), bars().take(3))
        screen.requireView().requireViewById<Chip>(R.id.birch_chip).performClick()
        // After the birch chip is tapped, the bars switch to birch values; the first three are
        // 0.4.
        assertEquals(listOf(0.4f, 0.4f, 0.4f), bars().take(3))
        screen.requireView().requireViewById<View>(R.id.next_day_button).performClick()
        idle()
        // The next day has only the two hours appended in setup, with values 0.5 and 0.6.
        assertEquals(listOf(0.5f, 0.6f), bars())
        screen.requireView().requireViewById<View>(R.id.next_day_button).performClick()
        idle()
        // The day after has no readings, so the chart has no data.
        assertEquals(null, chart.data)
        // a type chosen for a day with no readings draws nothing
        screen.requireView().requireViewById<Chip>(R.id.grass_chip).performClick()
        assertEquals(null, chart.data)
    }

    @Test
    fun precipitationSheetChartsTheNextHourByMinuteAndTheNextHours() {
        val activity = launch().get()
        val sheet = PrecipitationForecastBottomSheet()
        sheet.show(activity.supportFragmentManager, null)
        idle()

        // Rows are sorted by timestamp, so the first 60 line up with the chart's minute entries.
        val minutes = rows(13).map { it as MinutelyForecast }.sortedBy { it.timestamp }
        val byMinute = sheet.binding.precipitationLineChart.data!!.dataSets.single().entries.map { it.y }
        assertEquals(60, byMinute.size)
        // The chart shows the stored minute values unchanged, converted to Float.
        assertEquals(minutes.take(60).map { it.precipitation!!.toFloat() }, byMinute)
        assertTrue(byMinute.toString(), byMinute.first() > 0f)
        assertTrue(sheetTexts(sheet).toString(), sheetTexts(sheet).containsAll(listOf("Berlin", "Next 60 minutes", "Precipitation per minute")))
        // the minute values are rates: an hour at 0.2 mm/h brings 0.2 mm
        assertEquals("0.2 mm", sheet.binding.nextHourTotal.text.toString())

        // Switching the toggle to hours brings in the bar chart.
        sheet.binding.forecastRangeToggleGroup.check(R.id.hours_button)
        assertEquals(View.VISIBLE, sheet.binding.precipitationBarChart.visibility)
        // Twelve hourly bars: two hours at 0.2 followed by ten dry hours.
        assertEquals(listOf(0.2f, 0.2f) + List(10) { 0f }, sheet.binding.precipitationBarChart.data!!.dataSets.single().entries.map { it.y })
        assertTrue(sheetTexts(sheet).toString(), "Next 12 hours" in sheetTexts(sheet))
    }
}
