/*
 * Walks the widget configuration activity the way a launcher starts it. A widget id is bound to a
 * provider in the shadow AppWidgetManager, and the activity is built with that id. The place
 * picker is opened from the config fragment and a stored place's row is tapped. Each test then
 * adds the widget and checks what was saved through FlagValueProvider.getWidgetData, the
 * activity's result and, for the UV widget, the views its provider drew. Writes and drawing happen
 * off the test thread, so the tests poll with short sleeps. The database singleton is closed and
 * dropped after each test.
 */
package com.beltalia.michael.weather.widgetconfig

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.ui.views.widgetConfig.PlacesPickerFragment
import com.beltalia.michael.weather.ui.views.widgetConfig.WidgetConfigFragment
import com.beltalia.michael.weather.ui.views.widgetConfig.WidgetConfigurationActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.WidgetSizeBottomSheet
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import unnamed.FlagValueProvider
import unnamed.fixedHeight
import unnamed.useFixedHeight
import unnamed.CurrentWeather
import unnamed.Place
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class WidgetConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        // Nulling INSTANCE makes the next getInstance open a new database.
        AppDatabase.INSTANCE = null
    }

    /** Graz, stored as the selected place; its id. */
    private fun insertGraz(): Int {
        // Firebase is started only when no app exists, since a second default initializeApp
        // throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        val placeDao = AppDatabase.getInstance(app).getPlaceDao()
        return performBlocking(placeDao.database, false, true) {
            // The new row id, narrowed to Int, is what configure later looks for in the picker's
            // list.
            placeDao.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz, Austria",
                country = "Austria", longitude = 15.44, latitude = 47.07, isSelected = true, creationDate = 5L))
        }.toInt()
    }

    /**
     * The launcher has placed the widget of [providerClass] with [widgetId] and asks for its
     * configuration; the place [placeId] is chosen in the place picker's list (its row is tapped).
     */
    private fun configure(widgetId: Int, providerClass: String, label: Int, placeId: Int): Triple<WidgetConfigurationActivity, NavHostFragment, WidgetConfigFragment> {
        // The provider info names a class in the widgets package and carries the given label
        // string, so each test picks the widget kind through providerClass and label.
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, "com.beltalia.michael.weather.widgets.$providerClass")
            providerInfo = ActivityInfo().apply {
                packageName = app.packageName
                name = provider.className
                nonLocalizedLabel = app.getString(label)
            }
        }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(widgetId, info)
        val activity = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment is the destination on screen, here the config screen.
        val fragment = host.childFragmentManager.primaryNavigationFragment as WidgetConfigFragment
        fragment.binding.buttonSelectPlace!!.performClick()
        // Idling runs the navigation to the picker before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = host.childFragmentManager.primaryNavigationFragment as PlacesPickerFragment
        // The row is found by place id, not by position. If the place is missing, indexOfFirst
        // gives -1 and the view holder lookup below fails.
        val row = picker.adapter.currentList.indexOfFirst { it.id == placeId }
        picker.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(activity, host, fragment)
    }

    @Test
    fun configuringAWidgetStoresItsPlaceAndSizeAndReturnsOk() {
        val placeId = insertGraz()
        val current = AppDatabase.getInstance(app).getCurrentWeatherDao()
        performBlocking(current.database, false, true) { current.insertAdapter.insert(it, CurrentWeather(internalPlaceId = placeId, mainUVI = 4.2)) }
        // the refresh on Add is refused (the stand-in server has no data for Graz): the widget shows what is stored
        val server = WeatherApiServer.start(Files.createTempDirectory("places"), 0)
        // Points the app's API base URL at this server before the configuration starts.
        System.setProperty("weather.api.base_url", server.baseUrl())
        // a UV index widget with id 7, for Graz
        val (activity, host, fragment) = configure(7, "UVIndexWidget", R.string.widget_label_uv_index, placeId)
        assertEquals("Graz", fragment.binding.selectedPlace.text.toString())
        // the size chip opens the size sheet: a fixed height, the medium one (90 dp), Apply; then Add
        fragment.binding.widgetSize.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet lives in the nav host's child fragment manager, next to the config fragment.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<WidgetSizeBottomSheet>().single()
        (sheet.binding.fixedSwitch as MaterialSwitch).isChecked = true
        (sheet.binding.sizeToggleGroup as MaterialButtonToggleGroup).check(R.id.size_medium_button)
        (sheet.binding.primary as MaterialButton).performClick()
        // Idling applies the sheet's choice before the size dialog is opened.
        shadowOf(Looper.getMainLooper()).idle()
        // the same size picked again in the size dialog stays a fixed height, shown on its chip
        fragment.binding.widgetSizeButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Item 2 of the dialog's list is clicked, given as both position and id. The fixed-height
        // label must still be visible afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fragment.binding.widgetSizeFixedHeight.visibility)
        fragment.binding.buttonAddWidget.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the row is written on Room's executor
        repeat(100) { if (FlagValueProvider.getWidgetData(app, 7) == null) Thread.sleep(20) }
        val config = FlagValueProvider.getWidgetData(app, 7)
        assertEquals(placeId, config.placeId)
        assertEquals(90, config.fixedHeight)
        assertTrue(config.useFixedHeight)
        // A widget configuration activity must return RESULT_OK and finish for the widget to be
        // kept.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // its own provider draws it, as the UV index widget of Graz
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Each try idles the main looper until the provider has pushed views that contain the
        // place name.
        repeat(100) { if (widgets.getViewFor(7)?.findViewById<TextView>(R.id.place_name) == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        server.stop()
        // 4.2 is the stored mainUVI, shown as written.
        assertEquals(listOf("Graz", "4.2"), listOf(R.id.place_name, R.id.uv_index).map { widgets.getViewFor(7).findViewById<TextView>(it)?.text.toString() })
    }

    @Test
    fun aWindWidgetIsRefreshedByTheForecastWorker() {
        val placeId = insertGraz()
        val server = WeatherApiServer.start(Files.createTempDirectory("places"), 0)
        System.setProperty("weather.api.base_url", server.baseUrl())
        // a wind widget with id 8, for Graz
        val (_, _, fragment) = configure(8, "WindWidget", R.string.widget_label_wind, placeId)
        // Add is pressed without choosing a size, so the saved config keeps the default size.
        fragment.binding.buttonAddWidget.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Same bounded poll as above, about two seconds at most.
        repeat(100) { if (FlagValueProvider.getWidgetData(app, 8) == null) Thread.sleep(20) }
        server.stop()
        // its data is the forecast, which the one call worker keeps fresh
        assertEquals("worker one call", FlagValueProvider.getWidgetData(app, 8).workerAppConstant)
    }
}
