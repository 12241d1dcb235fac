package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The billing state: the plan the user's purchases give, free until purchases say otherwise.
 */
class BillingManager {
    val planFlow = MutableStateFlow<Plan>(FreePlan)
}
