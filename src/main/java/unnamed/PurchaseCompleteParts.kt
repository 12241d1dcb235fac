package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltalia.michael.weather.uiCompose.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The pieces the completed purchase's dialog calls (UpgradeCompleteCollector type 0,
 * DialogClickListener2).
 */

/** The plan, as the purchase status the dialog reads. */
typealias PurchaseStatus = Plan

/**
 * The plan the code tests with `is PremiumPurchased`: the free plan (its other readers show the ad
 * banner for it, refuse the icon style with the premium dialog and show free users' messages).
 */
typealias PremiumPurchased = FreePlan

/** The activity's billing state (BodiesParts.kt), in the call form the dialog uses. */
fun MainActivity.viewModel(): BillingManager = viewModel

val BillingManager.purchaseStatus get() = planFlow

val MutableStateFlow<Plan>.state: StateFlow<Plan> get() = this

/** How often the app was used: the launch count. */
fun Notifier.usageCount(): Long = launchCount()

/** The controller's back stack; its current entry is the top one. */
val NavController.backStack: List<NavBackStackEntry> get() = currentBackStack.value

fun List<NavBackStackEntry>.current(): NavBackStackEntry? = lastOrNull()
