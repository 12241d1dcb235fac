package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The task a refresh worker runs on the main thread when its place is gone (BackgroundTask mode 2
 * as kind 4, DispatchLambda as kind 5). The compiled lambda captures nothing (no worker, context or
 * place), so there is no app state for it to act on.
 */
class MainLambda(val arity: Int, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(arity: Int, kind: Int) : this(arity, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {}
}
