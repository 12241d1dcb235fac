/*
 * Opens the info and landing screens one fragment at a time in a bare ScreenHost activity, and
 * checks their texts, where their buttons navigate and which activities they start. Navigation
 * goes to a NavHostController built over the main graph with navigators that only override
 * createDestination. Navigating therefore just moves currentDestination and creates no destination
 * fragment, and destination reads it after each click. Started intents are taken one by one, in
 * order, from the host's Robolectric shadow. The in-app message test first waits for remote config
 * to answer with the app's defaults, then sets new values and opens the fragment again so it reads
 * them.
 */
package com.beltalia.michael.weather.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.ui.ScreenHost
import com.beltalia.michael.weather.ui.views.appInfo.AppInfoFragment
import com.beltalia.michael.weather.ui.views.appInfo.AppNotificationFragment
import com.beltalia.michael.weather.ui.views.appInfo.MoreAppsFragment
import com.beltalia.michael.weather.ui.views.help.HelpFragment
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoInternetFragment
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoPlaceFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.DataCategory
import unnamed.RemoteConfigManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Records the destinations of the main graph that the screens go to, without creating them. */
@Navigator.Name("fragment")
open class RecordingNavigator : Navigator<NavDestination>() {
    /**
     * Graph destinations become plain NavDestinations, and navigate keeps Navigator's base
     * behaviour, which adds the entry to the back stack without creating a fragment.
     */
    override fun createDestination() = NavDestination(this)
}

/**
 * The graph also has dialog destinations, and inflating it fails without a navigator registered
 * under the dialog name.
 */
@Navigator.Name("dialog")
class RecordingDialogNavigator : RecordingNavigator()

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Both navigators are added before setGraph, because inflating the graph needs them. The
     * graph's start destination then becomes current.
     */
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        navigatorProvider.addNavigator(RecordingDialogNavigator())
        setGraph(R.xml.main_navigation)
    }
    /**
     * Set by open. The intent checks read its shadow, so each test opens a screen before clicking.
     */
    private lateinit var host: ScreenHost

    @Before
    fun firebase() {
        // as the merged manifest's FirebaseInitProvider does, with local options
        if (FirebaseApp.getApps(context).isEmpty())
            // Local options, so Firebase-backed screens can be created without network setup.
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
    }

    /** Shows [fragment] in a host with the app's theme, its navigation going to [nav]. */
    private fun <F : Fragment> open(fragment: F): F {
        // A new host for each call. A later open replaces host, so the intent checks follow the
        // latest screen.
        host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        // commitNow creates the view at once, so requireView below succeeds.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Makes navigation looked up from the fragment's views resolve to nav instead of the
        // host's own controller.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment
    }

    /**
     * The !! fails fast if the id is missing from the screen. performClick runs the listener
     * synchronously.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    /**
     * A getter, so it reads the destination current at the moment it is called.
     */
    private val destination get() = nav.currentDestination!!.id

    @Test
    fun offlineLandingPageRetriesOpensTheMenuAndTheConnectivityPanel() {
        val page = open(LandingPageNoInternetFragment())
        // containsAll allows other texts around the three expected ones.
        assertTrue(shownTexts(page.requireView()).containsAll(listOf(context.getString(R.string.no_internet_connection), "Retry", "Connect")))
        page.click(R.id.main_menu_button_on_landing)
        assertEquals(R.id.mainMenuFragment, destination)
        page.click(R.id.retry_button)
        assertEquals(R.id.homeFragment, destination)
        page.click(R.id.connect_button)
        // Connect opens the system internet connectivity panel.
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

    @Test
    fun appInfoShowsTheAppAndItsItemsStartWhatTheySay() {
        val info = open(AppInfoFragment())
        assertTrue(shownTexts(info.requireView()).containsAll(listOf("About", "Version 3.9", "Credits", "Licenses", "Privacy policy", "More apps")))
        // Each call takes the next started intent off the queue, so each check reads the one its
        // click just started.
        fun started() = shadowOf(host).nextStartedActivity
        info.click(R.id.share_app_button)
        // The share intent is wrapped in a chooser and read back from EXTRA_INTENT.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "https://play.google.com/store/apps/details?id=${context.packageName}", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        info.click(R.id.rate_app_button)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"), started().data)
        info.click(R.id.contact_button)
        // A mail intent with no address in its data.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", started().let { it.action to it.dataString })
        info.click(R.id.store_listing_codora_button)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dev.codora", started().dataString)

        // the licences, the privacy policy and the credits open over the app info; back returns to it
        for ((item, texts) in listOf(
            R.id.menu_item_licenses to listOf("Licenses", "Gson, Apache License 2.0", "Other licenses"),
            R.id.menu_item_privacy_policy to listOf("Privacy policy", context.getString(R.string.info_policy)),
            R.id.menu_item_credits to listOf("Credits", "Flaticon Icons: icons from flaticon.com"))) {
            // These items open their screens as fragment transactions in the host, not through
            // nav.
            info.click(item)
            // Commits are asynchronous, so the pending transactions are run before the new screen
            // is looked up.
            host.supportFragmentManager.executePendingTransactions()
            // The fragment now on top in the content container.
            val screen = host.supportFragmentManager.findFragmentById(android.R.id.content)!!
            assertTrue(shownTexts(screen.requireView()).containsAll(texts))
            if (item == R.id.menu_item_licenses) {
                screen.click(R.id.action_other_licenses)
                assertEquals("https://www.apache.org/licenses/LICENSE-2.0", started().dataString)
            }
            clickBack(screen)
            // Back restores the same AppInfoFragment instance, not a new one.
            assertEquals(info, host.supportFragmentManager.findFragmentById(android.R.id.content))
        }
    }

    @Test
    fun moreAppsOpensTheStoreListingsAndHelpShowsItsText() {
        val apps = open(MoreAppsFragment())
        assertTrue(shownTexts(apps.requireView()).containsAll(listOf("More apps", "Codora", "Crypto", "Finny", "Gas Storage", "More on Google Play")))
        apps.click(R.id.app_gas_storage_card)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dev.gasstorage", shadowOf(host).nextStartedActivity.dataString)
        apps.click(R.id.button_more_on_google_play)
        assertEquals("https://play.google.com/store/apps/developer?id=Michael+Beltalia", shadowOf(host).nextStartedActivity.dataString)

        // Opened in a new host, replacing the one from the apps screen.
        val help = open(HelpFragment())
        // An exact list: the title, the heading, then the rain forecast help text.
        assertEquals(listOf("Help", "Help", context.getString(R.string.info_help_rain_forecast)), shownTexts(help.requireView()))
    }

    /** Sets the remote config's values as a fetch would, and waits until they are stored. */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        // The map holds only the given keys.
        val stored = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
        // The task completes on the main looper. The sleep lets Firebase's threads progress, and
        // idle runs the completion they post.
        while (!stored.isComplete) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun inAppMessageShowsTheRemoteConfigsTextAndItsButtonOpensTheStore() {
        // offline, remote config answers with the app's defaults: the AI contents on, no message
        val manager = RemoteConfigManager()
        // Offline, the manager ends up with the app's defaults, which set this flag to true.
        while (!manager.remoteConfig.getBoolean("weather_intelligence_enabled")) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(manager.isFeatureEnabled(DataCategory.DAY_SUMMARY))
        // With no message set, only the screen's title shows.
        assertEquals(listOf("Message"), shownTexts(open(AppNotificationFragment()).requireView()))

        remoteConfig("app_notification_enabled" to true, "app_notification_title" to "Radar is back",
            "app_notification_message" to "The radar map shows rain again.", "app_notification_show_update_button" to true)
        // Opened again after the values are stored, so the fragment reads them when it is created.
        val message = open(AppNotificationFragment())
        assertEquals(listOf("Message", "Radar is back", "The radar map shows rain again.", "Update app"), shownTexts(message.requireView()))
        message.click(R.id.update_app_button)
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", shadowOf(host).nextStartedActivity.dataString)
    }

    /** Taps the toolbar's back navigation of [screen]. */
    private fun clickBack(screen: Fragment) {
        // The !! fails if the screen has no toolbar with this id.
        val toolbar = screen.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Back pops asynchronously, so the transaction is run before the caller checks the top
        // fragment.
        host.supportFragmentManager.executePendingTransactions()
    }
}
