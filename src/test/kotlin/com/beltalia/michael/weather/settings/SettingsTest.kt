/*
 * Drives MainActivity under Robolectric through the main menu and each settings section, as a user
 * would. Each test checks that a choice is written to the preferences DataStore, shown again after
 * the section is reopened, and read by the code that uses it: formatters, alarms, a worker, the
 * radar view model or the home screen. Activities are started through start(), which records each
 * controller so the After hook can destroy it, stop the work and wait for running workers to end.
 * Navigation uses navController and the menu's Compose semantics tree, and choices go through
 * preference clicks and the latest AlertDialog. Asynchronous results are awaited with eventually,
 * which idles the main looper between checks, and paid() switches the plan for the tests of paid
 * screens.
 */
package com.beltalia.michael.weather.settings

import android.Manifest
import android.app.AlarmManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import android.content.res.Configuration
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import androidx.room.util.performBlocking
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.testWorkManager
import com.beltalia.michael.weather.services.worker.OneCallWorker
import com.beltalia.michael.weather.start.awaitTexts
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.start.storeGraz
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.EntryPointAccessors
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ClockPreferences
import unnamed.DateFormatter
import unnamed.ColorScheme
import unnamed.RadarViewModel
import unnamed.Place
import unnamed.PremiumEntryPoint
import unnamed.PremiumPlan
import unnamed.WeatherAlert
import unnamed.WeatherFormatter
import unnamed.WeatherQueryFunction
import unnamed.dataStore

/** The main menu and the settings, driven from the menu as a user would. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshStores() = freshStores(context)

    /**
     * Every controller start() has created, kept so teardown can end each one, including any a
     * test left open.
     */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * The controller is recorded before the activity is returned, so even a test that fails right
     * after starting still gets its screen destroyed.
     */
    private fun start(): MainActivity = launch().also { started += it }.get()

    /**
     * runCatching keeps a failing lifecycle step on one controller, such as one the theme test has
     * already destroyed, from stopping the remaining teardown.
     */
    @After
    fun stopStartedWork() {
        // The screens these tests started are closed, so that later tests do not meet them.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        stopWork(context)
        // A worker still running would finish into a later test, against a closed WorkManager database.
        val running = androidx.work.WorkQuery.fromStates(WorkInfo.State.RUNNING)
        // Waits until no work is RUNNING, then idles once more so callbacks posted as that work
        // ended run now and not in the next test.
        eventually { androidx.work.WorkManager.getInstance(context).getWorkInfos(running).get().isEmpty() }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (letting the main looper run) until [done] holds. */
    private fun eventually(message: () -> String = { "" }, done: () -> Boolean) {
        // At most 200 rounds of idle, check and a 10 ms sleep, about two seconds in all.
        for (i in 1..200) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        // done() is checked once more after the loop, so a state reached during the last sleep
        // still passes; otherwise the assertion fails with message().
        assertTrue("not reached in time " + message(), done())
    }

    /**
     * Takes the first emission of the preferences flow, so it returns the value stored now; null
     * means the key was never written, which is how the tests tell a refused choice from a stored
     * one.
     */
    private fun <T> stored(key: Preferences.Key<T>): T? = runBlocking { context.dataStore.data.first()[key] }

    /** The billing stand-in answers paid (for the activity's application, as its screens read it). */
    private fun MainActivity.paid() {
        // PremiumPlan is set through the PremiumEntryPoint of both application and
        // applicationContext; the idle afterwards lets observers of planFlow redraw before the
        // caller checks the screen.
        for (app in listOf(application, applicationContext)) {
            EntryPointAccessors.fromApplication(app, PremiumEntryPoint::class.java).getState().planFlow.value = PremiumPlan
        }
        idle()
    }

    /**
     * The screen shown now is the primary navigation fragment of the nav host's child manager; the
     * !! fail the test when there is no nav host or no current screen.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The menu's semantics tree. */
    private fun MainActivity.menuNodes(): List<SemanticsNode> {
        // The menu's view is a ComposeView whose first child is the Compose root; the unmerged
        // semantics root keeps every node separate, so a text and a click action are found on the
        // nodes that carry them.
        val root = ((screen().requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Depth-first, each node before its children, so the list holds the whole tree.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return nodes(root)
    }

    /**
     * A node's own texts followed by every text of its descendants, so a clickable row matches a
     * label drawn by a child node.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }) + children.flatMap { it.texts() }

    /**
     * Only each node's own Text entries in tree order; unlike texts(), a child's label is not
     * repeated under its ancestors, so each shown text appears once.
     */
    private fun MainActivity.menuTexts() = menuNodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }

    /** Taps the menu row (or button) that shows [text]. */
    private fun MainActivity.tapMenu(text: String) {
        // The first node in depth-first order that has OnClick and shows text somewhere beneath
        // it; first() throws when none matches, which fails the test.
        menuNodes().first { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun MainActivity.openMenu() {
        // A global action, so the menu opens from whatever screen is current.
        navController.navigate(R.id.action_global_mainMenuFragment)
        idle()
    }

    /** From home through the menu to the settings section behind [card]. */
    private fun MainActivity.openSection(card: Int) {
        // When the settings screen is already current, as after back() from a section, the card is
        // clicked there; otherwise the path goes through the menu's Settings row.
        if (navController.currentDestination!!.id != R.id.settingsFragment) {
            openMenu()
            tapMenu("Settings")
        }
        // card is a view id on the settings screen, and clicking it is what opens the section.
        screen().requireView().requireViewById<View>(card).performClick()
        idle()
    }

    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * findPreference is typed by the caller's T; !! fails the test when the key is missing from
     * the fragment in preference_fragment.
     */
    private fun <T : Preference> MainActivity.pref(key: String): T =
        (supportFragmentManager.findFragmentById(R.id.preference_fragment) as PreferenceFragmentCompat).findPreference(key)!!

    /** Picks [index] in the single-choice dialog now showing and applies it. */
    private fun choose(index: Int) {
        // The latest dialog Robolectric recorded, taken to be the single-choice list the
        // preference just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Row and id are both index; the positive button then applies the pick. For example,
        // choose(1) picks the second entry, which these tests expect to be 24-hour time,
        // Fahrenheit and Dark.
        dialog.listView.performItemClick(null, index, index.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Lets a destination whose screen the test does not need open as a plain screen. */
    private fun MainActivity.plainScreen(destination: Int) {
        (navController.graph.findNode(destination) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
    }

    @Test
    fun eachMenuItemStartsWhatTheMenuSays() {
        val activity = start()
        activity.openMenu()
        assertEquals(R.id.mainMenuFragment, activity.navController.currentDestination!!.id)
        val texts = activity.menuTexts()
        // containsAll leaves room for other rows; on the free plan Upgrade shows and My Premium
        // does not.
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Licenses", "Credits", "Privacy policy", "Upgrade")))
        assertFalse("My Premium" in texts)

        activity.tapMenu("Privacy policy")
        // Robolectric records the started intent instead of opening it, and nextStartedActivity
        // takes it off that queue.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://www.skycast.example/privacy-policy", tab.dataString)

        activity.tapMenu("Upgrade")
        assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)
        // The upgrade screen is reached with an origin argument naming the menu banner.
        assertEquals("origin_main_menu_banner", activity.navController.currentBackStackEntry!!.arguments!!.getString("origin"))
        activity.back()

        for ((title, destination) in listOf("Credits" to R.id.creditsFragment, "Licenses" to R.id.licenseFragment)) {
            // Credits and Licenses are given a bare Fragment as their class, so only the
            // navigation is checked, not their contents.
            activity.plainScreen(destination)
            activity.tapMenu(title)
            assertEquals(destination, activity.navController.currentDestination!!.id)
            activity.back()
        }

        // After the last back() the menu is current again, so Settings is tapped there.
        activity.tapMenu("Settings")
        assertEquals(R.id.settingsFragment, activity.navController.currentDestination!!.id)
        assertTrue(shownTexts(activity.screen().requireView()).containsAll(listOf("General", "Notifications", "Units", "Weather provider", "Customization")))
    }

    @Test
    fun theTimeFormatIsStoredShownAndApplied() {
        storeGraz(context)
        val activity = start()
        activity.openSection(R.id.card_general)
        assertEquals(R.id.settingsGeneralFragment, activity.navController.currentDestination!!.id)

        // The click opens the time-format list; its second entry must be stored as
        // use24hTimeFormat true.
        activity.pref<Preference>("time_format").performClick()
        choose(1)
        eventually { stored(ClockPreferences.use24hTimeFormatKey) == true }
        // The formats that read it now write 24-hour times.
        val oneInTheAfternoon = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(2025, 5, 1, 13, 0) }.timeInMillis
        assertEquals("13:00", DateFormatter(context).apply { setTimeAndZone(oneInTheAfternoon, "UTC") }.time(true))
        // Going back and opening the section again gives a new preference screen, so the summary
        // checked is drawn from the stored value and not from the dialog.
        activity.back()
        activity.openSection(R.id.card_general)
        eventually { activity.pref<Preference>("time_format").summary == "Always 24-hour" }
    }

    @Test
    fun aChosenUnitIsStoredShownAndUsedByTheDetails() {
        storeGraz(context)
        // Formatted before any change, under the unit in effect at start, to compare with the text
        // after the switch.
        val celsius = WeatherFormatter.formatTemperature(WeatherFormatter(context), 21.4)
        val activity = start()
        activity.openSection(R.id.card_units)
        assertEquals(R.id.settingsUnitsFragment, activity.navController.currentDestination!!.id)

        activity.pref<Preference>("unit_temp").performClick()
        choose(1)
        eventually { stored(ClockPreferences.unitTemperatureKey) == "FAHRENHEIT" }
        activity.back()
        activity.openSection(R.id.card_units)
        eventually { activity.pref<Preference>("unit_temp").summary == "Fahrenheit (°F)" }

        // The same 21.4 formatted after the change must differ from the earlier text.
        val fahrenheit = WeatherFormatter.formatTemperature(WeatherFormatter(context), 21.4)
        assertTrue(fahrenheit != celsius)
        activity.navController.navigate(R.id.currentWeatherDetailsFragment)
        idle()
        val texts = shownTexts(activity.screen().requireView())
        // Both checks are needed: the new text alone could also appear beside an old one left in
        // place.
        assertTrue(texts.toString(), fahrenheit in texts && celsius !in texts)
    }

    @Test
    fun aPremiumProviderIsRefusedOnTheFreePlanAndOtherwiseUsedByTheNextRefresh() {
        // The API server serves files from a new temporary directory, into which the berlin.place
        // resource is copied as its only file.
        val data = Files.createTempDirectory("places")
        Files.copy(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI()), data.resolve("berlin.place"))
        val server = WeatherApiServer.start(data, 0)
        System.setProperty("weather.api.base_url", server.baseUrl())
        System.setProperty("weather.api.key.openweathermap", "test-key")
        ClockPreferences.cachedProvider = null
        val places = AppDatabase.getInstance(context).getPlaceDao()
        // insertAndReturnId gives the new row id as a Long; as an Int it is the place id the
        // alerts are queried by at the end.
        val placeId = performBlocking(places.database, false, true) {
            places.insertAdapter.insertAndReturnId(it, Place(name = "Berlin", addressTitle = "Berlin", longitude = 13.41, latitude = 52.52, isSelected = true))
        }.toInt()
        // The finally stops the server even when an assertion fails.
        try {
            val activity = start()
            activity.openSection(R.id.card_weather_provider)
            assertEquals(R.id.weatherProviderSelectionFragment, activity.navController.currentDestination!!.id)

            // Free plan: OpenWeatherMap leads to the upgrade page and nothing is stored.
            activity.screen().requireView().requireViewById<View>(R.id.open_weather_map_card).performClick()
            idle()
            assertEquals(R.id.weatherProviderInfoBottomSheet, activity.navController.currentDestination!!.id)
            val sheet = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
            assertEquals("OpenWeatherMap", sheet.requireView().requireViewById<android.widget.TextView>(R.id.bottom_sheet_header).text.toString())
            // On the free plan Apply must lead to the upgrade screen and leave the provider key
            // unset.
            sheet.requireView().requireViewById<View>(R.id.apply_button).performClick()
            idle()
            assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)
            assertNull(stored(ClockPreferences.weatherProviderKey))
            activity.back()

            // With the plan paid, the same card and Apply must now store OPEN_WEATHER_MAP and
            // return to the selection screen.
            activity.paid()
            activity.screen().requireView().requireViewById<View>(R.id.open_weather_map_card).performClick()
            idle()
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
                .requireView().requireViewById<View>(R.id.apply_button).performClick()
            eventually { stored(ClockPreferences.weatherProviderKey) == "OPEN_WEATHER_MAP" }
            assertEquals(R.id.weatherProviderSelectionFragment, activity.navController.currentDestination!!.id)
            activity.back()
            activity.openSection(R.id.card_weather_provider)
            // The reopened section must show the OpenWeatherMap card checked, read back from the
            // store.
            eventually { activity.screen().requireView().requireViewById<MaterialCardView>(R.id.open_weather_map_card).isChecked }

            // The next refresh asks OpenWeatherMap: its weather alerts are stored.
            val workManager = testWorkManager(context)
            val request = OneTimeWorkRequest.Builder(OneCallWorker::class.java).build()
            workManager.enqueue(request).result.get()
            idle()
            assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
            // Flags true, false run WeatherQueryFunction read-only and without a transaction for
            // the Berlin place id; the result comes back untyped and is cast to a list.
            val alerts = performBlocking(AppDatabase.getInstance(context), true, false, WeatherQueryFunction(placeId, 21)) as List<*>
            // single() fails unless exactly one alert was stored for the place by the worker's
            // refresh.
            assertEquals("Heat warning", (alerts.single() as WeatherAlert).event)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theForecastNotificationAndItsTimeAreStoredAndSetTheAlarmWhilePremiumWarningsAreRefused() {
        storeGraz(context)
        // The permission is granted before start(), so it is already held when the notification
        // section opens.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start()
        activity.openSection(R.id.card_notifications)
        assertEquals(R.id.settingsNotificationsFragment, activity.navController.currentDestination!!.id)

        // Robolectric's AlarmManager shadow lists every alarm scheduled so far, which alarmAt
        // searches.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Reads a trigger time in the default time zone and compares only hour and minute, so the
        // day does not matter; for example, an alarm at 07:30 tomorrow matches at(7, 30).
        fun Long.at(hour: Int, minute: Int) = Calendar.getInstance().apply { timeInMillis = this@at }.let { it[Calendar.HOUR_OF_DAY] == hour && it[Calendar.MINUTE] == minute }
        fun alarmAt(hour: Int, minute: Int) = alarms.scheduledAlarms.any { it.triggerAtTime.at(hour, minute) }
        // The picker is found under the tag time_picker in the preference fragment's child
        // manager; hour and minute are set directly and confirmed with OK, and the wait ends once
        // the stored time has that hour and minute.
        fun pickTodaysTime(hour: Int, minute: Int) {
            activity.pref<Preference>("forecast_notification_today_time").performClick()
            idle()
            val preferences = activity.supportFragmentManager.findFragmentById(R.id.preference_fragment)!!
            val picker = preferences.childFragmentManager.findFragmentByTag("time_picker") as MaterialTimePicker
            picker.hour = hour
            picker.minute = minute
            picker.requireView().requireViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
            eventually { stored(ClockPreferences.notificationForecastTimeTodayKey)?.at(hour, minute) == true }
        }
        // The switch is on until changed: today's forecast at 07:30 moves its alarm there at once.
        pickTodaysTime(7, 30)
        // Both must hold: the alarm is at 07:30 and none is left at 08:00, the time the test
        // treats as the one set before.
        eventually { alarmAt(7, 30) && !alarmAt(8, 0) }
        // Off cancels the forecast alarm, a time chosen while off sets none, on sets it at the stored time.
        activity.pref<TwoStatePreference>("notification_forecast_today").performClick()
        eventually { stored(ClockPreferences.notificationForecastTodayKey) == false && !alarmAt(8, 0) && !alarmAt(7, 30) }
        // A time picked while the switch is off is still stored by pickTodaysTime, yet no alarm
        // may appear for it.
        pickTodaysTime(6, 45)
        idle()
        assertFalse(alarmAt(6, 45))
        activity.pref<TwoStatePreference>("notification_forecast_today").performClick()
        // Switching on again must set the alarm at 06:45, the time stored while off.
        eventually { stored(ClockPreferences.notificationForecastTodayKey) == true && alarmAt(6, 45) }

        // On the free plan the air-quality warning is refused with the premium dialog.
        activity.pref<TwoStatePreference>("notification_air_quality_warning").performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog is the refusal: the switch stays unchecked and nothing is written under its
        // key.
        assertTrue(dialog.isShowing)
        assertEquals("Premium feature", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(activity.pref<TwoStatePreference>("notification_air_quality_warning").isChecked)
        assertNull(stored(ClockPreferences.notificationAirQualityWarningKey))
        dialog.dismiss()

        activity.back()
        activity.openSection(R.id.card_notifications)
        eventually { activity.pref<TwoStatePreference>("notification_forecast_today").isChecked }
        // contains("6:45") accepts the time shown as 6:45 AM as well as 06:45.
        assertTrue(activity.pref<Preference>("forecast_notification_today_time").summary.toString().contains("6:45"))
    }

    @Test
    fun onThePaidPlanTheMenuAndSettingsOfferMyPremiumInsteadOfTheUpgrade() {
        val activity = start()
        // The plan is made paid before the menu opens.
        activity.paid()
        activity.openMenu()
        val texts = activity.menuTexts()
        assertTrue(texts.toString(), "My Premium" in texts && "Upgrade" !in texts)
        activity.tapMenu("My Premium")
        assertEquals(R.id.myPremiumFragment, activity.navController.currentDestination!!.id)
        activity.back()
        activity.tapMenu("Settings")
        // eventually waits until the settings screen has hidden the upgrade card for the paid
        // plan.
        eventually { activity.screen().requireView().requireViewById<View>(R.id.card_upgrade).visibility == View.GONE }
    }

    @Test
    fun theThemeIsStoredShownAfterReopeningAndNightModeFollowsIt() {
        // The default night mode is a static setting of AppCompatDelegate, so the finally resets
        // it to follow the system; otherwise Dark would carry into later tests.
        try {
            var activity = start()
            activity.openSection(R.id.card_general)
            activity.pref<Preference>("app_theme").performClick()
            // The second entry is expected to store DARK.
            choose(1)
            eventually { stored(ClockPreferences.appThemeKey) == "DARK" }
            // the night mode is applied after the write
            eventually { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
            // The activity is recreated in night mode.
            eventually { started.last().get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES }

            // A new start reads the stored theme and shows it.
            started.forEach { runCatching { it.pause().stop().destroy() } }
            // Night mode is reset to NO before the new start, so MODE_NIGHT_YES afterwards can
            // only come from the stored theme being read at start.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            activity = start()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // The new activity must start in night mode without being recreated.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            activity.openSection(R.id.card_general)
            eventually { activity.pref<Preference>("app_theme").summary == "Dark" }
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** The sheet that now shows. */
    private fun MainActivity.sheet(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    @Test
    fun onTheFreePlanADisplayFlagAndTheIconStyleAreRefusedWithThePremiumDialog() {
        val activity = start()
        activity.openSection(R.id.card_customization)
        assertEquals(R.id.settingsCustomizationFragment, activity.navController.currentDestination!!.id)
        // The air-quality switch starts checked; the state is awaited before it is tapped.
        eventually { activity.pref<TwoStatePreference>("show_air_quality").isChecked }

        // On the free plan the tap shows the premium dialog instead of turning the switch off, and
        // nothing is written.
        activity.pref<TwoStatePreference>("show_air_quality").performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Premium feature", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(activity.pref<TwoStatePreference>("show_air_quality").isChecked)
        assertNull(stored(ClockPreferences.showAirQualityOnHomeKey))
        dialog.dismiss()

        // A card can be picked in the icon-style sheet, but on the free plan Apply shows the
        // premium dialog and no style is stored.
        activity.pref<Preference>("icon_style").performClick()
        idle()
        assertEquals(R.id.selectIconStyleBottomSheet, activity.navController.currentDestination!!.id)
        activity.sheet().requireView().requireViewById<View>(R.id.icon_style_bold_card).performClick()
        activity.sheet().requireView().requireViewById<View>(R.id.apply_button).performClick()
        idle()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertNull(stored(ClockPreferences.iconStyleKey))
    }

    @Test
    fun onThePaidPlanADisplayFlagIsStoredShownAfterReopeningAndHomeFollowsIt() {
        // storeGraz's result is used as the place id the alert row belongs to.
        val graz = storeGraz(context)
        val alerts = AppDatabase.getInstance(context).getWeatherAlertDao()
        // The alert lasts from now to one hour later (3 600 000 ms), so it is current while home
        // is checked.
        val now = System.currentTimeMillis()
        performBlocking(alerts.database, false, true) {
            alerts.insertAdapter.insert(it, WeatherAlert(internalPlaceId = graz, event = "Heat", description = "Up to 36°", start = now, end = now + 3_600_000L))
        }
        val activity = start()
        activity.paid()
        // Home must show the alert before the flag is changed, so its absence later comes from the
        // setting.
        val before = activity.awaitTexts { "Weather alert: Heat" in it }
        assertTrue(before.toString(), "Weather alert: Heat" in before)
        activity.openSection(R.id.card_customization)
        eventually { activity.pref<TwoStatePreference>("show_weather_alerts").isChecked }
        activity.pref<TwoStatePreference>("show_weather_alerts").performClick()
        eventually { stored(ClockPreferences.showWeatherAlertsOnHomeKey) == false }
        activity.back()
        activity.openSection(R.id.card_customization)
        eventually { !activity.pref<TwoStatePreference>("show_weather_alerts").isChecked }
        // The pollen flag was not touched and stays checked, so only the clicked flag changed.
        assertTrue(activity.pref<TwoStatePreference>("show_pollen_exposure").isChecked)
        // Home leaves its alerts out.
        activity.navController.popBackStack(R.id.homeFragment, false)
        val texts = activity.awaitTexts { "Graz" in it }
        // Waiting for Graz means home has drawn its content; then no text may start with Weather
        // alert.
        assertTrue(texts.toString(), "Graz" in texts && texts.none { it.startsWith("Weather alert") })
    }

    @Test
    fun onThePaidPlanTheIconStyleIsStoredAndShownAfterReopening() {
        val activity = start()
        activity.paid()
        activity.openSection(R.id.card_customization)
        // Flat bordered is the default shown before any choice.
        eventually { activity.pref<Preference>("icon_style").summary == "Flat bordered (default)" }
        activity.pref<Preference>("icon_style").performClick()
        idle()
        fun card(id: Int) = activity.sheet().requireView().requireViewById<MaterialCardView>(id)
        eventually { card(R.id.icon_style_flat_bordered_card).isChecked }
        card(R.id.icon_style_bold_card).performClick()
        // A click moves the check from flat bordered to bold at once, before Apply.
        assertTrue(card(R.id.icon_style_bold_card).isChecked && !card(R.id.icon_style_flat_bordered_card).isChecked)
        // Apply is found through the card's root view, which also holds the sheet's button.
        card(R.id.icon_style_bold_card).rootView.requireViewById<View>(R.id.apply_button).performClick()
        eventually { stored(ClockPreferences.iconStyleKey) == "BOLD" }
        assertEquals(R.id.settingsCustomizationFragment, activity.navController.currentDestination!!.id)

        activity.back()
        activity.openSection(R.id.card_customization)
        eventually { activity.pref<Preference>("icon_style").summary == "Bold" }
        activity.pref<Preference>("icon_style").performClick()
        idle()
        eventually { card(R.id.icon_style_bold_card).isChecked && !card(R.id.icon_style_flat_bordered_card).isChecked }
        // The weather icons (home's, the details', the widgets') come in the bold style.
        assertEquals(R.drawable.icon_weather_clear_day_bold, WeatherFormatter(context).getIconResource(0, "", true, false))
    }

    @Test
    fun theRadarPaletteChosenInTheCustomizationIsStoredAndShown() {
        val activity = start()
        activity.openSection(R.id.card_customization)
        activity.pref<Preference>("radar_color_palette").performClick()
        idle()
        // choose takes a list index, here GRAYSCALE's ordinal, so the dialog's entries are
        // expected in the enum's declaration order.
        choose(ColorScheme.GRAYSCALE.ordinal)
        eventually { stored(ClockPreferences.radarColorPaletteKey) == "GRAYSCALE" }
        eventually { activity.pref<Preference>("radar_color_palette").summary == "Grayscale" }
        // The radar reads it.
        eventually { androidx.lifecycle.ViewModelProvider(activity)[RadarViewModel::class.java].state.value.colorScheme == ColorScheme.GRAYSCALE }
    }
}
