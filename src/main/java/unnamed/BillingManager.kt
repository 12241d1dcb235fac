package unnamed

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * The billing state: Play Billing's products and the user's purchases, and the plan they give,
 * free until Play reports a purchase.
 */
class BillingManager(context: Context) : BillingClientStateListener, PurchasesUpdatedListener {
    val planFlow = MutableStateFlow<Plan>(FreePlan)

    /** Product details by product id, as Play gives them. */
    val subscriptions = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())

    /** The purchases Play reports, by product id. */
    val purchasesState = MutableStateFlow<Map<String, Purchase?>>(emptyMap())

    /** The purchases that a purchase flow completes, as Play reports them. */
    val purchaseEvents = MutableSharedFlow<Purchase>(extraBufferCapacity = 1)

    /** Where the running purchase flow was started from. */
    var origin = "origin_undefined"

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** The token of the subscription a new one replaces. */
    val purchaseToken get() = (purchasesState.value["premium_light"] ?: purchasesState.value["premium"])?.purchaseToken

    init {
        billingClient.startConnection(this)
    }

    fun isBillingReady() = billingClient.isReady

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        for ((type, ids) in listOf(BillingClient.ProductType.SUBS to listOf("premium", "premium_light"), BillingClient.ProductType.INAPP to listOf("premium_lifetime"))) {
            val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, details ->
                subscriptions.update { it + details.associateBy { detail -> detail.productId } }
            }
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { queryResult, purchases ->
                if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) onPurchases(purchases)
            }
        }
    }

    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            onPurchases(purchases)
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchaseEvents.tryEmit(it) }
        }
    }

    /** Keeps the bought purchases, acknowledges new ones, and gives the plan: premium with premium or lifetime. */
    private fun onPurchases(purchases: List<Purchase>) {
        val bought = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in bought.filter { !it.isAcknowledged }) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) {}
        }
        val state = purchasesState.updateAndGet { current -> current + bought.flatMap { p -> p.products.map { it to p } } }
        planFlow.value = if ("premium" in state || "premium_lifetime" in state) PremiumPlan else FreePlan
    }
}
