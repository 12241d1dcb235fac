/*
 * Drives the app's premium surfaces under Robolectric: the My Premium page, the reminder and
 * upgrade pages, the features sheet, a purchase with Play unreachable, the premium checks in a
 * widget, the day details and the reminder, and the limit on places. Each test writes a plan or
 * purchase straight into the billing state reached through the Hilt entry point. It then launches
 * MainActivity, navigates and drains the main looper before reading views, Compose semantics or
 * dialogs. Stores are reset before each test and started work is stopped after it, so no plan, row
 * or job reaches the next test.
 */
package com.beltalia.michael.weather.premium

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.room.util.performBlocking
import com.android.billingclient.api.Purchase
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.start.GrazGeocoder
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.shownTexts
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.start.storeGraz
import com.beltalia.michael.weather.ui.bottomsheets.PremiumFeaturesBottomSheet
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.widgets.SunWidget
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.RemoteConfigManager
import unnamed.AppConfigurations
import unnamed.Day
import unnamed.FreePlan
import unnamed.Place
import unnamed.PremiumEntryPoint
import unnamed.PremiumEvent2
import unnamed.PremiumPlan
import unnamed.PremiumTier
import unnamed.PremiumViewModel2
import unnamed.WidgetSettings

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: each access asks the entry point again, so a test reads and
     * writes the billing state the running application holds at that moment rather than one
     * captured when the class was built.
     */
    private val billing get() = EntryPoints.get(context, PremiumEntryPoint::class.java).getState()

    @Before
    fun freshStores() {
        // Runs before each test, so rows and preferences left by an earlier test cannot decide
        // which plan or page is shown.
        freshStores(context)
    }

    @After
    fun stopStartedWork() = stopWork(context)

    /**
     * Runs every task queued on the main looper. Robolectric keeps that looper paused, so
     * navigation, fragment transactions and posted UI updates take effect only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * isShown is true only when the view and all its ancestors are visible and the view is
     * attached, so a panel hidden through its parent also counts as not visible.
     */
    private fun MainActivity.visible(id: Int) = requireViewById<View>(id).isShown

    @Test
    fun myPremiumOpensAsTheMenuNavigatesAndShowsTheFreePlan() {
        val activity = launch().get()
        // Navigating by destination id stands in for the menu entry; the destination and its views
        // exist only after the idle that follows.
        activity.navController.navigate(R.id.myPremiumFragment)
        idle()

        assertEquals(R.id.myPremiumFragment, activity.navController.currentDestination!!.id)
        // Play reports no purchase here: no subscription or lifetime panel, nothing to manage,
        // and the premium features listed.
        assertFalse(activity.visible(R.id.subscription_product_info))
        assertFalse(activity.visible(R.id.lifetime_product_info))
        assertFalse(activity.visible(R.id.manage_subscription_button))
        assertTrue(activity.visible(R.id.ten_places_list))
        // Searches every text drawn under the decor view, so the check passes wherever on screen
        // the page puts its title.
        assertTrue(shownTexts(activity.window.decorView).contains("My Premium"))
    }

    @Test
    fun myPremiumShowsALightSubscriptionWithItsManagementAndTheUpgrade() {
        // a purchase as Play would report it, set by the test
        billing.purchasesState.value = mapOf("premium_light" to Purchase("""{"productIds":["premium_light"],"purchaseToken":"t","purchaseState":1}""", ""))
        val activity = launch().get()
        activity.navController.navigate(R.id.myPremiumFragment)
        idle()

        assertEquals("Premium Light", activity.requireViewById<TextView>(R.id.current_subscription).text.toString())
        assertFalse(activity.visible(R.id.ten_places_list))
        // The manage button starts an activity instead of navigating. Robolectric records that
        // intent rather than opening it, so the next started intent carries the subscriptions URL
        // with this app's package name.
        activity.requireViewById<View>(R.id.manage_subscription_button).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + context.packageName, play.dataString)
        // The upgrade button navigates inside the app, so the destination changes only after the
        // looper idles.
        activity.requireViewById<View>(R.id.upgrade_premium_button).performClick()
        idle()
        assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun theRemindersUpgradeOpensTheUpgradePageAndNoThanksGoesBack() {
        val activity = launch().get()
        // The global action reaches the reminder from wherever the graph currently is, here home.
        activity.navController.navigate(R.id.action_global_premiumReminderFragment)
        idle()
        assertEquals(R.id.premiumReminderFragment, activity.navController.currentDestination!!.id)

        activity.requireViewById<View>(R.id.button_upgrade).performClick()
        idle()
        assertEquals(R.id.premium_options_fragment, activity.navController.currentDestination!!.id)
        // The price line proves the options page drew its yearly offer, not only that it was
        // reached.
        assertTrue(shownTexts(activity.window.decorView).contains("€9.99 / year"))

        // Popping the options page returns to the reminder, whose other button must then lead back
        // to home.
        activity.navController.popBackStack()
        idle()
        activity.requireViewById<View>(R.id.button_no_thanks).performClick()
        idle()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun theFeaturesSheetListsThePremiumFeaturesAndTheWeekSummaryWhileTheRemoteConfigHasItOn() {
        val activity = launch().get()
        // The app's defaults first (the week summary on), then the flag as a fetch would set it.
        val manager = RemoteConfigManager.instance ?: RemoteConfigManager()
        // Polls until the app's defaults are in place, sleeping briefly and idling the looper so
        // that callbacks posted to the main thread can run.
        while (!manager.remoteConfig.getBoolean("weather_intelligence_enabled")) {
            Thread.sleep(10)
            idle()
        }
        for (enabled in listOf(true, false)) {
            // Writing defaults is asynchronous and returns a task, so each pass waits for it
            // before showing the sheet and the sheet sees that pass's value. With true the week
            // summary row must be shown, with false it must not.
            val stored = manager.remoteConfig.setDefaultsAsync(mapOf("generated_week_forecast_summary_enabled" to enabled))
            while (!stored.isComplete) {
                Thread.sleep(10)
                idle()
            }
            // Each pass shows a new sheet through the activity's fragment manager and reads it
            // back through ShadowDialog, which tracks the most recent dialog.
            PremiumFeaturesBottomSheet().show(activity.supportFragmentManager, null)
            idle()

            val sheet = ShadowDialog.getLatestDialog()
            assertTrue(sheet.isShowing)
            assertTrue(sheet.findViewById<View>(R.id.feature1)!!.isShown)
            assertEquals(enabled, sheet.findViewById<View>(R.id.week_forecast_summary)!!.isShown)
            // Dismissing closes this pass's sheet, so the next pass's sheet is the only one open
            // when it becomes the latest dialog.
            sheet.dismiss()
            idle()
        }
    }

    @Test
    fun aPurchaseWithoutPlayEndsInThePlayConnectionError() {
        // The show_upgrade extra makes the activity open on a screen that has the upgrade button,
        // so no navigation is needed before the click.
        val activity = launch(Intent(Intent.ACTION_MAIN).putExtra("show_upgrade", true)).get()
        // Play can't be reached: no purchase, the free plan, and billing never ready.
        assertEquals(FreePlan, billing.planFlow.value)
        assertFalse(billing.isBillingReady())

        activity.requireViewById<View>(R.id.button_upgrade).performClick()
        idle()
        // Only checks that the error text is drawn somewhere under the decor view, whatever view
        // holds it.
        assertTrue(shownTexts(activity.window.decorView).contains("No connection to Google Play"))

        // The purchase flow itself, started with Play not ready, stops with its event.
        val purchase = PremiumViewModel2(context, androidx.lifecycle.SavedStateHandle())
        purchase.launchPurchaseFlow(PremiumTier.PREMIUM, activity)
        // first() suspends until one event arrives; withTimeout turns a missing event into a
        // failure after 5 seconds instead of a hung test.
        assertEquals(PremiumEvent2.FlowSuspended, runBlocking { withTimeout(5_000) { purchase.eventFlow.first() } })
    }

    @Test
    fun withAPaidPlanThePremiumChecksOpenAndOnTheFreePlanTheyStayClosed() {
        // Keeps Graz's id so the forecast row and both widget configurations point at the same
        // place.
        val id = storeGraz(context)
        val days = AppDatabase.getInstance(context).getDailyForecastDao()
        val now = System.currentTimeMillis()
        // Room's blocking helper, with a writable connection inside a transaction. The day sits at
        // the test's current time, an hour after sunrise and an hour before sunset.
        performBlocking(days.database, false, true) {
            days.insertAdapter.insert(it, Day(internalPlaceId = id, timestamp = now, timezone = "Europe/Vienna",
                sunrise = now - 3_600_000, sunset = now + 3_600_000, weatherDescription = "light rain"))
        }
        // The free plan runs first and the premium plan second in the same application, and the
        // plan is written into the billing state before anything reads it.
        for (plan in listOf(FreePlan, PremiumPlan)) {
            billing.planFlow.value = plan
            val premium = plan == PremiumPlan
            // a premium widget's lock, drawn as the launcher updates it, and the widget
            // configuration's premium options
            val widgetId = if (premium) 2 else 1
            val configs = AppDatabase.getInstance(context).getWidgetConfigDao()
            // Each plan uses its own widget id, 1 for free and 2 for premium, so the premium pass
            // gets a new configuration row and binding instead of reusing the free pass's.
            performBlocking(configs.database, false, true) { configs.insertAdapter.insert(it, WidgetSettings(widgetId = widgetId, placeId = id)) }
            val manager = AppWidgetManager.getInstance(context)
            // Binding the id to SunWidget in the shadow manager gives the update broadcast a
            // widget to draw. The broadcast names SunWidget's component, so only that receiver
            // gets it.
            shadowOf(manager).bindAppWidgetId(widgetId, ComponentName(context, SunWidget::class.java))
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(context, SunWidget::class.java)))
            idle()
            // The shadow manager keeps the views last applied for this id, so the lock message can
            // be read as the launcher would show it.
            val message = shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(R.id.widget_message)!!
            // On the free plan the message must be visible with the no-premium text. On the
            // premium plan it must be hidden or carry some other text.
            assertEquals(!premium, message.visibility == View.VISIBLE && message.text == context.getString(R.string.widget_message_no_premium_status))
            // AppConfigurations, a second reader of premium status, must agree with the plan just
            // set.
            assertEquals(premium, AppConfigurations(context).isPremium())
            // the day details offer the upgrade (and an ad) only on the free plan
            val activity = launch(Intent("nav_destination_today_details")).get()
            assertEquals(R.id.dayDetailsFragment, activity.navController.currentDestination!!.id)
            // Reads the toolbar menu directly: the upgrade item is visible only while the plan is
            // free.
            assertEquals(!premium, activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_upgrade).isVisible)
            // the premium reminder leaves at once for a premium user
            activity.navController.navigate(R.id.action_global_premiumReminderFragment)
            idle()
            // On the premium plan the navigation ends back on the day details; on the free plan
            // the reminder stays open.
            assertEquals(if (premium) R.id.dayDetailsFragment else R.id.premiumReminderFragment, activity.navController.currentDestination!!.id)
        }
    }

    @Test
    @Config(shadows = [GrazGeocoder::class])
    fun aFifthPlaceNeedsPremium() {
        // Four favourites are stored first, so Graz, found by the search below, would be the fifth
        // place.
        val places = AppDatabase.getInstance(context).getPlaceDao()
        performBlocking(places.database, false, true) {
            for (name in listOf("Linz", "Wien", "Salzburg", "Innsbruck")) places.insertAdapter.insert(it, Place(name = name, addressTitle = name, longitude = 14.0, latitude = 48.0, isFavorite = true))
        }
        for (plan in listOf(FreePlan, PremiumPlan)) {
            billing.planFlow.value = plan
            // Each plan launches its own activity and opens the search in add-place mode.
            val activity = launch().get()
            activity.navController.navigate(R.id.action_global_searchPlaceFragment, androidx.core.os.bundleOf("add_place_mode" to true))
            idle()
            // The search is the nav host's only child fragment and its view is a ComposeView. The
            // view's first child is the Compose root that gives access to the semantics tree.
            val search = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
            val root = ((search.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
            // Flattens the unmerged semantics tree depth-first, parent before children, so the
            // first node with a SetText action is the search field.
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
            val field = nodes(root).first { SemanticsActions.SetText in it.config }
            // Typing goes through semantics actions: SetText fills the field, then the IME action
            // submits it as the keyboard's search key would.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Graz"))
            idle()
            field.config[SemanticsActions.OnImeAction].action!!.invoke()
            // Waits up to 100 rounds of idle plus 10 ms for either outcome, home or a showing
            // dialog, because the search may finish off the main thread.
            for (i in 1..100) {
                idle()
                if (activity.navController.currentDestination!!.id == R.id.homeFragment || ShadowDialog.getLatestDialog()?.isShowing == true) break
                Thread.sleep(10)
            }
            if (plan == FreePlan) {
                // the premium dialog, and the search stays open
                assertTrue(ShadowDialog.getLatestDialog().isShowing)
                assertEquals(R.id.searchPlaceFragment, activity.navController.currentDestination!!.id)
                ShadowDialog.getLatestDialog().dismiss()
            } else {
                // With premium the fifth place is accepted and the app returns home.
                assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
            }
        }
    }
}
