package unnamed

/**
 * Entry point of the app component that gives the billing state to code without injection (the
 * widgets' lock check).
 */
interface PremiumEntryPoint {
    fun getState(): BillingManager
}
