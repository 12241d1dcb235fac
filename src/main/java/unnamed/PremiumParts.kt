/*
 * Supplies what the my premium, premium reminder and premium features sheet screens call. It has
 * bindings that look up their rows by id, a click listener that routes the my premium buttons, and
 * thin adapters over view model, theme and database helpers. Its purchase readers go through the
 * app component's entry point to the billing manager and test its purchases' keys against product
 * ids, so a tier counts as owned when its id, such as premium_lifetime, is a key there. Event
 * wraps a value so observers consume it at most once.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.SidePropagation
import androidx.transition.Slide
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.views.premium.MyPremiumFragment
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.map

/*
 * The parts my premium, the premium reminder and the premium features sheet call, written from
 * those callers.
 */

/** The views of fragment_my_premium. */
class MyPremiumBinding(
    val root: CoordinatorLayout,
    val appbarLayout: AppBarBinding,
    val currentSubscription: TextView,
    val expandedToolbarTitle: TextView,
    val lifetimeProductInfo: ConstraintLayout,
    val manageSubscriptionButton: MaterialButton,
    val nestedScrollView: NestedScrollView,
    val premiumFeatures: MyPremiumFeaturesBinding,
    val subscriptionProductInfo: ConstraintLayout,
    val upgradePremiumButton: MaterialButton
)

/** The feature rows of my premium (premium_features). */
class MyPremiumFeaturesBinding(val root: View) {
    /**
     * Each row is found with requireViewById, so binding throws when the included layout lacks any
     * of these ids.
     */
    val executeMultipleAdds: LinearLayout = root.requireViewById(R.id.execute_multiple_adds)
    val createInteractiveMaps: LinearLayout = root.requireViewById(R.id.create_interactive_maps)
    val showHistory: LinearLayout = root.requireViewById(R.id.show_history)
    val showForecast: LinearLayout = root.requireViewById(R.id.show_forecast)
    val showRadarAndWind: LinearLayout = root.requireViewById(R.id.show_radar_and_wind)
    val subscribePremium: LinearLayout = root.requireViewById(R.id.subscribe_premium)
    val tenPlacesList: LinearLayout = root.requireViewById(R.id.ten_places_list)
    val multipleAlarms: LinearLayout = root.requireViewById(R.id.multiple_alarms)
    val showMoreInformation: LinearLayout = root.requireViewById(R.id.show_more_information)
    val supportDevelopment: LinearLayout = root.requireViewById(R.id.support_development)
    val moreFeatures: LinearLayout = root.requireViewById(R.id.more_features)

    companion object {
        fun bind(root: View) = MyPremiumFeaturesBinding(root)
    }
}

/** The views of fragment_premium_reminder. */
class PremiumReminderBinding(val root: NestedScrollView) {
    /**
     * The root is the scroll view itself, exposed under a second name.
     */
    val nestedScrollView = root
    val manyMoreFeatures: View = root.requireViewById(R.id.many_more_features)
    val featureNoAds: View = root.requireViewById(R.id.feature_no_ads)
    val featureWeatherProviders: View = root.requireViewById(R.id.feature_weather_providers)
    val featureWidgets: View = root.requireViewById(R.id.feature_widgets)
    val featureNotifications: View = root.requireViewById(R.id.feature_notifications)
    val featureCustomization: View = root.requireViewById(R.id.feature_customization)
    val featureRadar: View = root.requireViewById(R.id.feature_radar)
    val buttonUpgrade: MaterialButton = root.requireViewById(R.id.button_upgrade)
    val buttonNoThanks: MaterialButton = root.requireViewById(R.id.button_no_thanks)

    companion object {
        // The cast throws unless the inflated root is a NestedScrollView.
        fun bind(view: View) = PremiumReminderBinding(view as NestedScrollView)
    }
}

/** The views of bottom_sheet_premium_features. */
class PremiumFeaturesSheetBinding(val root: View) {
    /**
     * The feature rows are looked up inside the premium_features view, not the sheet's root.
     */
    val premiumFeatures = Features(root.requireViewById(R.id.premium_features))

    class Features(root: View) {
        val feature1: View = root.requireViewById(R.id.feature1)
        val feature2: View = root.requireViewById(R.id.feature2)
        val feature3: View = root.requireViewById(R.id.feature3)
        val feature4: View = root.requireViewById(R.id.feature4)
        val weekForecastSummary: View = root.requireViewById(R.id.week_forecast_summary)
        val feature6: View = root.requireViewById(R.id.feature6)
        val feature7: View = root.requireViewById(R.id.feature7)
        val feature8: View = root.requireViewById(R.id.feature8)
        val feature9: View = root.requireViewById(R.id.feature9)
        val feature10: View = root.requireViewById(R.id.feature10)
        val feature11: View = root.requireViewById(R.id.feature11)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            PremiumFeaturesSheetBinding(inflater.inflate(R.layout.bottom_sheet_premium_features, container, attach))
    }
}

/** The buttons of my premium: 0 back, 1 Play's subscription management, 2 the upgrade page. */
class PremiumClickListener(private val fragment: MyPremiumFragment, private val mode: Int) : View.OnClickListener {
    /**
     * Mode 0 pops the back stack and 1 opens the store's subscription page for this app's package.
     * Any other value, not only 2, navigates to the upgrade page.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + fragment.requireContext().packageName))
            )
            else -> fragment.findNavController().navigate(R.id.action_global_upgradeFragment)
        }
    }
}

/** The view found under the root, or null. */
fun findChildViewById(rootView: View, id: Int): View? = rootView.findViewById(id)

/**
 * Only the activity is read; the store, names and factory are ignored, and the activity's default
 * creation extras are returned.
 */
fun ViewModelBuilder.defaultExtras(activity: FragmentActivity, store: ViewModelStore, storeName: String, factory: ViewModelProvider.Factory, factoryName: String): CreationExtras =
    activity.defaultViewModelCreationExtras

/**
 * The provider comes from the store, the factory and the first extras only.
 */
fun ViewModelBuilder.createProvider(extras: CreationExtras, extrasName: String, store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) =
    ViewModelProvider.create(store, factory, extras)

/**
 * The analytics object is not read; the event goes to AnalyticsLogger by name alone.
 */
fun ViewModelBuilder.logEvent(analytics: Any, name: String) = AnalyticsLogger.logEvent(name)

/** The configuration of the themed context (the caller reads its ui mode). */
fun ViewModelBuilder.resolveThemedConfiguration(kind: Int, context: Context, themed: Context, attr: Int, default: Int): Configuration =
    themed.resources.configuration

fun ThemeColorResolver.resolve(context: Context, level: Int) = getSurfaceColor(context, level)

/**
 * resolveColor and getColor give the same result, both passing their arguments unchanged to
 * resolveAttr.
 */
fun DbUtil.resolveColor(context: Context, attr: Int, defaultValue: Int) = resolveAttr(context, attr, defaultValue)

fun DbUtil.getColor(context: Context, attr: Int, defaultValue: Int) = resolveAttr(context, attr, defaultValue)

/** My premium's return transition: a slide to an edge. */
class SlideOutTransition : Slide() {
    // Reads and writes go straight to Slide's slideEdge, so setting edge to DEFAULT_EDGE slides
    // out through the bottom.
    var edge: Int
        get() = slideEdge
        set(value) { slideEdge = value }

    companion object {
        /**
         * Gravity.BOTTOM, one of the edges slideEdge accepts.
         */
        const val DEFAULT_EDGE = Gravity.BOTTOM
    }
}

typealias EdgePropagation = SidePropagation

/** A remote-config flag (RemoteConfigHolder.remoteConfig is Firebase Remote Config). */
fun com.google.firebase.remoteconfig.FirebaseRemoteConfig.isEnabled(key: String) = getBoolean(key)

/** The premium state the reminder observes is whether the plan is premium. */
val Boolean.isEffectivePremium get() = this

/**
 * Looks up the billing manager through the entry point on each read instead of holding it.
 */
private val PremiumViewModel.billingState get() = EntryPoints.get(getApplication<Application>(), PremiumEntryPoint::class.java).getState()

/** The product ids of the user's purchases, as Play reports them. */
val PremiumViewModel.productIds: List<String> get() = billingState.purchasesState.value.keys.toList()

/**
 * Builds a fresh LiveData on each read, holding one snapshot of the purchases, so it does not
 * follow later purchases.
 */
val PremiumViewModel.isPremiumLifetime: LiveData<Boolean> get() = MutableLiveData("premium_lifetime" in productIds)

/**
 * Exact id match: owning only premium_light or premium_lifetime leaves this false.
 */
fun PremiumViewModel.isPremiumActive() = "premium" in productIds

fun PremiumViewModel.isPremiumLightActive() = "premium_light" in productIds

/** Whether a tier's product is among the purchases. */
class TierState(val hasState: Boolean, val isPurchased: Boolean)

/** A value handed out once. */
class Event<T>(private val content: T) {
    /**
     * The setter is private, so only getContentIfNotHandled flips it.
     */
    var hasBeenHandled = false
        private set

    /**
     * The first call returns the content and marks it handled; every later call returns null, so
     * two observers of one Event get it once between them.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}

/** The purchase state of a tier, as each change of the purchases gives it. */
fun BillingViewModel.getTierState(tier: PremiumTier): LiveData<Event<TierState>> {
    // The entry point is resolved once per call; the returned LiveData then follows the billing
    // manager's purchases flow.
    val billing = EntryPoints.get(getApplication<Application>(), PremiumEntryPoint::class.java).getState()
    // Each emission makes a new Event, so a purchase change is delivered again even when this
    // tier's answer is unchanged; hasState is always true.
    return billing.purchasesState.map { Event(TierState(true, tier.productId in it)) }.asLiveData()
}

/** The products of the purchase flow are the upgrade page's tiers. */
typealias ProductId = PremiumTier

/** The Play product id of a tier. */
val PremiumTier.productId
    get() = when (this) {
        // These ids are the strings the purchase checks above look for, so they must match the
        // keys of the purchases map.
        PremiumTier.PREMIUM -> "premium"
        PremiumTier.PREMIUM_LIGHT -> "premium_light"
        PremiumTier.PREMIUM_LIFETIME -> "premium_lifetime"
    }

/** The upgrade page's state in the purchase flow. */
data class PremiumUiState(
    val selectedProduct: ProductId,
    val upgradeDetails: ProductId?,
    val products: Map<ProductId, ProductDetails>,
    val hasOldPurchase: Boolean,
    val trialEligible: Boolean,
    val trialEnabled: Boolean,
    val forceTrial: Boolean,
    val billingScreenShown: Boolean,
    val lifetimeEnabled: Boolean,
    val lifetimeAlwaysShown: Boolean,
    val weatherIntelligenceEnabled: Boolean,
    val origin: String
)

/** What the purchase flow tells the upgrade page: Play not ready, or the product not loaded. */
sealed class PremiumEvent2 {
    /**
     * Singletons, so observers can compare events by identity.
     */
    object FlowSuspended : PremiumEvent2()

    sealed class PurchaseError : PremiumEvent2() {
        object LoadingProductInformation : PurchaseError()
    }
}
