package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/*
 * The smaller pieces MainActivity runs at start.
 */

typealias MainActivityViewModel = NetworkScheduler

typealias ConsentInfo = com.google.android.ump.ConsentInformation

typealias SnackbarHelper = Snackbar

/** runBlocking in the form MainActivity calls it: the block gets the blocking scope. */
object CoroutineRunner {
    @JvmStatic
    fun runBlocking(block: suspend (CoroutineScope) -> Unit) = kotlinx.coroutines.runBlocking { block(this) }
}

/** A suspend block in the compiled form the launch bridges take. */
@Suppress("UNCHECKED_CAST")
fun launchBlock(block: suspend CoroutineScope.() -> Unit) = block as Function2<CoroutineScope, Continuation<Unit>, Any?>

/** The launch count of the configurations store, 0 when nothing is stored. */
class ConfigurationLongQuery(val result: Ref.LongRef, val configurations: Notifier, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = IndexedFlow(configurations.context.configurationsStore.data, 3).first() as Long
    }
}

/** The configurations' flag that turns the consent request off, true when nothing is stored. */
class AdsFreeQuery(val result: Ref.BooleanRef, val configurations: Notifier, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = IndexedFlow(configurations.context.configurationsStore.data, 10).first() as Boolean
    }
}

/** Tag 1: the main view model follows the default network (NetworkScheduler.monitorNetwork). */
@Suppress("UNUSED_PARAMETER")
fun ViewModelCoroutine(viewModel: NetworkScheduler, completion: Continuation<*>?, tag: Int) = launchBlock { viewModel.monitorNetwork() }

/** An observer that only keeps the LiveData it observes active. */
class RetryCounter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = Unit
}

/** Kept by MainActivity; nothing in the tree calls it. */
class EventTracker

/**
 * NavController.navigate in the compiled form with default arguments: mask bit 2 leaves the
 * arguments out (options and extras are never given). An action that the current destination
 * doesn't know (that of a screen already popped, as the welcome's start pops it first) is skipped.
 */
object NavigationHelper {
    @JvmStatic
    fun navigate(navController: NavController, resId: Int, args: Bundle?, mask: Int) {
        if ((navController.currentDestination ?: navController.graph).getAction(resId) == null && navController.graph.findNode(resId) == null) return
        navController.navigate(resId, if (mask and 2 != 0) null else args)
    }
}

/**
 * Launched on the main view model's scope for the place that became selected (tag 3): fetches its
 * forecast, current weather and air quality (WeatherLoadTask).
 */
@Suppress("UNUSED_PARAMETER")
fun WorkerTaskCoroutine(viewModel: NetworkScheduler, placeId: Int, completion: Continuation<*>?, tag: Int) =
    launchBlock { coroutineScope { WeatherLoadTask(placeId, viewModel) } }

/** The rows of work_manager_log: the unique works the app scheduled. */
object WorkLogQueries {
    @JvmStatic
    fun entries(dao: WorkManagerLogDao): List<WorkEntry> = performBlocking(dao.database, true, false) { connection ->
        connection.prepare("SELECT id, name, timestamp FROM work_manager_log").use {
            val rows = ArrayList<WorkEntry>()
            while (it.step()) rows.add(WorkEntry(it.getLong(0).toInt(), it.getText(1), it.getLong(2)))
            rows
        }
    }
}

/** Kind 10: deletes the given rows of work_manager_log. */
class TransactionLambda(val kind: Int, val dao: WorkManagerLogDao, val entries: List<*>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        for (entry in entries) {
            connection.prepare("DELETE FROM work_manager_log WHERE id = ?").use {
                it.bindLong(1, (entry as WorkEntry).id!!.toLong())
                it.step()
            }
        }
    }
}
