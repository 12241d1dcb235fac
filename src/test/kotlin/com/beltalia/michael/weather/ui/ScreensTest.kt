/*
 * Shows single screens in ScreenHost and checks them against rows written straight into Room.
 * ScreenHost is an activity with the app's theme that counts in-app review requests. Each test
 * stores a selected place with selectedPlace and inserts the rows the screen reads through the
 * DAOs' insert adapters inside performBlocking. It then adds the fragment with show and reads its
 * views. reset runs before and after every test: it closes and drops the AppDatabase singleton so
 * each test opens a new database, and it starts a FirebaseApp if none exists yet.
 */
package com.beltalia.michael.weather.ui

import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.views.AirQualityFragment
import com.beltalia.michael.weather.ui.views.DayDetailsFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AirPollution
import unnamed.Day
import unnamed.OnFragmentInteractionListener
import unnamed.Place
import unnamed.WeatherDataType

/** A host with the app's theme, as MainActivity hosts the screens. */
class ScreenHost : AppCompatActivity(), OnFragmentInteractionListener {
    /**
     * Counts requestInAppReview calls; the air quality test expects exactly one after the screen
     * opens.
     */
    var reviewRequests = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the hosted fragments inflate their views with
        // the app's styles.
        setTheme(R.style.Theme_Weather)
        super.onCreate(savedInstanceState)
    }

    override fun requestInAppReview() {
        reviewRequests++
    }

    /**
     * Reports every menu item as not handled.
     */
    override fun appMenuItemClicked(item: MenuItem) = false
}

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(context)

    @Before
    @After
    fun reset() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        // as the merged manifest's FirebaseInitProvider does, with local options
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
    }

    private fun selectedPlace(): Int {
        val dao = db.getPlaceDao()
        // Runs on a writable connection inside a transaction and returns the new row id, narrowed
        // to Int for the place id.
        return performBlocking(dao.database, false, true) {
            dao.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz", longitude = 15.4, latitude = 47.1, isSelected = true))
        }.toInt()
    }

    private fun show(fragment: Fragment): ScreenHost {
        // setup() drives the activity through create, start and resume, so the fragment is added
        // to a live activity.
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        // commitNow makes the fragment's view exist when show returns; android.R.id.content is the
        // activity's root content frame.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    @Test
    fun airQualityChartsTheSelectedPlacesForecast() {
        val placeId = selectedPlace()
        val dao = db.getAirPollutionDao()
        // Hours become epoch milliseconds, so hour 2 is 7,200,000 ms. Only the place, type, time
        // and AQI are set and every other measurement stays null.
        fun reading(type: WeatherDataType, hour: Long, aqi: Int) = AirPollution(null, placeId, type, hour * 3_600_000, aqi,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        performBlocking(dao.database, false, true) {
            // The forecast rows are inserted out of time order, with one current reading mixed in.
            // The chart must hold only the forecasts, ordered by time: 40 at hour 1 before 75 at
            // hour 2.
            for (row in listOf(reading(WeatherDataType.CURRENT, 0, 30), reading(WeatherDataType.FORECAST, 2, 75), reading(WeatherDataType.FORECAST, 1, 40)))
                dao.insertAdapter.insert(it, row)
        }
        val fragment = AirQualityFragment()
        val host = show(fragment)

        assertEquals("Air quality", host.requireViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(listOf(40f, 75f), fragment.binding.aqiBarChart.data!!.dataSets.single().entries.map { it.y })
        assertEquals(120f, fragment.binding.aqiBarChart.axisLeft.axisMaximum)
        assertEquals(1, host.reviewRequests)
    }

    @Test
    fun dayDetailsShowTheAskedDayOfTheSelectedPlace() {
        val placeId = selectedPlace()
        val dao = db.getDailyForecastDao()
        val dayId = performBlocking(dao.database, false, true) {
            dao.insertAdapter.insert(it, Day(internalPlaceId = placeId, timestamp = 0, weatherDescription = "sunny"))
            // The block's last expression is this insert's id, so dayId names the light rain day
            // and not the first stored day.
            dao.insertAdapter.insertAndReturnId(it, Day(internalPlaceId = placeId, timestamp = 86_400_000, weatherDescription = "light rain"))
        }
        val fragment = DayDetailsFragment().apply { arguments = Bundle().apply { putLong("day_id", dayId) } }
        val host = show(fragment)

        assertEquals("Day details", host.requireViewById<TextView>(R.id.toolbar_title).text)
        // Exactly one child page must be shown; its second child view carries the weather text.
        val page = fragment.childFragmentManager.fragments.single().requireView() as android.view.ViewGroup
        assertEquals("Weather: light rain", (page.getChildAt(1) as TextView).text)
        // each page takes the place of the one shown
        val toggle = host.requireViewById<MaterialButtonToggleGroup>(R.id.day_page_toggle_button_group)
        toggle.check(R.id.sun_page_toggle_button)
        toggle.check(R.id.weather_page_toggle_button)
        // The page swaps from the toggle are queued on the main looper, and idling runs them
        // before the child fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragment.childFragmentManager.fragments.size)
    }
}
