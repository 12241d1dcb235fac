/*
 * Top-level suspend helpers for forecast loading. collectAll feeds one flow into a
 * ForecastCollector, and a shared countdown lets the last finisher call save(null). checkCalls
 * refreshes the repository when either update check passes; otherwise it stamps the UI state with
 * the current time. launchFetches starts five async tasks and awaits them together.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * With counter started at 3 for three flows, only the third decrement reaches zero, whether each
 * collect ends normally or by exception.
 */
suspend fun collectAll(gs: Array<out Flow<Any?>>, index: Int, counter: AtomicInteger, x: ForecastSource) {
    try {
        gs[index].collect(ForecastCollector(x, index))
    } finally {
        // The last collector to finish closes the source
        if (counter.decrementAndGet() == 0) {
            x.save(null)
        }
    }
}

suspend fun checkCalls(qm: ForecastRepository, un: Place) {
    val storedTheme = qm.preferences.getTheme()
    // A passing check refreshes and returns, so the second check runs only when this one fails.
    if (CheckUtils.shouldUpdate(un.id, "one call", qm.application, 12, WeatherProvider.valueOf(storedTheme))) {
        ForecastRepository.refresh(qm, un, 2)
        return
    }
    if (CheckUtils.shouldUpdate(un.id, "api_log_key_air_pollution", qm.application, 12, WeatherProvider.valueOf(storedTheme))) {
        ForecastRepository.refresh(qm, un, 2)
        return
    }
    // Neither check passed: record the current time in the state, retrying until the swap succeeds
    val state = qm.uiState
    while (true) {
        val value = state.value
        // compareAndSet fails if another writer replaced value after it was read, so the loop
        // rereads and copies the newer state.
        if (state.compareAndSet(value, ForecastUiState.copy(value, null, null, System.currentTimeMillis(), 15))) {
            break
        }
    }
}

/**
 * The four FetchCoroutine tasks differ only in their last argument, and awaitAll suspends until
 * all five finish.
 */
suspend fun launchFetches(index: Int, livedata: ChannelController, lc: NodeKey, iz: CoroutineScope): Any =
    DeferredGroup(arrayOf(CoroutineLauncher.async(iz, null, FetchCoroutine(lc, livedata, index, null, 2), 3), CoroutineLauncher.async(iz, null, FetchCoroutine(lc, livedata, index, null, 1), 3), CoroutineLauncher.async(iz, null, FetchCoroutine(lc, livedata, index, null, 3), 3), CoroutineLauncher.async(iz, null, FetchCoroutine(lc, livedata, index, null, 0), 3), CoroutineLauncher.async(iz, null, WorkerTaskCoroutine(index, livedata, lc, null), 3))).awaitAll()

suspend fun loadPlace(index: Int, kp: PlacesPickerHolder, d: MutableBooleanState) {
    d.setValue(kp.places.getPlace(index))
}
