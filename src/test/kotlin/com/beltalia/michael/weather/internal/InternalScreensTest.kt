/*
 * Robolectric tests that drive MainActivity to the debug dashboard, the design system and the
 * logging screen, then check what those screens show and what their actions do. Before each test
 * the stores are reset, the local WeatherApiServer's base URL is set as a system property, and the
 * cached clock provider is cleared. After each test, work is stopped, the server is stopped and
 * the databases are closed. The helpers navigate by destination id or click a view on the current
 * screen, and each one idles the main looper afterwards so the posted UI work has run before the
 * next assertion. The logging test serves Berlin data with its dates moved to today, then counts
 * rows in the logging database and compares the count with what the screen reports.
 */
package com.beltalia.michael.weather.internal

import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.database.LoggingDatabase
import com.beltalia.michael.weather.services.closeDatabases
import com.beltalia.michael.weather.start.awaitTexts
import com.beltalia.michael.weather.start.clickOn
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.start.storeGraz
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.uiCompose.fragments.internal.DebugFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiLogEntry
import unnamed.ClockPreferences
import unnamed.Place
import unnamed.WeatherAlert
import unnamed.RemoteConfigManager

/** The internal screens: the debug dashboard, the design system and the logging screen. */
@RunWith(RobolectricTestRunner::class)
class InternalScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This temporary directory is the server's data directory; serveBerlin writes its berlin.place
     * file here before the activity is launched.
     */
    private val data: Path = Files.createTempDirectory("places")
    private val server = WeatherApiServer.start(data, 0)

    @Before
    fun start() {
        freshStores(context)
        System.setProperty("weather.api.base_url", server.baseUrl())
        // The cached provider is static state that outlives a test in the same JVM, so it is
        // cleared to keep one test's clock from reaching the next.
        ClockPreferences.cachedProvider = null
    }

    @After
    fun stop() {
        // Work is stopped before the server and databases go away, so no background job still
        // running from the test calls a stopped server or a closed database.
        stopWork(context)
        server.stop()
        closeDatabases()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's primary navigation fragment is the destination on screen; either !! throws if
     * the nav host or a shown destination is missing.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Nothing in the app leads to the debug dashboard: it is opened by its destination. */
    private fun MainActivity.openDebug(): DebugFragment {
        // The activity is idled before the cast so the fragment transaction has committed; if
        // another fragment is still current, the cast throws ClassCastException.
        navController.navigate(R.id.debugFragment)
        idle()
        return screen() as DebugFragment
    }

    private fun MainActivity.click(id: Int) {
        // requireViewById throws if the current screen has no view with this id, so clicking on
        // the wrong screen fails at once instead of doing nothing.
        screen().requireView().requireViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theDebugDashboardShowsItsActionsThePlanAndTheRemoteConfig() {
        storeGraz(context)
        val activity = launch().get()
        // the remote config with the defaults the app sets
        RemoteConfigManager()
        // Polls up to 500 times, 10 ms apart, for the remote config values to appear. It does not
        // fail when they stay empty; the awaitTexts condition below decides.
        for (i in 1..500) if (FirebaseRemoteConfig.getInstance().all.isEmpty()) Thread.sleep(10)
        activity.openDebug()
        // Waits until both the config key and the plan label are on screen, because they can
        // arrive after the first layout.
        val texts = activity.awaitTexts { "weather_intelligence_enabled" in it && "Free" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Design system", "Logging", "Upgrade", "Premium reminder", "Welcome",
            "App notification", "Free", "Set free version", "Today", "Air quality", "Alert", "weather_intelligence_enabled", "true")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Last updated: ") })
        // the bordered icon set is shown
        val icons = activity.screen().requireView().requireViewById<ViewGroup>(R.id.icon_set_container)
        assertEquals(1, icons.childCount)
    }

    @Test
    fun theDebugActionsPostTestNotificationsAndOpenTheInternalScreens() {
        // Notifications are posted here, so the permission is granted first and the posting is not
        // refused for lacking it.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val graz = storeGraz(context)
        val alerts = AppDatabase.getInstance(context).getWeatherAlertDao()
        val now = System.currentTimeMillis()
        // Room's performBlocking runs this block as a write (not read-only) in a transaction. The
        // alert runs from now until 3,600,000 ms (one hour) later, so it is still current when the
        // alert button is clicked.
        performBlocking(alerts.database, false, true) {
            alerts.insertAdapter.insert(it, WeatherAlert(internalPlaceId = graz, event = "Heat", description = "Up to 36°", start = now, end = now + 3_600_000L))
        }
        val activity = launch().get()
        activity.openDebug()

        // the air-quality test notification: a sample index of 64 for the selected place
        activity.click(R.id.notification_air_quality_button)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val airQuality = notifications.getNotification(5)
        assertEquals("Air quality in Graz", shadowOf(airQuality).contentTitle)
        assertEquals("Poor (64)", shadowOf(airQuality).contentText)
        // the alert test notification: the selected place's current alert in the alert views
        activity.click(R.id.notification_alert_button)
        val alert = notifications.getNotification(6)
        assertEquals("notification_group_events", alert.group)
        // The notification's RemoteViews are inflated so the alert title can be read as an
        // ordinary TextView.
        val shown = alert.contentView.apply(context, null)
        assertEquals("Heat", shown.requireViewById<TextView>(R.id.alert_title).text.toString())

        activity.click(R.id.set_premium_version_button)
        // The snackbar is attached above the fragment's view, so its text is looked up from the
        // window's root view.
        val snackbar = activity.screen().requireView().rootView.requireViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Set to Premium Version", snackbar.text.toString())

        activity.click(R.id.design_system_action)
        assertEquals(R.id.designSystemFragment, activity.navController.currentDestination!!.id)
        // Going back returns to the dashboard, so the logging action can be clicked from it.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.click(R.id.logging_action)
        assertEquals(R.id.loggingFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun theGeneralSettingsOpenTheDesignSystem() {
        val activity = launch().get()
        activity.navController.navigate(R.id.settingsGeneralFragment)
        idle()
        (activity.supportFragmentManager.findFragmentById(R.id.preference_fragment) as PreferenceFragmentCompat)
            .findPreference<Preference>("design_system")!!.performClick()
        idle()
        assertEquals(R.id.designSystemFragment, activity.navController.currentDestination!!.id)
        val texts = activity.awaitTexts { "Primary button" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Surfaces", "Harmonized red tones", "Primary button", "Dialog")))
        // the red tones are shown harmonized with the theme's primary colour
        val red7 = activity.screen().requireView().requireViewById<TextView>(R.id.red_7_harmonized)
        // The swatch must have a ColorDrawable background, otherwise the cast fails; a colour
        // different from the raw red tone shows that harmonization changed it.
        assertNotEquals(context.getColor(R.color.red_tone_7), (red7.background as ColorDrawable).color)

        activity.click(R.id.fab_dialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Berlin's data, its days moved to today in Berlin, served for Berlin stored as the selected place. */
    private fun serveBerlin() {
        // Today is taken in Berlin's zone, so the served days line up with Berlin's local date
        // rather than the JVM's default zone.
        val today = LocalDate.now(ZoneId.of("Europe/Berlin"))
        var text = String(Files.readAllBytes(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI())))
        // Maps 2025-06-01 to today, 02 to tomorrow and 03 to the day after. For example, with
        // today 2030-01-10: 03 becomes 2030-01-12, 02 becomes 2030-01-11 and 01 becomes
        // 2030-01-10.
        for (day in 3 downTo 1) text = text.replace("2025-06-0$day", today.plusDays(day - 1L).toString())
        Files.write(data.resolve("berlin.place"), text.toByteArray())
        val places = AppDatabase.getInstance(context).getPlaceDao()
        performBlocking(places.database, false, true) {
            // Berlin is stored as the selected place, so the launch fetches the data served above.
            places.insertAdapter.insertAndReturnId(it, Place(name = "Berlin", addressTitle = "Berlin", countryCode = "DE",
                longitude = 13.41, latitude = 52.52, isSelected = true))
        }
    }

    private fun logged(sql: String): List<String> {
        val db = LoggingDatabase.getInstance(context)
        // Runs read-only and outside a transaction, collecting column 0 of each row as text; an
        // empty table gives an empty list.
        return performBlocking(db, true, false) { connection ->
            connection.prepare(sql).use { val rows = mutableListOf<String>(); while (it.step()) rows += it.getText(0); rows }
        }
    }

    @Test
    fun theLoggingScreenCountsTheCallsARefreshLogged() {
        serveBerlin()
        val activity = launch().get()
        // "21°" on screen means the served Berlin forecast has loaded.
        activity.awaitTexts { "21°" in it }
        fun oneCalls() = logged("SELECT request_key FROM api_log").count { it == "one call" }
        fun awaitOneCallsOver(count: Int) {
            // Polls up to 300 rounds, idling the looper and sleeping 10 ms each time, until the
            // count passes the given one. It does not fail on timeout; the assertion below reports
            // it.
            for (i in 1..300) {
                if (oneCalls() > count) break
                idle()
                Thread.sleep(10)
            }
        }
        // the start's and the refresh's fetches log their calls (the start's may be logged after its forecast shows)
        awaitOneCallsOver(0)
        val before = oneCalls()
        clickOn(activity.window.decorView, "Refresh")
        awaitOneCallsOver(before)
        val calls = logged("SELECT request_key FROM api_log")
        // Exactly one more "one call" row than before the refresh shows that the refresh logged
        // its own call, and only once.
        assertTrue(calls.toString(), before >= 1 && calls.count { it == "one call" } == before + 1)

        // a call logged last year is not in this month's range
        val dao = LoggingDatabase.getInstance(context).getApiLogDao()
        performBlocking(dao.database, false, true) { dao.insertAdapter.insert(it, ApiLogEntry(null, 1, "one call", "OPEN_METEO", 1_000L)) }

        activity.openDebug()
        activity.click(R.id.logging_action)
        // Counted from the list read before the extra entry was inserted, so the expected "N
        // calls" on screen excludes that entry. This checks that it falls outside this month's
        // range.
        val oneCalls = calls.count { it == "one call" }
        val texts = activity.awaitTexts { it.any { text -> text.startsWith("$oneCalls calls") } }
        assertTrue(texts.toString(), texts.containsAll(listOf("This month", "One call", "Current weather")))
        assertTrue(texts.toString(), texts.any { it.startsWith("$oneCalls calls (") })
        assertTrue(texts.toString(), texts.any { it.matches(Regex("\\d+ days")) })

        // last month's range holds none of them
        activity.click(R.id.last_month_chip)
        // Waits for four rows reading "0 calls", then asserts the count, so the chip's new range
        // has reached every row.
        val lastMonth = activity.awaitTexts { it.count { text -> text.startsWith("0 calls") } == 4 }
        assertEquals(lastMonth.toString(), 4, lastMonth.count { it.startsWith("0 calls") })
    }
}
