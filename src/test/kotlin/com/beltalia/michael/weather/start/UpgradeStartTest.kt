package com.beltalia.michael.weather.start

import android.content.Intent
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.services.testWorkManager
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

    private fun assertUpgradePage(intent: Intent) {
        val activity = launch(intent).get()
        assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)
        val texts = shownTexts(activity.window.decorView)
        // Play has given no product details here: the page shows its fallback prices.
        assertTrue(texts.toString(), "Upgrade" in texts && "€9.99 / year" in texts && "€4.99 / year" in texts)
    }

    @Test
    fun showUpgradeExtraOpensTheUpgradePage() =
        assertUpgradePage(Intent(Intent.ACTION_MAIN).putExtra("show_upgrade", true))

    @Test
    fun upgradeActionOpensTheUpgradePage() = assertUpgradePage(Intent("nav_destination_upgrade"))
}
