/*
 * Turns a search query into a list of Place values through the Places SDK's autocomplete call.
 * Failures come back as a failed Result rather than being thrown, and each failure is also logged.
 * The SDK client is created once per instance and reused for every query.
 */
package unnamed

import android.app.Application
import android.util.Log
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.tasks.await

/**
 * Thin wrapper around the Places SDK's [PlacesClient.findAutocompletePredictions] call.
 */
class PlacesAutocompleteSource(application: Application) {

    val client: PlacesClient =
        Places.createClient(application.applicationContext)

    suspend fun findPredictions(query: String): Result<List<Place>> {
        val trimmed = query.trim()
        // A blank or whitespace-only query, for example "  ", trims to empty and returns an empty
        // success without any SDK call.
        if (trimmed.isEmpty()) return Result.success(emptyList())

        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(trimmed)
            .setTypesFilter(listOf("locality", "sublocality"))
            .build()

        // Any throwable from the awaited task or from the mapping becomes a failed Result.
        val result = runCatching {
            val response = client.findAutocompletePredictions(request).await()
            response.autocompletePredictions.map { prediction ->
                Place(
                    placeId = prediction.placeId,
                    fullText = prediction.getFullText(null).toString(),
                    primaryText = prediction.getPrimaryText(null).toString(),
                    secondaryText = prediction.getSecondaryText(null).toString(),
                )
            }
        }
        // The failure is logged, and the same Result is still returned to the caller.
        result.exceptionOrNull()?.let { throwable ->
            Log.w("PlacesAutocomplete", "findAutocompletePredictions failed for query=$trimmed", throwable)
        }
        return result
    }
}
