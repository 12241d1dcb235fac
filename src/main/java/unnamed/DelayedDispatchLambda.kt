/*
 * Waits DispatchTiming.interval, updates src with owner, then stores owner as the primary target
 * for value 0, otherwise secondary.
 */
package unnamed

internal suspend fun unnamed.DelayedDispatchLambda(
    value: Int,
    src: e04,
    owner: TargetValue,
    store: s0,
) {
    Delays.pause(DispatchTiming.interval)
    src.update(owner)
    if (value == 0) {
        store.primaryTarget = owner
    } else {
        store.secondaryTarget = owner
    }
}
