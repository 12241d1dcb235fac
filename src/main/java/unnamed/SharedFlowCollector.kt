/*
 * A suspend lambda that collects one of the owner's billing manager flows with a
 * PremiumCheckLambda whose tag matches the flow: 0 for plans, 1 for purchases.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SharedFlowCollector(
    val owner: BillingHolder,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    // variant 0 collects the plan flow, any other value the purchases flow
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> owner.billingManager.value.planFlow.collectOnce(PremiumCheckLambda(owner, null, 0))
            else -> owner.billingManager.value.purchasesFlow.collectOnce(PremiumCheckLambda(owner, null, 1))
        }

        // error throws IllegalStateException, so if collectOnce ever returns, the lambda fails
        // instead of completing.
        error("SharedFlow never completes, this call should never return.")
    }
}
