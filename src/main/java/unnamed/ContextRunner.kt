/*
 * Runs a request under a new JobImpl whose parent is the request's parent, tied to the calling
 * coroutine's job. It then suspends until the launched task returns a result.
 */
package unnamed

import kotlin.coroutines.coroutineContext

abstract class ContextRunner {
    companion object {
        @JvmStatic
        suspend fun runInContext(scope: ExecutionScope, request: RequestContext): Any? {
            val parent = request.parent
            val job = JobImpl(parent)
            // The launched task runs in the scope's base context combined with the new job.
            val context = scope.baseContext() + job + ContextDefaults.element
            val parentJob = coroutineContext[JobKey] as ParentJob?

            // Cancel the job together with the calling coroutine's job
            if (parentJob != null) {
                val cleanupHandle1 = parentJob.invokeOnCompletion(true, true, CancelHandler(job, 9))
                job.invokeOnCompletion(CancelHandler(cleanupHandle1, 8))
            }

            val deferred = CoroutineLauncher.launch(
                scope,
                context + ContextWrapper(context),
                ResumableTaskLambda(scope, request, null, 8),
                2
            )
            // Suspends the caller until the task finishes, then returns its value.
            return deferred.await()
        }
    }
}
