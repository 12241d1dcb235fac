package unnamed

/**
 * The selected place's store: awaitIdle clears the selection, scheduleRetry marks a place selected
 * (mergeAndStore and the caches stand in RefreshCoordinatorLib.kt, out of the build).
 */
class RefreshCoordinator(
    val scope: AppScope,
) {
    suspend fun awaitIdle() {
        BlockingRunner.performBlocking(scope, false, true, StatementLambda(23))
    }

    suspend fun scheduleRetry(attempt: Int, isHighPriority: Boolean) {
        // A retry update always runs after the awaitIdle statement.
        awaitIdle()
        BlockingRunner.performBlocking(scope, false, true, UpdateLambda(attempt, isHighPriority))
    }
}
