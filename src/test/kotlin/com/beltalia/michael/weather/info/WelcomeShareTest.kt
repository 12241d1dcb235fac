/*
 * Runs the welcome flow and the day share sheet in a launched MainActivity, against a local
 * weather server over a temp directory. The welcome tests navigate to the welcome through its
 * global action and step through it by clicking shown texts, then check the resulting destination
 * and the back-stack arguments. The search field is driven through the Compose semantics actions
 * of the search fragment's root view. The share test fetches Berlin first, opens the day details
 * with a launch intent, triggers the share menu item, and checks the chooser intent and the PNG
 * written to the cache.
 */
package com.beltalia.michael.weather.info

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.services.closeDatabases
import com.beltalia.michael.weather.start.GrazGeocoder
import com.beltalia.michael.weather.start.awaitTexts
import com.beltalia.michael.weather.start.clickOn
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.refreshBerlin
import com.beltalia.michael.weather.start.semanticsNodes
import com.beltalia.michael.weather.start.storeGraz
import com.beltalia.michael.weather.uiCompose.MainActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.annotation.Config
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.ui.bottomsheets.ShareContentBottomSheet
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The welcome and the share sheet, over Berlin's forecast as the stand-in server (stubs/server) gives it
 * from src/test/resources/weather/berlin.place.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeShareTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Place data served by the server. refreshBerlin writes into it before fetching.
     */
    private val data = Files.createTempDirectory("places")
    private val server = WeatherApiServer.start(data, 0)

    @Before
    fun fresh() {
        freshStores(context)
        // Set before any launch, so the app's fetches reach this server.
        System.setProperty("weather.api.base_url", server.baseUrl())
    }

    @After
    fun stop() {
        // Work is stopped before the server goes down and the databases close.
        stopWork(context)
        server.stop()
        closeDatabases()
    }

    /**
     * Runs what is due on the main looper now, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until the app shows [destination]. */
    private fun MainActivity.awaitDestination(destination: Int) {
        // Up to 200 rounds with a 10 ms sleep each, about 2 s. The final assert reports the last
        // destination if the wait ran out.
        for (i in 1..200) {
            idle()
            if (navController.currentDestination!!.id == destination) break
            Thread.sleep(10)
        }
        assertEquals(destination, navController.currentDestination!!.id)
    }

    @Test
    @Config(shadows = [GrazGeocoder::class])
    fun welcomeLeadsToTheSearchInWelcomeModeWhichSavesThePlaceAndOpensHome() {
        val activity = launch().get()
        // Goes to the welcome directly through its global action, whatever the start destination
        // is.
        activity.navController.navigate(R.id.action_global_welcomeFragment)
        assertTrue(activity.awaitTexts { "Get started" in it }.contains("Welcome"))
        clickOn(activity.window.decorView, "Get started")
        val texts = activity.awaitTexts { "Search for a place" in it }
        // An exact list: without a stored place, this step offers the search and the location.
        assertEquals(listOf("Your place", "Search for the place whose weather you want to see, or use your location.",
            "Search for a place", "Use my location"), texts)

        clickOn(activity.window.decorView, "Search for a place")
        activity.awaitDestination(R.id.searchPlaceFragment)
        // The search is opened in welcome mode, which is what sends a chosen place to home.
        assertTrue(activity.navController.currentBackStackEntry!!.arguments!!.getBoolean("welcome_mode"))
        // The nav host's first child fragment is the search screen.
        val search = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
        // The ComposeView's first child is the composition's root view. The walk uses the unmerged
        // tree so the field's own actions are visible, and the first node with SetText is taken as
        // the search field.
        val field = semanticsNodes(((search.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.SetText in it.config }
        // Types the query. The geocoder in use is shadowed by GrazGeocoder for this test.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Graz"))
        // Lets the new text apply before the IME action reads it.
        idle()
        // Submitting the search saves the place in welcome mode and leads to home.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        activity.awaitDestination(R.id.homeFragment)
        assertTrue("Graz" in activity.awaitTexts { "Graz" in it })
    }

    @Test
    fun withAPlaceTheWelcomeStepsThroughTheNotificationsAndStartsHome() {
        // Stored before launch, so the welcome shows this place instead of the search.
        storeGraz(context)
        val activity = launch().get()
        activity.navController.navigate(R.id.action_global_welcomeFragment)
        activity.awaitTexts { "Get started" in it }
        clickOn(activity.window.decorView, "Get started")
        // the stored place instead of the search
        assertTrue("Graz" in activity.awaitTexts { "Graz" in it })
        clickOn(activity.window.decorView, "Continue")
        // Android 13 and later ask for the notifications permission, which isn't granted yet
        assertEquals(listOf("Notifications", "Allow notifications to get the forecast and weather alerts.", "Available notifications",
            "Today's forecast\nTomorrow's forecast\nPrecipitation\nAir quality\nWeather alerts", "Grant permission", "Later",
            "You can change this later in the settings."), activity.awaitTexts { "Later" in it })
        // Later skips the permission request, which is not granted yet.
        clickOn(activity.window.decorView, "Later")
        activity.awaitTexts { "Start" in it }
        clickOn(activity.window.decorView, "Start")
        activity.awaitDestination(R.id.homeFragment)
        // the welcome is gone from the back stack
        assertNull(activity.navController.previousBackStackEntry)
    }

    @Test
    fun sharingADayDrawsItsCardToAnImageThatTheShareIntentHolds() {
        // Berlin's forecast is fetched and stored before launch, so the day details have data to
        // show.
        refreshBerlin(context, data)
        // The launch intent's action routes straight to the day details.
        val activity = launch(Intent("nav_destination_today_details")).get()
        assertEquals(R.id.dayDetailsFragment, activity.navController.currentDestination!!.id)
        // Runs the share menu item's handler without drawing the menu.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_share, 0)
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareContentBottomSheet>().single()
        // The sheet is a dialog with its own window, so its texts are read from that window's
        // decorView.
        val texts = shownTexts(sheet.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), "Berlin" in texts && "light rain" in texts)

        sheet.binding.shareButton.performClick()
        // The chooser is taken from the application's shadow, where this start is recorded.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // A FileProvider URI whose shared_images path maps to the shared folder in the cache,
        // checked on disk below.
        assertEquals("content://com.beltalia.michael.weather.fileprovider/shared_images/day.png", uri.toString())
        val image = BitmapFactory.decodeFile(File(context.cacheDir, "shared/day.png").path)
        // decodeFile gives null for a missing or undecodable file, so this fails unless a real
        // image was written.
        assertTrue(image.width > 0 && image.height > 0)
    }
}
