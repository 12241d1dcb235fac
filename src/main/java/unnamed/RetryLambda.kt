/*
 * Holds two suspend routines. runSwipeRetry runs an anchor update under the node's mutex and
 * always resets the node's flags and closes its channel afterwards. loadWeatherRetry moves the
 * queue screen state from loading to no-place, failed or loaded through compare-and-set loops, and
 * holds the loading state for at least minLoadingMillis.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun runSwipeRetry(
    scope: CoroutineScopeData,
    node: SwipeAnchorNode,
    target: SwipeTarget,
    decay: DecaySpec,
    l: Long
) {
    var channel = node.channel
    val data = JobLookup.jobOf(scope.context())
    // Kept so finally can hand a cancellation cause to close. On success or any other exception it
    // stays null.
    var cancellationException: CancellationException? = null
    try {
        node.active = true
        node.mutex.mutate(Dispatchers2.Default, UpdateLocationLambda(target, node, decay, l, data, null))
        channel.flush()
    } catch (ce: CancellationException) {
        cancellationException = ce
        throw ce
    } finally {
        // Runs on every exit, so active is true only while the update runs and pending is always
        // cleared.
        node.active = false
        channel.close(cancellationException)
        node.pending = false
    }
}

internal suspend fun loadWeatherRetry(queue: QueueState, place: Place?) {
    val m = queue.uiState
    while (true) {
        val value = m.value
        val state = value as QueueScreenState
        if (m.compareAndSet(value, state.copyWith(LoadingStatus, null, 0L, 30))) {
            break
        }
    }
    // A null place ends at NoPlaceStatus at once, with no minimum loading wait.
    if (place == null) {
        val m2 = queue.uiState
        while (true) {
            val value2 = m2.value
            val state = value2 as QueueScreenState
            if (m2.compareAndSet(value2, state.copyWith(NoPlaceStatus, null, 0L, 28))) {
                return
            }
        }
    } else {
        val currentTimeMillis = System.currentTimeMillis()
        val b = queue.repository.load(place, 12)
        if (b.exceptionOrNull() != null) {
            val currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis
            // Pads loading to minLoadingMillis. With a 500 ms minimum and a 120 ms load, it waits
            // 380 ms before showing the failure, while a load that already took longer does not
            // wait.
            if (currentTimeMillis2 < queue.minLoadingMillis) {
                Delays.delayMillis(queue.minLoadingMillis - currentTimeMillis2)
            }
            val m4 = queue.uiState
            while (true) {
                val value4 = m4.value
                val state = value4 as QueueScreenState
                if (m4.compareAndSet(value4, state.copyWith(FailedStatus, null, 0L, 28))) {
                    return
                }
            }
        }
        // Only reached on success, because the failure path returns, so getOrThrow does not throw
        // here.
        val forecast = b.getOrThrow()
        val currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis
        if (currentTimeMillis3 < queue.minLoadingMillis) {
            Delays.delayMillis(queue.minLoadingMillis - currentTimeMillis3)
        }
        val m3 = queue.uiState
        while (true) {
            val value3 = m3.value
            val state = value3 as QueueScreenState
            if (m3.compareAndSet(value3, state.copyWith(LoadedStatus(forecast), null, 0L, 28))) {
                break
            }
        }
        // The follow-up starts only after LoadedStatus is set, because the failure and no-place
        // paths return first.
        Launchers.launch(CoroutineScope2.scopeOf(queue), queue.workContext, null, QueueFollowUpLambda(queue, null, 2), 2)
    }
}
