/*
 * Renders each home screen widget provider from rows written directly to Room, with no server
 * involved. storeGraz fills one place with current weather, 24 hours, 8 days and a current air
 * quality reading, all stamped from the present instant. update stores a widget config for an id,
 * binds that id to the provider in the shadow AppWidgetManager and broadcasts APPWIDGET_UPDATE. It
 * returns the views the provider pushed. Free widgets must show the place name and a stored value
 * with the message hidden, and premium ones only the no-premium message. Deleting a widget must
 * drop its stored config.
 */
package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.testWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AirPollution
import unnamed.CurrentWeather
import unnamed.Day
import unnamed.FlagValueProvider
import unnamed.HourlyForecast
import unnamed.Place
import unnamed.WeatherDataType
import unnamed.WeatherFormatter
import unnamed.WidgetSettings

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)
    /**
     * Opened once per test instance; closeDatabase drops the singleton after each test so the next
     * instance opens a new database.
     */
    private val db = AppDatabase.getInstance(context)

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Stores Graz with its current weather, hours, days and air quality; returns the place id. */
    private fun storeGraz(): Int {
        val places = db.getPlaceDao()
        val id = performBlocking(places.database, false, true) {
            places.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz, Austria", longitude = 15.44, latitude = 47.07))
        }.toInt()
        // Every row is stamped from this one instant, so the hours and days all start now.
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        performBlocking(db, false, true) { c ->
            db.getCurrentWeatherDao().insertAdapter.insert(c, CurrentWeather(internalPlaceId = id, mainTemperature = 21.4, mainUVI = 4.2,
                windSpeed = 3.5, windDirectionDegrees = 90.0, timezone = "Europe/Vienna", timestampCalculation = now))
            // 24 hourly rows, one hour apart, starting now.
            for (h in 0 until 24) db.getHourlyForecastDao().insertAdapter.insert(c, HourlyForecast(internalPlaceId = id,
                timestamp = now + h * hour, timezone = "Europe/Vienna", temp = 18.6))
            // 8 days, one day apart. Sunrise an hour ago and sunset in an hour place now between
            // them.
            for (d in 0 until 8) db.getDailyForecastDao().insertAdapter.insert(c, Day(internalPlaceId = id, timestamp = now + d * 24 * hour,
                timezone = "Europe/Vienna", sunrise = now - hour, sunset = now + hour, moonrise = now, moonset = now + hour, moonPhase = 0.5, tempMin = 11.2, tempMax = 24.3))
            // A current reading with AQI 2, which the air quality widget must show as "2".
            db.getAirPollutionDao().insertAdapter.insert(c, AirPollution(null, id, WeatherDataType.CURRENT, now, 2, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, now))
        }
        return id
    }

    /** Binds widget [widgetId] of [provider] to the place and broadcasts the update, as the launcher does. */
    private fun update(provider: Class<*>, widgetId: Int, placeId: Int): View {
        val configs = db.getWidgetConfigDao()
        // The widget's place comes from this config row, so it is written before the update
        // broadcast.
        performBlocking(configs.database, false, true) { configs.insertAdapter.insert(it, WidgetSettings(widgetId = widgetId, placeId = placeId)) }
        shadowOf(manager).bindAppWidgetId(widgetId, ComponentName(context, provider))
        // The broadcast names the provider's component, so only that receiver handles it.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(context, provider)))
        // Idling lets the provider's update run and push its views to the manager.
        ShadowLooper.idleMainLooper()
        // These are the last views the provider handed to the manager for this id.
        return shadowOf(manager).getViewFor(widgetId)
    }

    /**
     * The !! throws if the view has no such id, failing the test.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun eachWidgetShowsItsPlacesStoredDataOrOnTheFreePlanThePremiumLock() {
        val placeId = storeGraz()
        // In the units the stored settings choose (other tests may leave them imperial).
        val formatter = WeatherFormatter(context)
        // Each free provider is paired with a view id and the text it must show for the stored
        // values. The 90° wind direction must read "From E".
        val free = listOf(
            AirQualityWidget::class.java to (R.id.aqi to "2"),
            ClockCurrentWeatherWidget::class.java to (R.id.temperature to WeatherFormatter.formatTemperature(formatter, 21.4)),
            CurrentValueTileWidget::class.java to (R.id.value to formatter.formatWind(3.5, false)),
            CurrentWeatherWidget::class.java to (R.id.temperature to WeatherFormatter.formatTemperature(formatter, 21.4)),
            DailyForecastWidget::class.java to (R.id.temperature_max to WeatherFormatter.formatTemperature(formatter, 24.3)),
            UVIndexWidget::class.java to (R.id.uv_index to "4.2"),
            WindWidget::class.java to (R.id.wind_direction to "From E"),
        )
        // On the free plan each of these providers must show only the premium lock message.
        val premium = listOf(DailyForecastListWidget::class.java, DashboardWidget::class.java, FancyCurrentWeatherWidget::class.java,
            HourlyForecastWidget::class.java, MoonWidget::class.java, MultiPaneWidget::class.java, SunWidget::class.java)
        free.forEachIndexed { i, (provider, shown) ->
            val view = update(provider, 10 + i, placeId)
            assertEquals(provider.simpleName, listOf("Graz", shown.second), listOf(view.text(R.id.place_name), view.text(shown.first)))
            assertEquals(provider.simpleName, View.GONE, view.findViewById<View>(R.id.widget_message)!!.visibility)
        }
        premium.forEachIndexed { i, provider ->
            val view = update(provider, 30 + i, placeId)
            assertEquals(provider.simpleName, context.getString(R.string.widget_message_no_premium_status), view.text(R.id.widget_message))
            assertEquals(provider.simpleName, View.GONE, view.findViewById<View>(R.id.widget_content)!!.visibility)
        }
    }

    @Test
    fun deletingAWidgetRemovesItsConfiguration() {
        testWorkManager(context)
        update(MultiPaneWidget::class.java, 7, storeGraz())

        // The deleted broadcast carries the widget id in EXTRA_APPWIDGET_ID, as the system sends
        // it.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(context, MultiPaneWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        ShadowLooper.idleMainLooper()

        // Null means no config row remains for id 7.
        assertNull(FlagValueProvider.getWidgetData(context, 7))
    }
}
