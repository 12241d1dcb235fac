/*
 * Updates the owner's PremiumState from billing results, with each method changing one field and
 * copying the other. Both retry with compare-and-set, so a concurrent write triggers a re-read
 * instead of a lost update.
 */
package unnamed

class PremiumCheckLambda(
    private val owner: WeatherUiUtils2Owner
) {
    fun checkPlan(plan: Plan) {
        val state = owner.state
        while (true) {
            val value = state.value
            val updated = (value as PremiumState).copy(
                hasPremium = plan is PremiumPlan,
                trialAvailable = value.trialAvailable
            )
            if (state.compareAndSet(value, updated)) break
        }
    }

    fun checkPremium(map: Map<*, *>) {
        val product = map["premium"] as ProductInfo? ?: return
        val availableMbs = owner.counter.current()
        // True only when some offer has the premium-trial tag and the counter reads at least 75,
        // so 74 gives false even with the tag.
        val isGrantedUniswipe = product.offers.any { offer ->
            offer.tags.contains("premium-trial") && availableMbs >= 75L
        }
        val state = owner.state
        while (true) {
            val value = state.value
            val updated = (value as PremiumState).copy(
                hasPremium = value.hasPremium,
                trialAvailable = isGrantedUniswipe
            )
            if (state.compareAndSet(value, updated)) break
        }
    }
}
