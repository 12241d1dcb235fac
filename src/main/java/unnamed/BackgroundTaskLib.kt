package unnamed

import com.beltalia.michael.weather.services.worker.BackgroundUpdatesWorker

/*
 * Out of the build: the modes of BackgroundTask (a merged task) that nothing in the build
 * constructs, kept as they stand: 0 (BackgroundUpdatesWorker's place refresh), 1 (a Room query of
 * a merged holder), 3 and 4 (Compose selection and pager internals). BackgroundTask keeps mode 2
 * (CurrentWeatherWorker), 5 (the places screen) and the last branch.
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

            else -> Unit
        }
    }
}
