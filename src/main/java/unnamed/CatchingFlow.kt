package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Flow wrapper around [upstream]: in mode 0 [handler] runs after the upstream completes
 * (or observes its failure before it is rethrown); in any other mode [handler] runs only
 * when collecting the upstream fails.
 */
class CatchingFlow<T>(
    val upstream: Flow<T>,
    val handler: suspend FlowCollector<T>.(Throwable?) -> Unit,
    /** 0 selects completion handling, any other value failure handling */
    val mode: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            0 -> collectThenComplete(collector)
            else -> collectCatching(collector)
        }
    }

    /**
     * The handler runs with null only after the upstream completes normally. On failure it sees
     * the error wrapped in AbortFlowException, and the original exception is still rethrown.
     */
    private suspend fun collectThenComplete(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // Give the handler a chance to observe the failure, then rethrow it.
            invokeSafely(AbortFlowException(e), handler, e)
            throw e
        }

        val safeCollector = ReleasableCollector(collector, coroutineContext)
        try {
            safeCollector.handler(null)
        } finally {
            // Released in finally, so the wrapper is released even when the handler throws.
            safeCollector.releaseIntercepted()
        }
    }

    private suspend fun collectCatching(collector: FlowCollector<T>) {
        // The failure is returned rather than thrown. Null means normal completion, and then the
        // handler is skipped.
        val throwable = innerCollectLatest(upstream, collector)
        if (throwable != null) {
            collector.handler(throwable)
        }
    }
}
