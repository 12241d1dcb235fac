/*
 * Runs one of two bodies inside a two-argument suspend lambda, chosen by taskIndex. Case 3 reads
 * the activity's plan, launch count and a remote threshold to decide whether to open the premium
 * reminder, then starts a follow-up task. Every other index calls the payload as a function.
 * invoke builds a fresh instance through create and runs invokeSuspend on it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.text.format.DateFormat
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Suspend lambda whose body is selected by [taskIndex]; [payload] is the captured receiver. The
 * cases that nothing in the build constructs are in WeatherTaskLambdaLib.kt.
 */
class WeatherTaskLambda(
    @JvmField val payload: Any?,
    completion: Continuation<Any?>?,
    @JvmField val taskIndex: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Copies payload and taskIndex into a new instance bound to the given completion; the value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        WeatherTaskLambda(payload, completion as Continuation<Any?>, taskIndex) as Continuation<Unit>

    /**
     * p2 must be the continuation; the new instance's body runs synchronously with a successful
     * Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as WeatherTaskLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure the lambda was resumed with before any case runs.
        result.getOrThrow()
        return when (taskIndex) {
            3 -> {
                val weatherApp = payload as MainActivity
                val activeSubscription = weatherApp.viewModel.planRepository.plan.value
                val existingList = weatherApp.configurations
                val quotient = existingList.launchCount()

                // While the plan is loading or unavailable, nothing is shown or launched and the
                // case returns Unit.
                if (activeSubscription !is LoadingPlan &&
                    activeSubscription !is UnavailablePlan
                ) {
                    val maths = weatherApp.remoteConfigurations.remoteConfig
                    val threshold = if (maths == null) {
                        0L
                    } else {
                        maths.getLong("premium_reminder_threshold")
                    }

                    // A missing config or a zero value falls back to 20. Trial plans use triple
                    // the interval, so with the default a trial shows the reminder at launch 60,
                    // 120, and so on, against 20, 40 for others.
                    val toInt = (if (threshold == 0L) 20L else threshold).toInt()
                    val checkNotZero = (if (activeSubscription is TrialPlan) {
                        toInt * 3
                    } else {
                        toInt
                    }).toLong()

                    // The reminder is shown on every checkNotZero-th launch
                    val remainder = quotient.mod(checkNotZero)
                    // The plan is read again here, and premium users are never navigated.
                    if (remainder.toInt() == 0 &&
                        !weatherApp.viewModel.planRepository.plan.value.isPremium()
                    ) {
                        val navController = weatherApp.navController
                        NavigationExtensions.navigate(
                            navController,
                            R.id.action_global_premiumReminderFragment,
                            null, 14
                        )
                    }

                    // Runs whenever the plan is known, whether or not the reminder was shown.
                    CoroutineLauncher.launch(
                        CoroutineScope(EmptyCoroutineContext), null, null,
                        ActivityTaskLambda(weatherApp, quotient, null, 1), 3
                    )
                }
                Unit
            }

            else -> {
                (payload as () -> Any?).invoke()
                // The payload's return value is discarded.
                Unit
            }
        }
    }
}
