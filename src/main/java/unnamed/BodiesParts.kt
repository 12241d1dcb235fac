package unnamed

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.EntryPoints
import kotlin.coroutines.EmptyCoroutineContext
import androidx.room.util.performSuspending
import com.beltalia.michael.weather.database.AppDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/*
 * The pieces the start's lowered bodies call (WorkerTaskCoroutine.kt, StartActivityParts.kt,
 * WeatherTaskLambda.kt).
 */

/** The owner of WeatherLoadTask's steps: MainActivity's view model. */
typealias ChannelController = NetworkScheduler

/** awaitAll in the compiled form WeatherLoadTask calls. */
object cla {
    suspend fun awaitResults(deferreds: List<Deferred<Any?>>): List<Any?> = deferreds.awaitAll()
}

object ListUtils {
    fun <T> of(vararg elements: T): List<T> = elements.toList()
}

/** async in the compiled form with default arguments (BuildersKt.async$default); mask as in launch. */
@Suppress("UNCHECKED_CAST")
fun CoroutineLauncher.launchAsync(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
    scope.async(if (mask and 1 != 0) EmptyCoroutineContext else context!!, block = block as suspend CoroutineScope.() -> Any?)

/**
 * WeatherLoadTask's step [kind] for the place [placeId]: 0 its forecast ("one call", with the
 * current weather), 1 its current weather, 2 its air quality, each fetched from the stored
 * provider when its rate limit lets it (12 minutes, as the forecast screen's refresh). A step that
 * fails is logged; the others still run.
 */
@Suppress("UNUSED_PARAMETER")
fun OneCallRepository(owner: ChannelController, placeId: Int, completion: Continuation<*>?, kind: Int) = launchBlock {
    val context = owner.getApplication<Application>()
    withContext(Dispatchers.IO) {
        val key = when (kind) {
            0 -> "one call"
            1 -> "current weather"
            else -> "api_log_key_air_pollution"
        }
        try {
            val database = AppDatabase.getInstance(context)
            val place = performSuspending(database.getPlaceDao().database, true, false, WeatherQueryFunction(placeId, 19)) as Place?
            if (place != null) {
                val provider = WeatherProvider.valueOf(ClockPreferences(context).weatherProvider)
                val source = WeatherDataSource(provider, place)
                if (CheckUtils.shouldUpdate(place.id, key, context, 12, provider)) {
                    when (kind) {
                        0 -> OneCallRepository(context, 3).updateOneCall(source)
                        1 -> ActionDispatcher(context).updateCurrentWeather(source)
                        else -> TaggedHolder(context, 1).updateAirPollution(source)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w("WeatherLoadTask", "$key of place $placeId failed", e)
        }
    }
}

typealias FlowCollector2 = kotlinx.coroutines.flow.FlowCollector<Any?>

/** The plan while the purchases are being read. */
object LoadingPlan : Plan() {
    override fun isPremium(): Boolean = false
}

/** The plan when the purchases can't be read (billing unavailable). */
object UnavailablePlan : Plan() {
    override fun isPremium(): Boolean = false
}

/** A premium subscription in its trial period. */
object TrialPlan : Plan() {
    override fun isPremium(): Boolean = true
}

/** The activity's billing state (the app's BillingManager), under the names the start reads. */
val MainActivity.viewModel: BillingManager
    get() = EntryPoints.get(application, PremiumEntryPoint::class.java).getState()

val BillingManager.planRepository get() = this

val BillingManager.plan get() = planFlow

/** The activity's remote configuration: null when Firebase Remote Config can't be had. */
class ActivityRemoteConfig {
    val remoteConfig: FirebaseRemoteConfig? = try {
        FirebaseRemoteConfig.getInstance()
    } catch (e: Exception) {
        null
    }
}

val MainActivity.remoteConfigurations get() = ActivityRemoteConfig()

/**
 * The launch count (0 until the first start initializes it), read through an update that changes
 * nothing, so that it comes after the writes already asked for (the first start's initialize).
 * DataStore runs an update's change in its caller's context: the writes below run theirs off the
 * main thread, which this read blocks.
 */
fun Notifier.launchCount(): Long = runBlocking { context.configurationsStore.updateData { it }[Notifier.countKey] ?: 0L }

/** On the first start: the launch count begins at 1. */
suspend fun Notifier.initialize() {
    withContext(Dispatchers.IO) { context.configurationsStore.edit { it[Notifier.countKey] = 1L } }
}

object NavigationExtensions {
    @JvmStatic
    fun navigate(navController: NavController, resId: Int, args: Bundle?, mask: Int) = NavigationHelper.navigate(navController, resId, args, mask)
}

/** Kind 1, after the premium reminder's check: the launch count goes on from [launchCount]. */
@Suppress("UNUSED_PARAMETER")
fun ActivityTaskLambda(activity: MainActivity, launchCount: Long, completion: Continuation<*>?, kind: Int) = launchBlock {
    withContext(Dispatchers.IO) { activity.configurations.context.configurationsStore.edit { it[Notifier.countKey] = launchCount + 1 } }
}
