package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.beltalia.michael.weather.ui.views.PlacesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * The parts the places list (PlacesFragment, PlacesViewContent) and the selection of a place
 * (BackgroundTask mode 5, RefreshCoordinator) call, written from those callers.
 */

/** The places list's state: the saved places in list order and the place groups. */
class PlacesFragmentViewModel(application: Application) : AndroidViewModel(application) {
    val places = MutableStateFlow<List<Place>>(emptyList())
    val groups = MutableStateFlow<List<PlaceGroup>>(emptyList())
}

/** Where the places list takes its places from: the saved places of the database. */
enum class PlacesSource { DATABASE }

/** The app's plain settings as the places list reads them. */
class Preferences(val context: Context) {
    fun readPlacesSource(): String =
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("places_source", null) ?: PlacesSource.DATABASE.name
}

/** The stored place with [id], or null. */
suspend fun PlaceDao.fetchPlace(id: Int): Place? =
    performSuspending(database, true, false) { WeatherQueryFunction(id, 19).invoke(it) } as Place?

/** The store of the selected place over the places' database. */
val PlaceDao.settings: RefreshCoordinator get() = RefreshCoordinator(database)

val Place.favorite: Boolean get() = isFavorite

typealias AppScope = RoomDatabase
typealias StatementLambda = ConfigBlock
typealias NavHandle = NavController

/** Marks the place [placeId] selected, keeping its saved flag. */
class UpdateLambda(val placeId: Int, val favorite: Boolean) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("UPDATE place SET is_selected = 1, is_favorite = ? WHERE id = ?").use {
            it.bindBoolean(1, favorite)
            it.bindLong(2, placeId.toLong())
            it.step()
        }
}

/** Makes the chosen place the selected one (RefreshCoordinator.scheduleRetry). */
class PlaceUpdate(val settings: RefreshCoordinator, val placeId: Int, val favorite: Boolean, val unused: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = settings.scheduleRetry(placeId, favorite)
}

/** Runs [block] against the database [scope]. */
suspend fun blockingFetch(scope: AppScope, block: suspend (Any?) -> Any?): Any? = block(scope)

fun navControllerOf(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

/** Navigates along [id] with [args]; the flags of the merged call are not used. */
fun navigateTo(navController: NavController, id: Int, args: Bundle?, flags: Int) = navController.navigate(id, args)

fun bundleFrom(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

object NavigationController {
    fun navControllerOf(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}

object BundleUtils {
    fun bundleOf(pairs: Array<Pair<String, Any?>?>): Bundle = androidx.core.os.bundleOf(*pairs.filterNotNull().toTypedArray())
}

object SharedUtils {
    fun lifecycleScopeOf(fragment: Fragment): CoroutineScope = fragment.lifecycleScope
}

object Launcher {
    /** Launches [block] in [scope]; a null context or start takes the default. */
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, flags: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}

/** The places screen's task for a tapped place: kind 5 selects the place [placeId] (BackgroundTask mode 5). */
class FragmentTaskBlock(val fragment: PlacesFragment, val placeId: Int, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackgroundTask(kind, 0, placeId, fragment).run()
    }
}
