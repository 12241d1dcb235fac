/*
 * Adjusts a fling's starting velocity, passes it to the delegate, then calls onFinished unless the
 * tracker is idle. Velocity is first clamped to the scroll range, and a positive one slows down
 * when the Hidden offset lies within slowdownDistance.
 */
package unnamed

import kotlin.math.max

class ScrollDeltaHandler(
    val scrollRange: ScrollRange,
    private val velocityTracker: FlingTracker,
    private val density: Density,
    val delegate: ScrollDelegate,
    val onFinished: () -> Unit
) : Density2 {

    override suspend fun consumeScroll(
        scope: ScopeHolder,
        initialVelocity: Float
    ): Float {
        val droid = velocityTracker.taskRunner
        val maxRange = scrollRange.maxRange()
        // coerceIn throws if maxRange is negative.
        var velocity = initialVelocity.coerceIn(-maxRange, maxRange)
        if (velocity > 0) {
            val taskState = droid.current()
            if (taskState.supports(ScrollPhase.Hidden)) {
                // Slow the fling down when it would end close to the hidden position
                val remaining = max(0f, droid.current().offsetFor(ScrollPhase.Hidden) - droid.offset())
                val edge = density.toPx(ScrollLimits.slowdownDistance)
                if (remaining < edge) {
                    // The scaling is linear: with 20px remaining of a 40px edge, velocity is
                    // halved.
                    velocity *= remaining / edge
                    val minVelocity = density.toPx(ScrollLimits.minVelocity)
                    // The floor applies only if the original fling reached minVelocity, so weak
                    // flings are never sped up.
                    if (initialVelocity >= minVelocity) {
                        velocity = max(velocity, minVelocity)
                    }
                }
            }
        }
        return try {
            delegate.scroll(scope, velocity)
        } finally {
            // Runs even when the delegate throws.
            if (!velocityTracker.isIdle())
                onFinished()
        }
    }
}
