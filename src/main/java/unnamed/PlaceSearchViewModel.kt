/*
 * Keeps the place search screen's state in one MutableStateFlow, shown read-only as uiState and
 * changed through update/copy. On creation it loads saved places and the saved count, tries to
 * register the card location, and runs updateStatus. updateStatus checks location permission and
 * starts locationLoop, which puts coordinates into cardState. savePlace picks geocodeQuery for a
 * typed query or searchCurrentLocation for the card coordinates. Both set lookup while they run,
 * clear it in finally, and reload count and places after a save. Repository and location errors
 * are recorded to Crashlytics, not rethrown.
 */
package unnamed

import android.app.Application
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 場所検索画面の状態を管理する ViewModel。
 */
class PlaceSearchViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    val locationSource = PlacesAutocompleteSource(application)

    val networkMonitor = LocationPermissionHelper(application, 0)

    val searchRepository = TaggedHolder(application, 21)

    /**
     * addPlaceMode and welcomeMode come from the SavedStateHandle keys and default to false when
     * absent.
     */
    val mutableUiState = MutableStateFlow(
        PlaceSearchUiState(
            query = "",
            places = emptyList(),
            searchState = SearchResultState.Idle,
            addPlaceMode = savedStateHandle["add_place_mode"] ?: false,
            welcomeMode = savedStateHandle["welcome_mode"] ?: false,
            cardState = LocationCardState.Idle,
            lookup = null,
            finished = false,
            count = 0,
        )
    )

    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch { loadPlaces() }

        viewModelScope.launch { updateCount() }

        // This only does something if cardState is already Found when it runs. The state starts as
        // Idle.
        viewModelScope.launch { searchCurrentLocation() }
        updateStatus()
    }

    /**
     * 入力文字列で候補を検索し、入力がその間に変わっていなければ結果を反映する。
     */
    suspend fun searchPlace(query: String) {
        val normalizedQuery = query.trim()
        // A blank or whitespace-only query resets searchState to Idle without calling the source.
        if (normalizedQuery.isEmpty()) {
            mutableUiState.update { current ->
                current.copy(searchState = SearchResultState.Idle)
            }
            return
        }

        val result = locationSource.findPredictions(normalizedQuery)
        // The result is dropped if the stored query changed during the lookup. For example, a
        // search for "tok" that finishes after the user typed "toky" leaves state untouched. Both
        // sides are trimmed, so " tok " still matches.
        mutableUiState.update { current ->
            if (current.query.trim() != normalizedQuery) return@update current
            // A successful empty list becomes NoResults, a non-empty list becomes ResultsFound,
            // and any failure becomes SearchFailed.
            current.copy(
                searchState = result.fold(
                    onSuccess = { suggestions ->
                        if (suggestions.isEmpty()) {
                            SearchResultState.NoResults
                        } else {
                            SearchResultState.ResultsFound(suggestions)
                        }
                    },
                    onFailure = { SearchResultState.SearchFailed }
                )
            )
        }
    }

    suspend fun loadPlaces() {
        try {
            // The title falls back to the id when name is blank. Details joins the non-blank line2
            // and line3 with ", ". With line2 "A" and line3 null it gives "A", and with neither it
            // gives "".
            val suggestions = searchRepository.findAllPlaces().map { place ->
                val title = place.name.ifBlank { place.id }
                val details = listOfNotNull(
                    place.line2?.takeIf { it.isNotBlank() },
                    place.line3?.takeIf { it.isNotBlank() }
                ).joinToString(", ")
                PlaceSuggestion(
                    title = title,
                    details = details,
                    placeId = place.id
                )
            }
            mutableUiState.update { it.copy(places = suggestions) }
        } catch (error: Exception) {
            // On failure, places keeps its previous list.
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * 位置情報の権限に応じて位置カードの状態を切り替える。
     */
    fun updateStatus() {
        viewModelScope.launch {
            updateCount()
        }

        // The count refresh above is already launched, so it still runs when welcome mode or a
        // busy state skips the location part.
        if (uiState.value.welcomeMode || uiState.value.isBusy) return

        val hasPermission = networkMonitor.hasLocationPermission()
        if (!hasPermission) {
            mutableUiState.update { it.copy(cardState = LocationCardState.LocationLoading) }
            return
        }

        // An existing Found is kept, so the card still shows the last coordinates while a new read
        // runs.
        if (uiState.value.cardState !is LocationCardState.Found) {
            mutableUiState.update { it.copy(cardState = LocationCardState.Idle) }
        }

        viewModelScope.launch {
            locationLoop()
        }
    }

    suspend fun updateCount() {
        try {
            val count = searchRepository.count()
            mutableUiState.update { it.copy(count = count) }
        } catch (error: Exception) {
            // On failure, count keeps its previous value.
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    fun finishLoading() {
        mutableUiState.update { it.copy(finished = true) }
    }

    /**
     * 入力文字列をジオコーディングして場所を保存する。保存できたら true。
     */
    suspend fun geocodeQuery(query: String, target: PlaceLookupState): Boolean {
        // When busy, this returns false without touching lookup.
        if (uiState.value.isBusy) return false
        // lookup is set before the checks below, so the finally block clears it on every exit,
        // including the early returns.
        mutableUiState.update { it.copy(lookup = target) }
        try {
            // The query is not trimmed here; savePlace passes it already trimmed.
            if (query.isEmpty()) {
                finishLoading()
                return false
            }
            val geocoder = Geocoder(getApplication<Application>(), Locale.getDefault())

            // Asks for at most one match on the IO dispatcher. A null or empty list yields null.
            val address = withContext(Dispatchers.IO) { geocoder.getFromLocationName(query, 1)?.firstOrNull() }
            val firstAddress = address

            if (firstAddress == null) {
                finishLoading()
                return false
            }
            val current = uiState.value
            var place = LocationPlace.from(
                address = firstAddress,
                fallbackName = query,
                source = "search",
                true
            )
            // 追加モードでは件数を並び順として付ける
            if (current.addPlaceMode) {
                val count = searchRepository.count()
                // With 3 saved places, the new place gets sortOrder 3 and is marked saved and not
                // current.
                place = place.copy(isCurrent = false, isSaved = true, sortOrder = count)
            }
            // The second argument is true only outside add mode.
            searchRepository.save(place, !current.addPlaceMode)
            updateCount()
            loadPlaces()
            return true
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
            // After an exception, the method falls through to return false.
            finishLoading()
        } finally {
            mutableUiState.update { it.copy(lookup = null) }
        }
        return false
    }

    /**
     * 位置カードの座標を使って場所を登録する。成功したら true。
     */
    suspend fun searchCurrentLocation(): Boolean {
        if (uiState.value.isBusy) return false
        // Returns false unless the card holds Found coordinates.
        val read = uiState.value.cardState as? LocationCardState.Found ?: return false
        mutableUiState.update { it.copy(lookup = PlaceLookupState.Loading) }
        try {
            // The Location carries only latitude and longitude, copied from the Found card state.
            val location = Location("search_place_location_card").apply {
                latitude = read.latitude
                longitude = read.longitude
            }
            // A false answer from the repository ends loading and returns false without reloading
            // count or places.
            val shouldFinish = searchRepository.geocodeLocation(location, uiState.value.addPlaceMode)
            if (!shouldFinish) {
                finishLoading()
                return false
            }
            updateCount()
            loadPlaces()
            return true
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
            finishLoading()
        } finally {
            mutableUiState.update { it.copy(lookup = null) }
        }
        return false
    }

    /** Reads the device's location for the location row. */
    suspend fun locationLoop() {
        try {
            // A null location leaves cardState unchanged.
            val location = networkMonitor.fetchLocation(false) ?: return
            mutableUiState.update { it.copy(cardState = LocationCardState.Found(location.latitude, location.longitude)) }
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * Saves the typed (or chosen) place, or, with no query, the found current location. 1 when a
     * place was saved, else 0.
     */
    suspend fun savePlace(): Long {
        val query = uiState.value.query.trim()
        // A non-blank query wins; otherwise the card coordinates are used.
        val saved = if (query.isNotEmpty()) geocodeQuery(query, PlaceLookupState.Query) else searchCurrentLocation()
        return if (saved) 1L else 0L
    }

    /** Checks the location row and the count again and reloads the saved places. */
    fun refresh() {
        updateStatus()
        // updateStatus already launches updateCount, so only the places list is reloaded here.
        viewModelScope.launch { loadPlaces() }
    }
}
