@file:OptIn(InternalComposeApi::class)
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import com.beltalia.michael.weather.R
import dagger.hilt.android.EntryPointAccessors

/** The plan MoreMenu shows: the my-premium row for a premium plan, the premium button for the free one. */
typealias PremiumStatus = Plan
typealias NoPremium = FreePlan

/**
 * MoreMenu's premium button: hands the menu's origin to onPremium (as ConstantCallback's case 5
 * does; that class waits for types not in the build).
 */
class PremiumLambda(private val onPremium: (Any?) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = onPremium("origin_main_menu_banner")
}

/** MoreMenu's restart block. */
class MoreMenuRestartLambda(
    private val onSettings: () -> Unit,
    private val onLicenses: () -> Unit,
    private val onCredits: () -> Unit,
    private val onPrivacyPolicy: () -> Unit,
    private val onPremium: (Any?) -> Unit,
    private val onMyPremium: () -> Unit,
    private val premiumStatus: PremiumStatus,
    private val modifier: UiModifier?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = UiHelpers.MoreMenu(
        onSettings, onLicenses, onCredits, onPrivacyPolicy, onPremium, onMyPremium, premiumStatus, modifier, composer,
        ComposeSupport.updateChangedFlags(changed or 1),
    )
}

/**
 * The main menu screen's content (MainMenuFragment): MoreMenu with the user's plan, its items
 * leading where the menu says (settings, licences, credits, the privacy policy, the upgrade page
 * and my premium).
 */
class MainMenuEntryPoint : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val view = composer.consume(LocalView)
        val context = composer.consume(LocalContext)
        val billing = EntryPointAccessors.fromApplication(context.applicationContext, PremiumEntryPoint::class.java).getState()
        val plan = ComposeParts.collect(billing.planFlow, composer) as Plan
        UiHelpers.MoreMenu(
            MenuNavigation(view, R.id.settingsFragment), MenuNavigation(view, R.id.licenseFragment),
            MenuNavigation(view, R.id.creditsFragment), MenuActionHandler(MenuHost(context), 0) as () -> Unit,
            MenuNavigation(view, R.id.action_global_upgradeFragment), MenuNavigation(view, R.id.myPremiumFragment),
            plan, LayoutModifiers.paddingAll(Modifier, 16f), composer, 0,
        )
    }
}

/** A menu item: navigates from the menu's view to [destination]; the premium button's origin goes with it. */
class MenuNavigation(private val view: View, private val destination: Int) : () -> Unit, (Any?) -> Unit {
    override fun invoke() = Navigation.findNavController(view).navigate(destination)

    override fun invoke(origin: Any?) = Navigation.findNavController(view).navigate(destination, bundleOf("origin" to origin))
}

/** What MenuActionHandler opens its pages from. */
class MenuHost(@JvmField val context: Context) {
    /** The store's page of the listed app. */
    fun openStoreListing(listing: AppListing) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + listing.packageName)))
    }
}

/** The apps the store pages are for. */
enum class AppListing(val packageName: String) {
    WEATHER_TODAY("com.example.dev.weather"),
}

/** androidx.browser's custom tab builder: extras put on [intent] go with the tab's intent. */
class BrowserTabBuilder {
    @JvmField val intent: Any = Intent()

    fun build(): BrowserTab = BrowserTab(CustomTabsIntent.Builder().build().apply { intent.putExtras(this@BrowserTabBuilder.intent as Intent) })
}

class BrowserTab(private val tab: CustomTabsIntent) {
    fun launch(context: Context, uri: Uri) = tab.launchUrl(context, uri)
}

/** The screen view of a screen, logged each time it resumes. */
fun ScreenTracker.trackScreen(screenName: String, lifecycle: Lifecycle) = track(screenName, lifecycle)
