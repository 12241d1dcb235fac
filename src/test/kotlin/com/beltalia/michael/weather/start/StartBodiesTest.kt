/*
 * Runs the app's start-up paths under Robolectric against a local weather server that serves files
 * from a temporary directory. The paths covered are adding a place through search, the launch
 * count and premium reminder, the forecast notification's text, snowfall kept apart from rain, and
 * the purchase-complete dialog with its review offer. Each test starts from freshStores, with
 * notification permission granted and the API base URL property pointing at the server; afterwards
 * work is stopped, the server is stopped and the databases are closed. Data files are derived from
 * the bundled berlin.place by text replacement. Loading runs off the main thread, so most checks
 * poll: they idle the main looper, test a condition and sleep, for a fixed number of rounds.
 */
package com.beltalia.michael.weather.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.FirebaseApp
import dagger.hilt.EntryPoints
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.flow.first
import org.robolectric.Robolectric
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.services.closeDatabases
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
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
import unnamed.CurrentWeatherRepository
import unnamed.Day
import unnamed.HourlyForecastQuery
import unnamed.HourlyForecast
import unnamed.FreePlan
import unnamed.OneCallRepository
import unnamed.Notifier
import unnamed.Place
import unnamed.PremiumEntryPoint
import unnamed.configurationsStore
import unnamed.WeatherDataSource
import unnamed.WeatherNotifier
import unnamed.WeatherProvider
import unnamed.WeatherQueryFunction

/** The start's bodies: the selected place's fetch, the forecast notification's condition, snow. */
@RunWith(RobolectricTestRunner::class)
class StartBodiesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A new temporary directory for each test instance; storeGrazData writes the served data file
     * into it.
     */
    private val data: Path = Files.createTempDirectory("places")
    /**
     * Created together with the test instance, so each test has its own server over its own
     * directory; baseUrl() gives the address the app is pointed at.
     */
    private val server = WeatherApiServer.start(data, 0)

    @Before
    fun start() {
        // Granted before any start, so the forecast notification checked below can be posted.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        freshStores(context)
        // Set after the stores are reset and before any launch or fetch, so every request goes to
        // this test's server.
        System.setProperty("weather.api.base_url", server.baseUrl())
    }

    @After
    fun stop() {
        stopWork(context)
        server.stop()
        // Runs after work is cancelled and the server is stopped, so no pending fetch writes into
        // a closed database.
        closeDatabases()
    }

    /** Berlin's data file moved to Graz, with [edits] (old line to new line) made in it. */
    private fun storeGrazData(vararg edits: Pair<String, String>) {
        // Reads the bundled Berlin file and swaps Berlin's coordinates (52.52, 13.41) for Graz's
        // (47.07, 15.44).
        var text = Files.readString(Paths.get(javaClass.getResource("/weather/berlin.place")!!.toURI()))
            .replace("latitude = 52.52", "latitude = 47.07").replace("longitude = 13.41", "longitude = 15.44")
        // Edits run in the given order as plain replacements of every match. An old text that is
        // absent leaves the file unchanged without any error.
        for ((old, new) in edits) text = text.replace(old, new)
        Files.writeString(data.resolve("graz.place"), text)
    }

    /**
     * Runs the query for the place and kind read-only and outside a transaction; the result is
     * only cast to a list, and its element type is not checked.
     */
    private fun rows(placeId: Int, kind: Int) = performBlocking(AppDatabase.getInstance(context), true, false, WeatherQueryFunction(placeId, kind)) as List<*>

    @Test
    @Config(shadows = [GrazGeocoder::class])
    fun aPlaceAddedThroughTheSearchGetsItsWeatherFromTheServerWithoutARelaunch() {
        storeGrazData()
        val activity = launch().get()
        activity.awaitTexts { "Add a place" in it }
        clickOn(activity.window.decorView, "Add a place")
        shadowOf(Looper.getMainLooper()).idle()
        // The search screen is the nav host's first child fragment; its view is a ComposeView
        // whose first child is the Compose root.
        val search = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
        val root = ((search.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // The first node that offers SetText is taken as the search field.
        val field = nodes(root).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Graz"))
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting through the IME action saves the place off the main thread, so the loop below
        // polls for the result.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()

        val dao = AppDatabase.getInstance(context).getPlaceDao()
        var placeId = 0
        // Polls up to 500 rounds of idle plus a 20 ms sleep, until a place id exists and the kind
        // 4 rows, the kind 0 rows and the current weather are all stored.
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The query result is cast to a Place or null; an id of 0 means no place has been
            // stored yet.
            val place = performBlocking(dao.database, true, false, unnamed.ConfigBlock(21)) as Place?
            placeId = place?.id ?: 0
            if (placeId != 0 && rows(placeId, 4).isNotEmpty() && rows(placeId, 0).isNotEmpty() && CurrentWeatherRepository(context).currentWeather(placeId) != null) break
            Thread.sleep(20)
        }
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        // the current weather, the three days and the air quality of the data file
        assertEquals(21.4, CurrentWeatherRepository(context).currentWeather(placeId)!!.mainTemperature!!, 0.01)
        // The data file has three days, so three kind 4 rows are expected.
        assertEquals(3, rows(placeId, 4).size)
        assertTrue(rows(placeId, 0).isNotEmpty())
    }

    /**
     * Reads the launch count from the configurations DataStore; it is null while the key has never
     * been written.
     */
    private fun launchCount() = runBlocking { context.configurationsStore.data.first()[Notifier.countKey] }

    /**
     * Starts the app as [launch] does and waits until the launch count has moved on from
     * [before]; returns the destination shown then. The premium reminder's screen is a plain
     * fragment here (the screen itself is not what these tests look at).
     */
    private fun startAndDestination(before: Long?): Int {
        // Same guard as in launch: Firebase is initialized only once per application.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        // The factory must be set before setup() creates the fragments; after that, the reminder
        // destination comes up as a plain Fragment.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className.endsWith(".PremiumReminderFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()
        // Stops as soon as the count differs from before, whatever its new value, or after 300
        // rounds of 10 ms.
        for (i in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (launchCount() != before) break
            Thread.sleep(10)
        }
        // One more idle lets any navigation that follows the count's change settle before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.navController.currentDestination!!.id
    }

    @Test
    fun theFirstStartBeginsTheLaunchCountWithoutTheReminder() {
        // the first start initializes the count (1), the reminder's check counts that start (2)
        assertEquals(R.id.homeFragment, startAndDestination(null))
        // Keeps sleeping while the count is not yet 2, for up to 300 × 10 ms, because the
        // reminder's write can land after the first one.
        for (i in 1..300) if (launchCount() != 2L) Thread.sleep(10)
        assertEquals(2L, launchCount())
    }

    @Test
    fun thePremiumReminderComesOnTheTwentiethLaunchAndNotBefore() {
        // With 19 stored, the first start raises the count to 20 and stays on home. The second
        // start begins at 20, raises the count to 21 and ends on the reminder.
        runBlocking { context.configurationsStore.edit { it[Notifier.countKey] = 19L } }
        assertEquals(R.id.homeFragment, startAndDestination(19L))
        assertEquals(20L, launchCount())

        assertEquals(R.id.premiumReminderFragment, startAndDestination(20L))
        assertEquals(21L, launchCount())
    }

    private fun fetchGraz(): Int {
        val dao = AppDatabase.getInstance(context).getPlaceDao()
        val place = Place(name = "Graz", addressTitle = "Graz, Austria", longitude = 15.44, latitude = 47.07, isSelected = true)
        place.id = performBlocking(dao.database, false, true) { dao.insertAdapter.insertAndReturnId(it, place) }.toInt()
        // Stores Graz and fetches its data synchronously with the Open-Meteo provider, so the rows
        // exist when the call returns.
        runBlocking { OneCallRepository(context, 3).updateOneCall(WeatherDataSource(WeatherProvider.OPEN_METEO, place)) }
        return place.id
    }

    @Test
    fun theForecastNotificationNamesTheConditionOfAnOpenMeteoDay() {
        storeGrazData()
        fetchGraz()

        // Shows the notification from the stored rows; the text read below is from the newest
        // notification the shadow recorded.
        WeatherNotifier(context, 10).showForecastNotification(true)

        val manager = context.getSystemService(NotificationManager::class.java)
        // If EXTRA_TEXT is missing, toString on the null value gives "null", and the second
        // assertion fails on that.
        val text = shadowOf(manager).allNotifications.last().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // day 1 of the data file: 22° / 10°, WMO code 61
        assertTrue(text, text.endsWith("Light rain"))
        assertFalse(text, "null" in text)
    }

    @Test
    fun snowfallIsStoredAsSnowNotAsRain() {
        // Open-Meteo's snowfall is centimetres of fresh snow; the snow is stored as water, the precipitation less rain and showers
        storeGrazData("rain = 0.2" to "rain = 0", "precipitation = 0.2" to "precipitation = 0.3",
            "snowfall = 0\n" to "snowfall = 0.21\n", "weather_code = 61" to "weather_code = 71",
            "T12:00,20.2,19.6,60,12.2,1013.2,84,24000,13.6,236,27.2,6.0,60,0.2,0.2,0,0,61" to "T12:00,20.2,19.6,60,12.2,1013.2,84,24000,13.6,236,27.2,6.0,60,0.3,0,0,0.21,71",
            "4.0,1.5,1.5,0,0,4," to "4.0,2.3,0,0,1.61,4,")
        // The edits set the current hour and the noon row to precipitation 0.3 with no rain or
        // showers, snowfall 0.21 and weather code 71. The third day's rain column becomes 0.
        val id = fetchGraz()

        val current = CurrentWeatherRepository(context).currentWeather(id)!!
        assertEquals(0.0, current.rainLast1Hours!!, 0.0)
        // Precipitation 0.3 less rain 0 and showers 0 gives 0.3 stored as snow, not the snowfall
        // value of 0.21.
        assertEquals(0.3, current.snowLast1Hours!!, 0.001)
        assertEquals("Snow fall: Slight intensity", current.weatherDescription)
        // Reads every hourly row from 0 to Long.MAX_VALUE; index 12 is expected to be the edited
        // T12:00 row.
        val noon = (performBlocking(AppDatabase.getInstance(context), true, false, HourlyForecastQuery(id, 0L, Long.MAX_VALUE)) as List<*>)[12] as HourlyForecast
        assertEquals(listOf(0.3, 0.0), listOf(noon.snowVolumeLast1Hour, noon.rainVolumeLast1Hour))
        // the days keep rain and snow apart too: the file's first day has rain only, its third snow only
        val days = rows(id, 4).map { it as Day }
        assertEquals(listOf(0.4, 0.0), listOf(days[0].rainVolume, days[0].snowVolume))
        // The third day's edit moves 2.3 out of the rain column, so it is stored as snow with no
        // rain.
        assertEquals(listOf(0.0, 2.3), listOf(days[2].rainVolume, days[2].snowVolume))
    }

    /** Play's answer to a purchase flow that ended in a bought premium subscription, given by the test. */
    private fun completePurchase(): AlertDialog {
        // The billing state is taken from the Hilt graph through PremiumEntryPoint.
        val billing = EntryPoints.get(context, PremiumEntryPoint::class.java).getState()
        // Calls the purchase listener directly with an OK result and one purchase whose JSON names
        // the premium product; the signature is an empty string.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase("""{"productIds":["premium"],"purchaseToken":"t","purchaseState":1}""", "")))
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the most recent dialog Robolectric recorded and casts it to AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The dialog's buttons hand their click on through the main looper. */
    private fun AlertDialog.click(button: Int) {
        getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCompletedPurchaseLeavesTheUpgradePageForThePurchaseCompleteDialogWhoseRateOpensTheStoreListing() {
        // The show_upgrade extra makes the start open the upgrade page, as the next line checks.
        val activity = launch(Intent(Intent.ACTION_MAIN).putExtra("show_upgrade", true)).get()
        assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)

        val dialog = completePurchase()
        assertTrue(dialog.isShowing)
        // The completed purchase moves navigation to home while the dialog stays shown.
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        val texts = shownTexts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Purchase complete", context.getString(R.string.upgrade_purchase_complete_message), "Rate", "OK")))

        dialog.click(DialogInterface.BUTTON_POSITIVE)
        // The positive button (Rate) starts an activity whose data is the Play store listing URL
        // for the app.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
    }

    /**
     * Unlike startAndDestination, this waits for an exact count and then asserts it, so it fails
     * if 300 rounds pass without reaching that count.
     */
    private fun awaitLaunchCount(count: Long) {
        for (i in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (launchCount() == count) break
            Thread.sleep(10)
        }
        assertEquals(count, launchCount())
    }

    /** Play's review, kept as the start keeps it, with the flows launched from it. */
    private class Reviews(activity: MainActivity) : ReviewManager {
        val play = FakeReviewManager(activity)
        val launched = mutableListOf<ReviewInfo>()

        init {
            // Registering this object replaces the activity's review manager. pendingAdState
            // receives a review info from the fake, and the dialog's OK is expected to launch that
            // info.
            activity.reviewManager = this
            activity.pendingAdState = play.requestReviewFlow().result
        }

        override fun requestReviewFlow(): Task<ReviewInfo> = play.requestReviewFlow()

        /**
         * Delegates to the fake and then records the info, so the test can count launches and
         * compare the info that was passed.
         */
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> = play.launchReviewFlow(activity, info).also { launched += info }
    }

    @Test
    fun theDialogsOkOffersThePaidPlanTheReviewAtOnceAndTheFreePlanFromFiftyUses() {
        val activity = launch().get()
        val reviews = Reviews(activity)
        // Waits until this start has moved the count to 2, as in the first-start test.
        awaitLaunchCount(2L)

        // just bought: the plan is premium, and OK launches the review and dismisses
        var dialog = completePurchase()
        awaitLaunchCount(3L)
        // BUTTON_NEGATIVE is the dialog's OK. On the premium plan it launches the stored review
        // info once and dismisses the dialog.
        dialog.click(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dialog.isShowing)
        assertEquals(listOf(activity.pendingAdState), reviews.launched)

        // on the free plan with few uses OK only dismisses; from fifty uses it offers the review
        val billing = EntryPoints.get(context, PremiumEntryPoint::class.java).getState()
        dialog = completePurchase()
        // The plan is set to free after the dialog is shown and before OK is clicked. With the
        // count at 3, OK only dismisses, so the launch count stays at 1.
        billing.planFlow.value = FreePlan
        dialog.click(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dialog.isShowing)
        assertEquals(1, reviews.launched.size)

        // With the count at 50, OK on the free plan launches the review too, which makes two
        // launches in all.
        runBlocking { context.configurationsStore.edit { it[Notifier.countKey] = 50L } }
        dialog = completePurchase()
        billing.planFlow.value = FreePlan
        dialog.click(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, reviews.launched.size)
    }
}
