/*
 * Runs one of two suspend actions on a RefreshController. Code 0 hands its stateFlow to
 * collectOnce and throws if that call ever returns. Any other code waits 2000 through DelayHelper
 * and then calls launchMonitor.
 */
package unnamed

class RefreshLoopCoroutine(
    @JvmField val refreshController: RefreshController,
    @JvmField val switchId: Int
) {

    suspend fun execute(): Any = when (switchId) {
        0 -> {
            val sf = refreshController.stateFlow
            WeatherUiHelpers.collectOnce(sf, RefreshControllerLambda(refreshController, null, 14))
            throw IllegalStateException("SharedFlow never completes, this call should never return.")
        }
        else -> {
            DelayHelper.delay(2000L)
            refreshController.launchMonitor()
            Unit
        }
    }
}
