package unnamed

/** The user's plan, as the purchases give it. */
sealed class Plan {
    abstract fun isPremium(): Boolean

    fun isFree(): Boolean = this is FreePlan
}

/** No purchase. */
object FreePlan : Plan() {
    override fun isPremium(): Boolean = false
}

/** A premium purchase. */
object PremiumPlan : Plan() {
    override fun isPremium(): Boolean = true
}
