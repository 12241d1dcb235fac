package unnamed

import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import java.util.WeakHashMap
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Transition
import androidx.transition.Fade
import androidx.transition.TransitionSet
import android.os.Bundle
import com.beltalia.michael.weather.ui.views.appInfo.MoreAppsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.views.appInfo.AppInfoFragment
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoInternetFragment
import com.beltalia.michael.weather.ui.views.landingPages.LandingPageNoPlaceFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.MaterialSharedAxis


/** The views of fragment_landing_page_no_internet that the offline landing page keeps. */
class NoInternetBinding {
    var connectButton: View? = null
    var mainMenuButtonOnLanding: View? = null
    var nestedScrollView: View? = null
    var retryButton: View? = null
}

/** The views of fragment_landing_page_no_place. */
class NoPlaceBinding(val root: View) {
    val buttonFirstFragment: View = root.requireViewById(R.id.button_first_fragment)
    val buttonSecondFragment: View = root.requireViewById(R.id.button_second_fragment)

    companion object {
        @JvmStatic
        fun bind(root: View) = NoPlaceBinding(root)
    }
}

/** The offline landing page's retry: loads home again. */
class LandingRetryClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigate(R.id.homeFragment)
    }
}

/**
 * The info screens' buttons; action selects the button. The offline landing page: 0 the main menu,
 * 1 the connectivity panel (as the offline snackbar's Connect does).
 */
class FragmentClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (fragment) {
            is LandingPageNoInternetFragment -> when (action) {
                0 -> NavHostFragment.findNavController(fragment).navigate(R.id.action_global_mainMenuFragment)
                else -> fragment.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
            }
            is AppInfoFragment -> appInfoAction(fragment, action)
        }
    }
}

/**
 * The app info screen: 0 back, 1 share the app, 2 rate it, 3 contact by e-mail, 4 to 7 the store
 * listings of the other apps, 8 licences, 9 privacy policy, 10 credits, 11 and 12 follow.
 */
private fun appInfoAction(fragment: AppInfoFragment, action: Int) {
    val navigator = fragment.navigator
    when (action) {
        0 -> NavHostFragment.findNavController(fragment).navigateUp()
        1 -> {
            AppInfoFragment.logAppDetailsAction("share")
            val title = fragment.getString(R.string.app_name)
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_TEXT, STORE_LISTING + navigator.context.packageName)
            fragment.startActivity(Intent.createChooser(share, title))
        }
        2 -> {
            AppInfoFragment.logAppDetailsAction("rate")
            navigator.open(STORE_LISTING + navigator.context.packageName)
        }
        3 -> {
            AppInfoFragment.logAppDetailsAction("contact")
            fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@example.com")))
        }
        4, 5, 6, 7 -> navigator.open(STORE_LISTING + OTHER_APPS[action - 4])
        8, 9, 10 -> {
            fragment.setTransitionsEnabled(true)
            val screen = when (action) {
                8 -> com.beltalia.michael.weather.ui.views.appInfo.LicenseFragment()
                9 -> com.beltalia.michael.weather.ui.views.appInfo.PrivacyPolicyFragment()
                else -> com.beltalia.michael.weather.ui.views.appInfo.CreditsFragment()
            }
            fragment.parentFragmentManager.beginTransaction().replace(fragment.id, screen).addToBackStack(null).commit()
        }
        else -> {
            AppInfoFragment.logAppDetailsAction("follow")
            navigator.open(FOLLOW_PAGE)
        }
    }
}

private const val STORE_LISTING = "https://play.google.com/store/apps/details?id="
private const val DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Michael+Beltalia"
private const val FOLLOW_PAGE = "https://twitter.com/intent/follow?screen_name=example"
/** The store ids of the other apps, in the order of the listener's actions 4 to 7. */
private val OTHER_APPS = listOf("com.example.dev.finny", "com.example.dev.codora", "com.example.dev.gasstorage", "com.example.dev.crypto")

/** Opens web pages and store listings for a screen. */
class ContextHelper(val context: Context, val kind: Int) {
    fun open(url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** The views of fragment_app_info that the app info screen binds, under their binding's names. */
class AppInfoBinding(
    @JvmField val root: CoordinatorLayout, @JvmField val appbarLayout: AppBarBinding, @JvmField val centerDivider: View?, @JvmField val contactButton: ImageButton,
    @JvmField val expandedToolbarTitle: TextView, @JvmField val followOnTwitterButton: MaterialButton?, @JvmField val followUsButton: ImageButton, @JvmField val menuItemCredits: LinearLayout,
    @JvmField val menuItemLicenses: LinearLayout, @JvmField val menuItemPrivacyPolicy: LinearLayout, @JvmField val nestedScrollView: NestedScrollView, @JvmField val rateAppButton: ImageButton,
    @JvmField val shareAppButton: ImageButton, @JvmField val storeListingCodoraButton: MaterialButton, @JvmField val storeListingCryptoButton: MaterialButton, @JvmField val storeListingFinnyButton: MaterialButton,
    @JvmField val storeListingGasStorageButton: MaterialButton, @JvmField val versionName: TextView,
)

/** Window insets of an info screen's scroll view, as InsetsListener gives them. */
class ScreenInsetsListener(target: Any, mode: Int) : OnApplyWindowInsetsListener by InsetsListener(mode)

fun ViewModelBuilder.logEvent(analytics: AnalyticsLogger, name: String) = analytics.logEvent(name)

/** The "no place" landing page: 0 adds a place through the search, 1 opens the main menu. */
class NoPlaceClickListener(private val fragment: LandingPageNoPlaceFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val navController = NavHostFragment.findNavController(fragment)
        when (action) {
            0 -> navController.navigate(R.id.action_global_searchPlaceFragment)
            else -> navController.navigate(R.id.action_global_mainMenuFragment)
        }
    }
}

/** The info screens' app bar as the credits and licences screens bind it: toolbar and title. */
class InfoAppBarBinding(root: View) {
    val toolbar: MaterialToolbar = root.requireViewById(R.id.toolbar)
    val expandedToolbarTitle: TextView = root.requireViewById(R.id.toolbar_title)
}

/** The views of fragment_licenses: the library cards, the app bar, the scroll view and the other-licences action. */
class FragmentLicenseBinding(val root: View) {
    val appbarLayout = InfoAppBarBinding(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val licenseMpCharts: View = root.requireViewById(R.id.license_mp_charts)
    val licenseVolley: View = root.requireViewById(R.id.license_volley)
    val licenseGson: View = root.requireViewById(R.id.license_gson)
    val licenseDonut: View = root.requireViewById(R.id.license_donut)
    val licenseDotsIndicator: View = root.requireViewById(R.id.license_dots_indicator)
    val actionOtherLicenses: View = root.requireViewById(R.id.action_other_licenses)

    companion object {
        @JvmStatic
        fun bind(root: View) = FragmentLicenseBinding(root)
    }
}

/** The views of fragment_credits: the credit cards, the app bar and the scroll view. */
class FragmentCreditsBinding(val root: View) {
    val appbarLayout = InfoAppBarBinding(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val creditsWeatherProviders: View = root.requireViewById(R.id.credits_weather_providers)
    val creditsFlaticon: View = root.requireViewById(R.id.credits_flaticon)
    val creditsUndergroundIcons: View = root.requireViewById(R.id.credits_underground_icons)
    val creditsFlatVariantIcons: View = root.requireViewById(R.id.credits_flat_variant_icons)

    companion object {
        @JvmStatic
        fun bind(root: View) = FragmentCreditsBinding(root)
    }
}

/** The licences and credits screens' buttons: 0 back, 1 the licences of the other libraries. */
class LicenseClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OTHER_LICENSES)))
            else -> fragment.parentFragmentManager.popBackStack()
        }
    }
}

private const val OTHER_LICENSES = "https://www.apache.org/licenses/LICENSE-2.0"

/** The configuration of the themed context, as the screens read its ui mode. */
fun ViewModelBuilder.resolveConfiguration(kind: Int, variant: Int, context: Context, themed: Context, attr: Int, default: Int) =
    resolveAttributeConfiguration(kind, context, themed, attr, default)

/** The parts the Java info screens call, under the names they import. */
object InfoJava {
    /** The views of fragment_privacy_policy. */
    class PrivacyPolicyBinding(
        @JvmField val root: CoordinatorLayout, @JvmField val appbarLayout: AppBarBinding, @JvmField val title: TextView,
        @JvmField val nestedScrollView: NestedScrollView, @JvmField val policy: TextView, @JvmField val terms: TextView,
        @JvmField val viewRoot: LinearLayout, layout: Int,
    )

    class InsetsListener(mode: Int, target: Any) : OnApplyWindowInsetsListener by unnamed.InsetsListener(mode)

    /** The toolbar's back navigation of a screen. */
    class ActionListener(private val action: Int, private val fragment: Fragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /** Lifts the screen's app bar once its content is scrolled. */
    class ScrollListener(private val mode: Int, private val fragment: Fragment) : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            (fragment.view?.findViewById<View>(R.id.appbar_layout) as? AppBarLayout)?.isLifted = scrollY > 0
        }
    }

    /** The views of fragment_more_apps: the cards of Codora, Crypto, Finny and Gas Storage, the app bar, more on Google Play, the title and the scroll view. */
    class MoreAppsBinding(
        @JvmField val root: CoordinatorLayout, @JvmField val appCodoraCard: View, @JvmField val appCryptoCard: View, @JvmField val appFinnyCard: View, @JvmField val appGasStorageCard: View,
        @JvmField val appbarLayout: AppBarBinding, @JvmField val buttonMoreOnGooglePlay: View, @JvmField val expandedToolbarTitle: TextView, @JvmField val nestedScrollView: NestedScrollView,
        @JvmField val viewRoot: LinearLayout, layout: Int,
    )

    /** The views of fragment_help: the app bar, the title, the scroll view and the rain forecast text. */
    class HelpBinding(
        @JvmField val root: CoordinatorLayout, @JvmField val appBar: AppBarBinding, @JvmField val title: TextView,
        @JvmField val scrollView: NestedScrollView, @JvmField val rainForecast: TextView, @JvmField val viewRoot: LinearLayout,
    )

    /** The help screen's enter transition. */
    class ScreenTransition : Fade()

    object Analytics {
        @JvmStatic
        fun getInstance() = this

        fun logEvent(params: Bundle, name: String) = AnalyticsLogger.getAnalytics().logEvent(name, params)
    }

    /** Opens the store listings of the developer's apps. */
    class AppsHelper(private val context: Context) {
        fun openStoreListing(app: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LISTING + app)))
    }

    /** The more apps screen: 0 back, 1 to 4 the store listings of Finny, Codora, Gas Storage and Crypto, 5 the developer's page. */
    class MoreAppsClickListener(private val fragment: MoreAppsFragment, private val action: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> fragment.parentFragmentManager.popBackStack()
                in 1..4 -> {
                    val app = OTHER_APPS[action - 1]
                    fragment.trackAppDetails(app.substringAfterLast('.'))
                    fragment.appsHelper.openStoreListing(app)
                }
                else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)))
            }
        }
    }

    object ViewCompatCache {
        @JvmField
        val viewMap = WeakHashMap<View, Any>()
    }
}

/** The app's Firebase Remote Config, set up once by RemoteConfigManager (its defaults, then a fetch). */
val RemoteConfigHolder.remoteConfig: FirebaseRemoteConfig get() = (RemoteConfigManager.instance ?: RemoteConfigManager()).remoteConfig

/** The generated contents that remote config switches, in the order RemoteConfigManager reads them. */
enum class DataCategory { WEEK_SUMMARY, NEWS_ARTICLE, DAY_SUMMARY }

/** The views of fragment_app_notification: the message card and its parts, the app bar and the scroll view. */
class FragmentAppNotificationBinding(val root: View) {
    val appbarLayout = InfoAppBarBinding(root.requireViewById(R.id.appbar_layout))
    val nestedScrollView: NestedScrollView = root.requireViewById(R.id.nested_scroll_view)
    val appNotificationCard: View = root.requireViewById(R.id.app_notification_card)
    val title: TextView = root.requireViewById(R.id.title)
    val message: TextView = root.requireViewById(R.id.message)
    val lastUpdated: TextView = root.requireViewById(R.id.last_updated)
    val updateAppButton: View = root.requireViewById(R.id.update_app_button)

    companion object {
        @JvmStatic
        fun bind(root: View) = FragmentAppNotificationBinding(root)
    }
}

/** The in-app message's buttons: 0 back, 1 the app's store listing to update it. */
class AppNotificationClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LISTING + fragment.requireContext().packageName)))
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** The in-app message's return: its fade-through transition, faded as the mode says. */
class ReturnTransition : TransitionSet() {
    var fadeMode = FADE_MODE_IN
    var fadeThroughTransition: Transition? = null
        set(value) {
            field = value
            value?.let { addTransition(it) }
        }

    companion object {
        const val FADE_MODE_IN = 0
        const val FADE_MODE_CROSS = 2
    }
}

/** A time stamp (milliseconds) in a time zone as the in-app message's "last updated" line shows it. */
class MessageTimeFormatter(private val context: Context) {
    private var date = Date()
    private var timeZone: TimeZone = TimeZone.getDefault()

    fun setTime(timestamp: Long, timezone: String) {
        date = Date(timestamp)
        timeZone = TimeZone.getTimeZone(timezone)
    }

    fun format(dateShort: Boolean): String =
        DateFormat.getDateInstance(if (dateShort) DateFormat.SHORT else DateFormat.MEDIUM).apply { timeZone = this@MessageTimeFormatter.timeZone }.format(date)

    fun formatTime(): String =
        android.text.format.DateFormat.getTimeFormat(context).apply { timeZone = this@MessageTimeFormatter.timeZone }.format(date)
}
