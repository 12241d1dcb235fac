// Extends the coroutine runtime's internal base class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda with two modes chosen by kind. Kind 0 takes a map of product details
 * keyed by product id and stores the known plans in PremiumState. Kind 1 takes a Plan and records
 * whether it is a lifetime plan. Both modes update viewModel.state in a compare-and-set retry
 * loop.
 */
class PremiumStateLambda(@JvmField val viewModel: PremiumViewModel2, completion: Continuation<Any?>?, @JvmField val kind: Int) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the first invoke argument: a Map for kind 0, a Plan for kind 1.
     */
    @JvmField var plans: Any? = null

    /**
     * Builds a new instance of the same kind that carries the argument, so each call has its own
     * plans.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> PremiumStateLambda(
                viewModel,
                completion as Continuation<Any?>,
                0
            ).apply { this.plans = value }

            else -> PremiumStateLambda(
                viewModel,
                completion as Continuation<Any?>,
                1
            ).apply { this.plans = value }
        }

    override operator fun invoke(status: Any?, description: Any?): Any? = when (kind) {
        0 -> {
            (create(status as Map<*, *>, description as Continuation<*>) as PremiumStateLambda).invokeSuspend(Result.success(Unit))
            Unit
        }

        else -> {
            (create(status as Plan, description as Continuation<*>) as PremiumStateLambda).invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> (Unit).also {
            val newPlans = plans as Map<String, ProductDetails>
            result.getOrThrow()
            // The LinkedHashMap keeps the order PREMIUM, PREMIUM_LIGHT, PREMIUM_LIFETIME, and
            // absent ids are skipped. For example, a map with only "premium" yields one entry.
            val plansMap = LinkedHashMap<PremiumType, ProductDetails>()
            newPlans["premium"]?.let { plansMap[PremiumType.PREMIUM] = it }
            newPlans["premium_light"]?.let { plansMap[PremiumType.PREMIUM_LIGHT] = it }
            newPlans["premium_lifetime"]?.let { plansMap[PremiumType.PREMIUM_LIFETIME] = it }

            val state = viewModel.state
            // Everything inside the loop is recomputed on each retry. If another writer changes
            // state between the read and compareAndSet, the copy is rebuilt from the fresh value.
            do {
                val current = state.value
                val currentState = current as PremiumState
                // True only when the PREMIUM plan has an offer tagged "premium-trial". It is false
                // when that plan or its offers are missing.
                val hasPremiumTrial = plansMap[PremiumType.PREMIUM]?.subscriptionOfferDetails?.any { it.offerTags.contains("premium-trial") } ?: false
                val settings = viewModel.settings
                // With no remoteConfig, the lifetime flags default to false and weather
                // intelligence defaults to true.
                val isLifetimePremiumEnabled = settings.remoteConfig?.isEnabled("premium_lifetime_enabled") ?: false
                val isLifetimePremiumShownAlways = settings.remoteConfig?.isEnabled("premium_lifetime_shown_always") ?: false
                val isWeatherIntelligenceEnabled = settings.remoteConfig?.isEnabled("weather_intelligence_enabled") ?: true
            } while (!state.compareAndSet(
                    current,
                    PremiumState.copyWithDefaults(
                        currentState, null, plansMap, false, hasPremiumTrial, false, false,
                        isLifetimePremiumEnabled, isLifetimePremiumShownAlways, isWeatherIntelligenceEnabled, null, 2283
                    )
                )
            )
        }

        else -> (Unit).also {
            // Unlike kind 0, this passes null for the plan map and false for the trial value, and
            // passes isLifetime where kind 0 passes false.
            val currentPlan = plans as Plan
            result.getOrThrow()

            val state = viewModel.state
            do {
                val current = state.value
                val currentState = current as PremiumState
                // True only for LifetimePlan instances.
                val isLifetime = currentPlan is LifetimePlan
                val settings = viewModel.settings
                val isLifetimePremiumEnabled = settings.remoteConfig?.isEnabled("premium_lifetime_enabled") ?: false
                val isLifetimePremiumShownAlways = settings.remoteConfig?.isEnabled("premium_lifetime_shown_always") ?: false
                val isWeatherIntelligenceEnabled = settings.remoteConfig?.isEnabled("weather_intelligence_enabled") ?: true
            } while (!state.compareAndSet(
                    current,
                    PremiumState.copyWithDefaults(
                        currentState, null, null, isLifetime, false, false, false,
                        isLifetimePremiumEnabled, isLifetimePremiumShownAlways, isWeatherIntelligenceEnabled, null, 2295
                    )
                )
            )
        }
    }
}
