/*
 * Checks that MainActivity opens on the upgrade destination when it is started with either the
 * show_upgrade extra or the nav_destination_upgrade action. A test WorkManager is set up before
 * each test. Both tests go through assertUpgradePage, which launches the intent and checks the nav
 * controller's current destination and the shown texts. It hands the activity back so the second
 * test can tap the Premium Light card and read the product name, price and radar row.
 */
package com.beltalia.michael.weather.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.services.testWorkManager
import com.beltalia.michael.weather.uiCompose.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpgradeStartTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun workManager() {
        testWorkManager(context)
    }

    private fun assertUpgradePage(intent: Intent): MainActivity {
        val activity = launch(intent).get()
        assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)
        val texts = shownTexts(activity.window.decorView)
        // Play has given no product details here: the page shows its fallback prices.
        assertTrue(texts.toString(), "Upgrade" in texts && "€9.99 / year" in texts && "€4.99 / year" in texts)
        return activity
    }

    @Test
    fun showUpgradeExtraOpensTheUpgradePage() {
        assertUpgradePage(Intent(Intent.ACTION_MAIN).putExtra("show_upgrade", true))
    }

    @Test
    fun upgradeActionOpensThePageWherePremiumLightShowsItsPriceAndDimsTheFullFeatures() {
        val activity = assertUpgradePage(Intent("nav_destination_upgrade"))
        activity.requireViewById<View>(R.id.premium_light_subscription_card).performClick()
        assertEquals("Premium Light", activity.requireViewById<TextView>(R.id.product_name).text.toString())
        assertEquals("€4.99 / year", activity.requireViewById<TextView>(R.id.price).text.toString())
        // A tolerance of zero means the radar row's alpha must be exactly 0.3 once the light plan
        // is chosen.
        assertEquals(0.3f, activity.requireViewById<View>(R.id.feature_radar).alpha, 0f)
    }
}
