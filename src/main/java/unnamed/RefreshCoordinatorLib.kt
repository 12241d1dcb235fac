package unnamed

import org.joda.time.DateTime

/*
 * Out of the build: RefreshCoordinator's caches and mergeAndStore, moved as they stand. Nothing in
 * the build calls them, and they need a place with lookup keys and cached data (BoundedCache,
 * PoolStore, QueryLambda, WriteLambda) that the tree does not have.
 */
private class RefreshCoordinatorLib(
    val scope: AppScope,
) {
    val cache = BoundedCache(8)
    val lowPriorityQueue = PoolStore(1)
    val highPriorityQueue = PoolStore(2)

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
