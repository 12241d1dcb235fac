package unnamed

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.services.worker.BackgroundUpdatesWorker
import com.beltalia.michael.weather.uiCompose.fragments.PlacesFragment

/*
 * Out of the build: the modes of BackgroundTask (a merged task) that nothing in the build
 * constructs, kept as they stand: 0 (BackgroundUpdatesWorker's place refresh), 1 (a Room query of
 * a merged holder), 3 and 4 (Compose selection and pager internals), 5 (the compose places screen,
 * uiCompose.fragments.PlacesFragment). BackgroundTask keeps mode 2 (CurrentWeatherWorker) and the
 * last branch.
 */
private class BackgroundTaskLib(
    val mode: Int,
    var curveIndex: Int = 0,
    val i: Int,
    val target: Any?,
) {
    suspend fun run(): Any? {
        return when (mode) {
            0 -> {
                val worker = target as BackgroundUpdatesWorker
                val settings = worker.placeProvider
                runInContext(contextOf(settings.scope), IndexedLambda(i, null, 3))
                Unit
            }

            1 -> {
                val scheduler = target as ActionDispatcher
                val scope = scheduler.secondary as Scoped
                runQuery(scope.scope, true, false, ValueLambda(i, 15))
            }

            3 -> {
                (target as SelectionModel).selector.select(i)
                Unit
            }

            4 -> {
                val state = target as PagedStateImpl
                // Waits for layout because the offset for index i depends on it.
                state.awaitLayout()
                state.scrollTo(state.offsetForIndex(i), 0f, true)
                Unit
            }

            5 -> {
                val fragment = target as PlacesFragment
                val repository = fragment.placesViewModel.repository
                // Returns early when there is no place with id i.
                val currentChosenPlace = repository.fetchPlace(i) ?: return Unit
                val placeId = currentChosenPlace.id
                val previouslySelected = currentChosenPlace.favorite
                val settings = fragment.placesViewModel.repository.settings as RefreshCoordinator
                // The place update runs before transitions are set and navigation starts.
                blockingFetch(settings.scope, PlaceUpdate(settings, placeId, previouslySelected, null))
                // Transitions are set before navigating so that this navigation uses them.
                fragment.reenterTransition = SharedAxisTransition(2, false)
                fragment.exitTransition = SharedAxisTransition(2, true)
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

            else -> Unit
        }
    }
}
