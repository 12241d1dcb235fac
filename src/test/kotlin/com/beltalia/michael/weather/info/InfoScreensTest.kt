package com.beltalia.michael.weather.info

import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.ui.ScreenHost
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoInternetFragment
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoPlaceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Records the destinations of the main graph that the screens go to, without creating them. */
@Navigator.Name("fragment")
open class RecordingNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

@Navigator.Name("dialog")
class RecordingDialogNavigator : RecordingNavigator()

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        navigatorProvider.addNavigator(RecordingDialogNavigator())
        setGraph(R.xml.main_navigation)
    }
    private lateinit var host: ScreenHost

    /** Shows [fragment] in a host with the app's theme, its navigation going to [nav]. */
    private fun <F : Fragment> open(fragment: F): F {
        host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    private val destination get() = nav.currentDestination!!.id

    @Test
    fun offlineLandingPageRetriesOpensTheMenuAndTheConnectivityPanel() {
        val page = open(LandingPageNoInternetFragment())
        assertTrue(shownTexts(page.requireView()).containsAll(listOf(context.getString(R.string.no_internet_connection), "Retry", "Connect")))
        page.click(R.id.main_menu_button_on_landing)
        assertEquals(R.id.mainMenuFragment, destination)
        page.click(R.id.retry_button)
        assertEquals(R.id.homeFragment, destination)
        page.click(R.id.connect_button)
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(host).nextStartedActivity.action)
    }

    @Test
    fun noPlaceLandingPageLeadsToTheSearchAndTheMenu() {
        val page = open(LandingPageNoPlaceFragment())
        assertEquals(listOf("No place added yet.", "Add a place", "Menu"), shownTexts(page.requireView()))
        page.click(R.id.button_first_fragment)
        assertEquals(R.id.searchPlaceFragment, destination)
        page.click(R.id.button_second_fragment)
        assertEquals(R.id.mainMenuFragment, destination)
    }
}
