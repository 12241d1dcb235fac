/*
 * Supplies the upgrade page with the products it offers, their Play Billing details and holders
 * for the views it binds. BillingViewModel reads billing state from a Hilt entry point and turns
 * each tier's entry into LiveData. The top-level extensions are thin aliases that forward to
 * members of other types under different names.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.map
import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.color.MaterialColors

/** The products the upgrade page offers. */
enum class PremiumTier { PREMIUM, PREMIUM_LIGHT, PREMIUM_LIFETIME }

/** Play Billing's product details of each tier, null until Play has answered with them. */
class BillingViewModel(application: Application) : AndroidViewModel(application) {
    private val billing = EntryPoints.get(application, PremiumEntryPoint::class.java).getState()

    /**
     * Looks up the tier's productId in the subscriptions map on each emission, so the value is
     * null until Play has returned details for that id. Each call builds a new LiveData, which
     * collects only while it has active observers.
     */
    fun productState(tier: PremiumTier): LiveData<ProductDetails?> = billing.subscriptions.map { it[tier.productId] }.asLiveData()
}

/** The premium_features part of fragment_upgrade. */
class PremiumFeaturesBinding(
    val root: LinearLayout,
    val featureAiCapabilities: LinearLayout,
    val featureCustomization: LinearLayout,
    val featureNotifications: LinearLayout,
    val featurePlaces: LinearLayout,
    val featureRadar: LinearLayout,
    val featureWidgets: LinearLayout,
    val moreFeaturesNote: TextView,
    val premiumFeatures: LinearLayout
)

/** The views of fragment_upgrade the upgrade page uses. */
class MoonForecastBinding(
    val root: CoordinatorLayout,
    val appIcon: View,
    val appbar: AppBarBinding,
    val upgradeButton: MaterialButton,
    val expandedToolbarTitle: TextView,
    val moreOptionsButton: TextView,
    val nestedScrollView: NestedScrollView,
    val premiumFeatures: PremiumFeaturesBinding,
    val premiumLifetimeCard: MaterialCardView,
    val premiumLifetimePriceLabel: Chip,
    val premiumLightPriceLabel: Chip,
    val premiumLightSubscriptionCard: MaterialCardView,
    val premiumPriceLabel: Chip,
    val premiumSubscriptionCard: MaterialCardView,
    val price: TextView,
    val productName: TextView,
    val purchaseNote: TextView,
    val subscriptionUpgradeInfo: TextView,
    val trialInfo: TextView
)

object DbUtil {
    /**
     * MaterialColors returns defaultValue when the theme cannot resolve attr.
     */
    fun resolveAttr(context: Context, attr: Int, defaultValue: Int) = MaterialColors.getColor(context, attr, defaultValue)
}

fun ThemeColorResolver.resolveColor(context: Context, level: Int) = getSurfaceColor(context, level)

/**
 * Returns the receiver itself, not a separate instance.
 */
fun Analytics.getInstance() = this

/**
 * The bundle comes before the name, the reverse of logEvent's own order, and the receiver is
 * ignored: the event goes through AnalyticsLogger.getAnalytics().
 */
fun Analytics.logEvent(bundle: Bundle, name: String) = AnalyticsLogger.getAnalytics().logEvent(name, bundle)

val PremiumViewModel.premiumData get() = premiumState

val RemoteConfigViewModel.repository get() = configHolder

/**
 * Forwards key unchanged to isEnabled.
 */
fun RemoteConfigWrapper.isFeatureEnabled(key: String) = isEnabled(key)
