package unnamed

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.room.util.performSuspending
import androidx.transition.Fade
import androidx.transition.Transition
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.fragments.SearchPlaceFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The place search screen's state (PlaceSearchViewModel). */
data class PlaceSearchUiState(
    val query: String,
    val places: List<PlaceSuggestion>,
    val searchState: SearchResultState,
    val addPlaceMode: Boolean,
    val welcomeMode: Boolean,
    val cardState: LocationCardState,
    val lookup: PlaceLookupState?,
    val finished: Boolean,
    val count: Int,
) {
    /** A lookup (of the typed place or of the current location) is running. */
    val isBusy: Boolean get() = lookup != null
    fun isLoading() = isBusy
    val addsNewPlace: Boolean get() = addPlaceMode
    val savedPlacesCount: Int get() = count
}

sealed interface SearchResultState {
    object Idle : SearchResultState
    object NoResults : SearchResultState
    object SearchFailed : SearchResultState
    data class ResultsFound(val places: List<Place>) : SearchResultState
}

/** The location row: Idle, LocationLoading (no location permission yet) or Found at a position. */
sealed interface LocationCardState {
    object Idle : LocationCardState
    object LocationLoading : LocationCardState
    data class Found(val latitude: Double, val longitude: Double) : LocationCardState
}

/** What a running lookup looks up: the current location (Loading) or the typed query. */
enum class PlaceLookupState { Loading, Query }

/** A saved place as the search screen lists it. */
data class PlaceSuggestion(val title: String, val details: String, val placeId: String)

/** A place as the search screen stores it: named lines, position and its flags in the place list. */
data class LocationPlace(
    val id: String = "",
    val name: String,
    val line2: String?,
    val line3: String?,
    val countryCode: String?,
    val latitude: Double,
    val longitude: Double,
    val source: String,
    val isCurrent: Boolean = false,
    val isSaved: Boolean = false,
    val sortOrder: Int = 0,
) {
    companion object {
        /** The place at [address], named by its locality, else by [fallbackName]. */
        fun from(address: Address, fallbackName: String, source: String, isSaved: Boolean) = LocationPlace(
            name = address.locality ?: fallbackName,
            line2 = address.adminArea,
            line3 = address.countryName,
            countryCode = address.countryCode,
            latitude = address.latitude,
            longitude = address.longitude,
            source = source,
            isSaved = isSaved,
        )
    }
}

/** The saved places, in list order. */
suspend fun TaggedHolder.findAllPlaces(): List<LocationPlace> =
    (performSuspending(AppDatabase.getInstance(context), true, false) { ConfigBlock(16).invoke(it) } as List<*>).map {
        val place = it as Place
        LocationPlace(place.id.toString(), place.name, place.adminArea, place.country, place.countryCode, place.latitude, place.longitude,
            place.resultCategory.orEmpty(), place.isLocation, place.isFavorite, place.listPosition ?: 0)
    }

/** The number of saved places. */
suspend fun TaggedHolder.count(): Int = performSuspending(AppDatabase.getInstance(context), true, false) { ConfigBlock(17).invoke(it) } as Int

/** Stores [place] as a new row; [select] makes it the selected place in place of the one selected before. */
suspend fun TaggedHolder.save(place: LocationPlace, select: Boolean) {
    val db = AppDatabase.getInstance(context)
    val now = System.currentTimeMillis()
    val row = Place(name = place.name, addressTitle = listOfNotNull(place.name, place.line2, place.line3).joinToString(", "),
        adminArea = place.line2, country = place.line3, countryCode = place.countryCode, longitude = place.longitude,
        latitude = place.latitude, resultCategory = place.source, isSelected = select, isFavorite = place.isSaved,
        listPosition = place.sortOrder, isLocation = place.isCurrent, creationDate = now, lastUpdate = now)
    performSuspending(db, false, true) { connection ->
        if (select) connection.prepare("UPDATE place SET is_selected = 0").use { it.step() }
        db.getPlaceDao().insertAdapter.insert(connection, row)
    }
}

/** Stores the place at [location], named by its address, as the location place; false when no address is found. */
suspend fun TaggedHolder.geocodeLocation(location: Location, addPlaceMode: Boolean): Boolean {
    @Suppress("DEPRECATION")
    val address = withContext(Dispatchers.IO) {
        Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
    } ?: return false
    val place = LocationPlace.from(address, "", "location", false)
    save(place.copy(latitude = location.latitude, longitude = location.longitude, isCurrent = true), !addPlaceMode)
    return true
}

/** The state flow itself, as the search screen reads it. */
val <T> StateFlow<T>.state: StateFlow<T> get() = this

/** What the search screen's controls do. */
class SearchPlaceActions(val fragment: SearchPlaceFragment) {
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)

    /** The search key saves the typed place. */
    val keyboardActions = KeyboardActions(onSearch = { save() })

    /** A typed query is kept and looked up among the place predictions. */
    fun onQueryChange(query: String) {
        val viewModel = fragment.viewModel
        viewModel.mutableUiState.update { it.copy(query = query) }
        viewModel.viewModelScope.launch { viewModel.searchPlace(query) }
    }

    /** A chosen prediction is saved by its address. */
    fun onSelect(place: Any?) {
        fragment.viewModel.mutableUiState.update { it.copy(query = (place as Place).addressTitle) }
        save()
    }

    /** The location row saves the current location once it is found, else asks for the location permission. */
    fun onLocation() {
        if (fragment.viewModel.uiState.value.cardState is LocationCardState.Found) {
            fragment.viewModel.mutableUiState.update { it.copy(query = "") }
            save()
        } else {
            fragment.activityLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /** Saves the place through the fragment's limits; a saved place opens home on it. */
    fun save() = fragment.trySavePlace { saved ->
        if (saved == 1) {
            NavigationUtils.findNavController(fragment).navigate(R.id.action_searchPlaceFragment_to_homeFragment,
                bundleOf("animate_place_selected" to true, "bundle_key_is_from_search_places_screen" to true))
        }
    }
}

typealias BaseTransition = Transition

var MaterialContainerTransform.holdAtEnd: Boolean
    get() = isHoldAtEndEnabled
    set(value) { isHoldAtEndEnabled = value }

var MaterialContainerTransform.elevationShadowEnabled: Boolean
    get() = isElevationShadowEnabled
    set(value) { isElevationShadowEnabled = value }

/** A fade whose match order and epicenter callback are set as properties. */
class FadeTransition : Fade() {
    @set:JvmName("assignMatchOrder")
    var matchOrder: IntArray = DEFAULT_MATCH_ORDER
        set(value) { field = value; setMatchOrder(*value) }
    var callback: EpicenterCallback? = null
        set(value) { field = value; setEpicenterCallback(value) }

    companion object {
        val DEFAULT_MATCH_ORDER = intArrayOf(Transition.MATCH_INSTANCE, Transition.MATCH_NAME, Transition.MATCH_ID, Transition.MATCH_ITEM_ID)
    }
}

/** The transitions' epicenter callback: no epicenter, so the transition runs from the scene's centre. */
class TransitionCallback(val kind: Int) : Transition.EpicenterCallback() {
    override fun onGetEpicenter(transition: Transition): Rect? = null
}

/** Logs a screen view each time the screen comes to the front. */
object ScreenTracker {
    fun track(screenName: String, lifecycle: Lifecycle) = lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            AnalyticsLogger.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName))
        }
    })
}

object NavigationUtils {
    fun findNavController(fragment: Fragment) = NavHostFragment.findNavController(fragment)
}

typealias ResultLauncher = ActivityResultLauncher<Array<String>>

object LauncherFactory {
    fun create(fragment: Fragment, callback: ActivityResultCallback<Map<String, Boolean>>,
        contract: ActivityResultContract<Array<String>, Map<String, Boolean>>): ResultLauncher =
        fragment.registerForActivityResult(contract, callback)
}

/** The search screen's permission request: the location permissions. */
@Suppress("FunctionName")
fun DefaultLauncherCallback(kind: Int): ActivityResultContract<Array<String>, Map<String, Boolean>> =
    ActivityResultContracts.RequestMultiplePermissions()

/** After the permission answer, the search screen checks its location row again. */
class SearchPlaceLauncherCallback(val fragment: SearchPlaceFragment, val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) = fragment.viewModel.updateStatus()
}

/** A Material alert dialog builder whose icon and message can also be set through [params]. */
class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    val params: Any = AlertParams(this)
}

class AlertParams(private val builder: AlertDialogBuilder) {
    val context: Context get() = builder.context
    var iconId: Int = 0
        set(value) { field = value; builder.setIcon(value) }
    var message: CharSequence? = null
        set(value) { field = value; builder.setMessage(value) }
}
