package unnamed

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.EntryPoints

/**
 * Keeps the premium screen state in uiState and sends one-off events through an unbuffered
 * channel. Products and purchases are each collected only until their first complete emission.
 */
class PremiumViewModel2(
    // application object
    application: Application,
    // saved state handle for transferring data between screens
    savedStateHandle: SavedStateHandle,
    // billing state and flows
    val billing: BillingManager
): AndroidViewModel(application) {
    // the app's billing state, when the default factory creates the view model
    constructor(application: Application, savedStateHandle: SavedStateHandle) :
        this(application, savedStateHandle, EntryPoints.get(application, PremiumEntryPoint::class.java).getState())

    // remote settings
    val settings = RemoteConfigHolder()

    // responsible for the UI state only
    private val uiState = MutableStateFlow(
        PremiumUiState(
        // initial selected product
        selectedProduct = ProductId.PREMIUM,
        // currently shown upgrade details
        upgradeDetails = null,
        // product details by product
        products = emptyMap(),
        // has a purchase which is upgraded to premium
        hasOldPurchase = false,
        // is user eligible for trial
        trialEligible = false,
        // enable trial offer
        trialEnabled = false,
        // force trial even if user has trial
        forceTrial = false,
        // is billing screen is shown
        billingScreenShown = false,
        // enable lifetime offer
        lifetimeEnabled = false,
        // always show lifetime offer
        lifetimeAlwaysShown = false,
        // enable weather intelligence
        weatherIntelligenceEnabled = false,
        // origin of the billing screen - where it was called
        origin = "origin_undefined"
        )
    )
    // current state of the UI
    val state = uiState.asStateFlow()

    // events channel for communicating with UI
    private val events: Channel<PremiumEvent2> = Channel()
    // events flow for observing in UI
    val eventFlow = events.receiveAsFlow()

    /**
     * Flags are read once when the view model is created. Without remote config every flag falls
     * back to false, except weather intelligence, which falls back to true.
     */
    init {
        // init ui state
        uiState.update { it.copy(
            // enable trial offer
            trialEnabled = savedStateHandle.get<Boolean>("enable_trial_offer") ?: false,
            // enable lifetime offer
            lifetimeEnabled = settings.remoteConfig?.isEnabled("premium_lifetime_enabled") ?: false,
            // always show lifetime offer
            lifetimeAlwaysShown = settings.remoteConfig?.isEnabled("premium_lifetime_shown_always") ?: false,
            // enable weather intelligence
            weatherIntelligenceEnabled = settings.remoteConfig?.isEnabled("weather_intelligence_enabled") ?: true,
            // origin of the billing screen - where it was called
            origin = savedStateHandle.get<String>("origin") ?: "origin_undefined"
        ) }
        // observe products
        viewModelScope.launch {
            // first() suspends and stores a filtered products map on every emission until both
            // "premium" and "premium_light" are present, then stops collecting. Later emissions,
            // including one that adds "premium_lifetime", are not observed. Entries are filtered
            // by map key but re-keyed by productId, so an entry whose productId is not one of the
            // three throws.
            billing.subscriptions.first { map ->
                // continue collect subscriptions until all targeted subscriptions is received
                val result =
                    setOf(
                        "premium_light",
                        "premium"
                    ).intersect(map.keys).size == 2
                // store product details by product
                uiState.update { it.copy(
                    products = map
                        .filter { it.key == "premium" || it.key == "premium_light" || it.key == "premium_lifetime" }
                        .mapKeysTo(
                            destination = HashMap(),
                            transform = { (_, value) ->
                                when (value.productId) {
                                    "premium" -> ProductId.PREMIUM
                                    "premium_light" -> ProductId.PREMIUM_LIGHT
                                    "premium_lifetime" -> ProductId.PREMIUM_LIFETIME
                                    else -> error("Unreachable")
                                }
                            },
                        )
                ) }

                // True ends first() and this coroutine. False keeps waiting for the next emission.
                result
            }
        }

        // observe purchases
        viewModelScope.launch {
            // Stops at the first purchases map holding "premium" or "premium_light". After that,
            // hasOldPurchase is never updated again.
            billing.purchasesState
                .first { purchases ->
                    // sets current purchases
                    val result = purchases.containsKey("premium") || purchases.containsKey("premium_light")
                    // if no purchases, do nothing
                    if (!result) return@first false

                    // The guard above ensures at least one of these is non-null, so hasOldPurchase
                    // is always set to true here.
                    val premium = purchases["premium"]
                    val light = purchases["premium_light"]

                    // current premium/light purchases
                    uiState.update { it.copy(
                        hasOldPurchase = premium != null || light != null
                    ) }
                    // result of purchase update
                    result
                }
        }
    }

    /**
     * Launching purchase flow for selected plan
     * @param product product to launch purchase flow for
     * @param activity activity to launch purchase flow with
     */
    fun launchPurchaseFlow(product: ProductId, activity: Activity) {
        // verify if billing client is connected and ready
        if (!billing.isBillingReady()) {
            // suspend purchase flow
            viewModelScope.launch { events.send(PremiumEvent2.FlowSuspended) }
            // send on an unbuffered Channel suspends until the UI collects the event, so it runs
            // in its own coroutine and this function returns at once.
            return
        }

        // current effective state of ui
        val safeUiState = uiState.value

        // safe obtaining upgrade details
        val upgradeDetails = safeUiState.products[product]
        // if not upgrade details return
        if (upgradeDetails == null) {
            // loading product information error
            viewModelScope.launch { events.send(PremiumEvent2.PurchaseError.LoadingProductInformation) }
            // Details are missing until the subscriptions observer has stored them, so this also
            // covers a tap before loading finishes.
            return
        }
        // offers list of upgrade
        val offers = upgradeDetails.subscriptionOfferDetails

        // determine if offer token should be used
        val offerToken =
            when (product) {
                // forced trial
                ProductId.PREMIUM -> {
                    // trial
                    if (safeUiState.trialEnabled && safeUiState.trialEligible) {
                        (offers!!.firstOrNull { it.offerTags.contains("premium-trial") }
                            ?: offers.firstOrNull { it.offerTags.isEmpty() }
                            ?: offers[0]).offerToken

                    }
                    // upgrading an existing subscription to premium
                    else if (safeUiState.hasOldPurchase) {
                        // current token
                        val subscriptionToken = billing.purchaseToken ?: return
                        // premium product details
                        val premiumDetails = billing.subscriptions.value["premium"] ?: return
                        // This throws if the premium details carry no subscription offers, and the
                        // indexing below throws if the list is empty.
                        val premiumOffers = premiumDetails.subscriptionOfferDetails!!
                        // default premium offer
                        val premiumOfferToken =
                            (premiumOffers.firstOrNull { it.offerTags.isEmpty() } ?: premiumOffers[0]).offerToken

                        // The upgrade uses the current premium details from billing.subscriptions,
                        // not the snapshot in the UI state.
                        val productDetailsParams =
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(premiumDetails)
                                .setOfferToken(premiumOfferToken)
                                .build()

                        // CHARGE_PRORATED_PRICE charges the prorated price for the rest of the
                        // current period and keeps the existing renewal date.
                        val upgradeFlowParams =
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(listOf(productDetailsParams))
                                .setSubscriptionUpdateParams(
                                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                        // current purchase token
                                        .setOldPurchaseToken(subscriptionToken)
                                        // target replacement mode
                                        .setSubscriptionReplacementMode(
                                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
                                        )
                                        .build()
                                )
                                .build()

                        // This path returns before billing.origin is assigned below.
                        billing.billingClient.launchBillingFlow(activity, upgradeFlowParams)
                        return
                    }
                    // normal flow
                    else {
                        (offers!!.firstOrNull { it.offerTags.isEmpty() } ?: offers[0]).offerToken
                    }
                }

                // getting default offer
                ProductId.PREMIUM_LIGHT -> {
                    (offers!!.firstOrNull { it.offerTags.isEmpty() }
                        ?: offers[0]).offerToken
                }

                // lifetime has no offer
                ProductId.PREMIUM_LIFETIME -> ""
            }

        // origin of the purchase flow
        billing.origin = safeUiState.origin

        // billing product id of the selected product
        val productId = when (product) {
            // These ids must match the productId values mapped to ProductId in init.
            ProductId.PREMIUM -> "premium"
            ProductId.PREMIUM_LIGHT -> "premium_light"
            ProductId.PREMIUM_LIFETIME -> "premium_lifetime"
        }
        // If details are gone from billing.subscriptions at this point, the function returns
        // without sending any event.
        val productDetails = billing.subscriptions.value[productId] ?: return

        val productDetailsParamsBuilder =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                // selected product details
                .setProductDetails(productDetails)
        // selected offer token, if any
        if (offerToken.isNotEmpty()) {
            // LIFETIME yields an empty token, so no offer token is set for it. For the others the
            // choice is the trial offer, then the offer with no tags, then the first offer.
            productDetailsParamsBuilder.setOfferToken(offerToken)
        }

        // building purchase flow by which initialize billing for google play
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
                .build()

        // final purchase flow launch
        billing.billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Showing upgrade details
     * @param product product to show
     */
    fun showUpgradeDetails(product: ProductId?) {
        // setting upgrade details
        uiState.update { it.copy(
            upgradeDetails = product,
            billingScreenShown = product != null
        ) }

        // analytics
        AnalyticsLogger.logEvent("uprgade_show_details_for_" + product?.name)
    }
}
