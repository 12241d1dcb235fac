/*
 * Tests what the launcher start shows. Home displays a stored place with its rounded temperature,
 * and the offline banner follows the main view model's update state. Without a place, the empty
 * home leads through search to a saved place, and a stored theme is applied before the first
 * screen. Each test resets the stores first and cancels scheduled work afterwards. GrazGeocoder,
 * applied through @Config shadows, replaces Geocoder's name lookup so that only "Graz" resolves,
 * to the same coordinates storeGraz uses; any other name gives an empty list.
 */
package com.beltalia.michael.weather.start

import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import com.beltalia.michael.weather.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ClockPreferences
import unnamed.dataStore

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopStartedWork() = stopWork(context)

    @Before
    fun freshStores() {
        freshStores(context)
    }

    @Test
    fun homeShowsTheStoredPlaceAndItsCurrentTemperature() {
        storeGraz(context)

        val activity = launch().get()

        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        // Waits because the database is read off the main thread; the stored 21.4 is expected to
        // be shown as 21°.
        val texts = activity.awaitTexts { "Graz" in it && "21°" in it }
        assertTrue(texts.toString(), "Graz" in texts && "21°" in texts)
    }

    @Test
    fun theOfflineBannerGoesWhenTheConnectionReturns() {
        storeGraz(context)
        // the host runs the manifest's start-up provider: it starts the process lifecycle that the banner checks
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = launch().get()
        activity.awaitTexts { "Graz" in it }
        val offline = context.getString(R.string.no_internet_connection)

        // Setting false is expected to bring the banner up and setting true to take it away; each
        // check waits frame by frame for the change.
        activity.getMainViewModel().updateState.value = false
        assertTrue(offline in activity.awaitTexts { offline in it })
        activity.getMainViewModel().updateState.value = true
        assertTrue(offline !in activity.awaitTexts { offline !in it })
    }

    @Test
    @Config(shadows = [GrazGeocoder::class])
    fun withoutAPlaceHomeOffersToAddOneAndTheSearchAddsIt() {
        val activity = launch().get()
        // With no stored place, exactly these two texts are expected, in layout order.
        assertEquals(listOf("No place yet", "Add a place"), activity.awaitTexts { it.isNotEmpty() })

        clickOn(activity.window.decorView, "Add a place")
        assertEquals(R.id.searchPlaceFragment, activity.navController.currentDestination!!.id)
        val search = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
        val root = ((search.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val field = nodes(root).first { SemanticsActions.SetText in it.config }
        // The search key saves the typed place (geocoded off the main thread) and opens home on it;
        // a place the geocoder does not know keeps the search open.
        for (query in listOf("Nowhere", "Graz")) {
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
            shadowOf(Looper.getMainLooper()).idle()
            field.config[SemanticsActions.OnImeAction].action!!.invoke()
            // Polls up to 100 × 10 ms for home. For "Nowhere" all rounds run out, and the search
            // must still be the current destination.
            for (i in 1..100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (activity.navController.currentDestination!!.id == R.id.homeFragment) break
                Thread.sleep(10)
            }
            if (query == "Nowhere") assertEquals(R.id.searchPlaceFragment, activity.navController.currentDestination!!.id)
        }

        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        val texts = activity.awaitTexts { "Graz" in it }
        assertTrue(texts.toString(), "Graz" in texts)
    }

    @Test
    fun theStoredThemeSetsTheNightModeBeforeTheFirstScreen() {
        // Written before the launch, so the start reads DARK from the DataStore.
        runBlocking { context.dataStore.edit { it[ClockPreferences.appThemeKey] = "DARK" } }

        val activity = launch().get()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The first screen already comes up in the night configuration.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}

/** The device's geocoder in these tests: it knows one town. */
@Implements(Geocoder::class)
class GrazGeocoder {
    /**
     * Robolectric calls this in place of the framework method. Only the exact, case-sensitive name
     * "Graz" matches, and maxResults is not used.
     */
    @Implementation
    fun getFromLocationName(name: String, maxResults: Int): List<Address> = if (name != "Graz") emptyList() else
        listOf(Address(Locale.GERMANY).apply { locality = "Graz"; adminArea = "Styria"; countryName = "Austria"; latitude = 47.07; longitude = 15.44 })
}
