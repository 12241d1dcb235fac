package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Flow helpers the view models call by these names. */
object WeatherUiHelpers {
    /** Collects the flow in the scope (launchIn). */
    @JvmStatic
    fun launchInScope(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)
}
