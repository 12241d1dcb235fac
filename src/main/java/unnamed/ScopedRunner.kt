/*
 * Runs a block under a fresh child Job parented to the request's current execution job, and
 * completes that child with the owner's outcome if the owner's job finishes first.
 */
package unnamed

import kotlinx.coroutines.Job

suspend fun ScopeHolder.runScoped(request: ScopedRequest, block: suspend () -> Unit) {
    val child = Job(request.executionJob)
    // Throws NullPointerException if the owner's context has no Job.
    val parentJob = owner.coroutineContext[Job]!!
    // Ties the child job to the owner's job until the child completes
    val disposable = parentJob.invokeOnCompletion { cause ->
        if (cause == null) child.complete() else child.completeExceptionally(cause)
    }
    // When the child finishes, the handler on the owner's job is removed so it does not outlive
    // the child.
    child.invokeOnCompletion { disposable.dispose() }
    try {
        request.executionJob = child
        block()
    } catch (e: Throwable) {
        child.completeExceptionally(e)
        throw e
    } finally {
        // After completeExceptionally this call has no effect, because a Job completes only once.
        child.complete()
    }
}
