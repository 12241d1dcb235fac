/*
 * Waits for a whole set of jobs to complete. awaitAll starts each job and registers one AwaitNode
 * completion handler per job, all bound to a single cancellable continuation. It then gives every
 * node the shared AwaitNodes disposer. The volatile count starts at the number of jobs and is
 * reachable through the companion's atomic field updater.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AllJobsAwaiter(val jobs: Array<AwaitableJob>) {

    /**
     * Number of jobs not yet completed; an empty jobs array starts it at zero.
     */
    @Volatile
    private var `notCompletedCount$volatile`: Int = jobs.size

    suspend fun awaitAll(): Any? = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = ResumableContinuation(1, uCont.intercepted())
        cont.initCancellability()
        val nodes = Array(jobs.size) { i ->
            val job = jobs[i]
            job.start()
            AwaitNode(this, cont).also { node ->
                node.handle = job.invokeOnCompletion(true, node)
            }
        }
        val disposer = AwaitNodes(nodes)

        // now set disposer to all nodes
        for (node in nodes) {
            // The disposer is stored only after every handler is registered, so it covers all of
            // them.
            UnsafeAccess.UNSAFE.putObjectVolatile(node, AwaitNode.DISPOSER_OFFSET, disposer)
        }
        // make sure all nodes get disposed when cancellation occurs
        if (cont.currentState() !is PendingState) disposer.dispose() else cont.invokeOnCancellation(disposer)
        cont.resultOrSuspend()
    }

    companion object {
        /**
         * The updater finds the field by its literal name and needs it to stay a volatile Int, so
         * renaming or retyping the field fails at class initialization.
         */
        @JvmField
        val notCompletedCountUpdated: AtomicIntegerFieldUpdater<AllJobsAwaiter> =
            AtomicIntegerFieldUpdater.newUpdater(AllJobsAwaiter::class.java, "notCompletedCount\$volatile")
    }
}
