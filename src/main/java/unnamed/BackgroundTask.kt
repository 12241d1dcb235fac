/*
 * Runs one suspending action chosen by mode and casts target to the type that mode expects. Mode 2
 * loads a place with a blocking database query, then either fetches its weather or switches to the
 * main dispatcher. Mode 5 updates the chosen place, sets shared-axis transitions and navigates
 * home. Any other mode reports a clamped progress value.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase
import android.content.Context
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.ui.views.PlacesFragment
import com.beltalia.michael.weather.services.worker.CurrentWeatherWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.material.transition.MaterialSharedAxis

class BackgroundTask(
    val mode: Int,
    var curveIndex: Int = 0,
    val i: Int,
    val target: Any?,
) {
    suspend fun run(): Any? {
        return when (mode) {
            2 -> {
                val worker = target as CurrentWeatherWorker
                val applicationContext: Context = worker.applicationContext
                val coordinator = AppDatabase.getInstance(applicationContext).getPlaceDao()
                // The query runs through BlockingRunner on the place DAO's database. A null result
                // takes the main-dispatcher branch instead of fetching weather.
                val place = BlockingRunner.performBlocking(coordinator.database, true, false, WeatherQueryFunction(i, 20)) as Place?
                if (place == null) {
                    withContext(Dispatchers.Main, MainLambda(2, null, 4))
                } else {
                    worker.fetchWeather(place)
                }
                Unit
            }

            5 -> {
                val fragment = target as PlacesFragment
                val repository = fragment.placesViewModel.repository
                // When no place comes back for i, it returns Unit early and skips both the update
                // and the navigation.
                val currentChosenPlace = repository.fetchPlace(i) ?: return Unit
                val placeId = currentChosenPlace.id
                val previouslySelected = currentChosenPlace.favorite
                val settings = fragment.placesViewModel.repository.settings as RefreshCoordinator
                blockingFetch(settings.scope, PlaceUpdate(settings, placeId, previouslySelected, null))
                // The transitions are set before navigating, so they apply to this fragment's exit
                // and its later re-entry.
                fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                navigateTo(
                    navControllerOf(fragment),
                    R.id.action_placesFragment_to_homeFragment,
                    bundleFrom(
                        "animate_place_selected" to true,
                        "bundle_key_is_from_search_places_screen" to true,
                    ),
                    12,
                )
                Unit
            }

            else -> {
                try {
                    val n = i
                    // Clamps curveIndex to 0..i. For example, with i 5, a curveIndex of 7 reports
                    // 5 and -2 reports 0. A negative i makes coerceIn throw; the catch below
                    // swallows that, and a failed cast too.
                    val g = curveIndex.coerceIn(0, n)
                    (target as Progressor).report(g)
                } catch (ignored: Exception) {
                }
                Unit
            }
        }
    }
}
