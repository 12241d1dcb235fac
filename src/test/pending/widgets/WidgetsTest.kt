package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.CurrentWeather
import unnamed.Place
import unnamed.WeatherFormatter
import unnamed.WidgetSettings

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Stores Graz at 21.4 degrees, binds widget 7 of the provider to it and broadcasts the update. */
    private fun update(provider: Class<*>): View {
        val db = AppDatabase.getInstance(context)
        val places = db.getPlaceDao()
        val id = performBlocking(places.database, false, true) {
            places.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz, Austria", longitude = 15.44, latitude = 47.07))
        }.toInt()
        val current = db.getCurrentWeatherDao()
        performBlocking(current.database, false, true) {
            current.insertAdapter.insert(it, CurrentWeather(internalPlaceId = id, mainTemperature = 21.4))
        }
        val configs = db.getWidgetConfigDao()
        performBlocking(configs.database, false, true) { configs.insertAdapter.insert(it, WidgetSettings(widgetId = 7, placeId = id)) }
        shadowOf(manager).bindAppWidgetId(7, ComponentName(context, provider))
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(context, provider)))
        ShadowLooper.idleMainLooper()
        return shadowOf(manager).getViewFor(7)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun currentWeatherWidgetShowsTheBoundPlaceAndItsTemperature() {
        val view = update(CurrentWeatherWidget::class.java)
        assertEquals("Graz", view.text(R.id.place_name))
        // In the units the stored settings choose (other tests may leave them imperial).
        assertEquals(WeatherFormatter.formatTemperature(WeatherFormatter(context), 21.4), view.text(R.id.temperature))
    }

    @Test
    fun premiumWidgetOnTheFreePlanShowsTheUpgradeMessage() {
        val view = update(MultiPaneWidget::class.java)
        assertEquals(context.getString(R.string.widget_message_no_premium_status), view.text(R.id.widget_message))
        assertEquals(View.GONE, view.findViewById<View>(R.id.widget_content)!!.visibility)
    }
}
