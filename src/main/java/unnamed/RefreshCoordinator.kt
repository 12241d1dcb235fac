package unnamed

import org.joda.time.DateTime

class RefreshCoordinator(
    val scope: AppScope,
) {
    val cache = BoundedCache(8)
    val lowPriorityQueue = PoolStore(1)
    val highPriorityQueue = PoolStore(2)

    suspend fun awaitIdle() {
        BlockingRunner.perform(scope, false, true, StatementLambda(23))
    }

    suspend fun scheduleRetry(attempt: Int, isHighPriority: Boolean) {
        // A retry update always runs after the awaitIdle statement.
        awaitIdle()
        BlockingRunner.perform(scope, false, true, UpdateLambda(attempt, isHighPriority))
    }

    suspend fun mergeAndStore(place: Place, isHighPriority: Boolean) {
        // High-priority merges run the awaitIdle statement before the lookup; low-priority merges
        // go straight to it.
        if (isHighPriority) awaitIdle()
        val existing = BlockingRunner.perform(
            scope, true, false, QueryLambda(12, place.lookupKey, place.lookupSubKey)
        ) as Place?
        if (existing == null) {
            // No stored place matches the key and sub-key, so the incoming place is written
            // unchanged.
            BlockingRunner.perform(scope, false, true, WriteLambda(this, place, 0))
        } else {
            // Keeps the stored id and creation time, merges the flags and clears the cached data
            val merged = place.copy(
                id = existing.id,
                isFlagged = existing.isFlagged || place.isFlagged,
                isMarked = existing.isMarked || place.isMarked,
                customValue = place.customValue ?: existing.customValue,
                cachedData = null,
                createdAt = existing.createdAt,
                updatedAt = DateTime().millis
            )
            BlockingRunner.perform(scope, false, true, WriteLambda(this, merged, 1))
        }
    }
}
