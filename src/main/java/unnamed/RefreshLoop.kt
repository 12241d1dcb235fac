package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Runs a [FrameStep] once per frame. After a frame that left the shared value at zero,
 * waits until the observed values pass [ValueFilter] before the next frame.
 */
class RefreshLoop(
    val source: SearchResults,
    val sink: RefreshSink,
) {
    suspend fun refresh(scope: JobScope) {
        val isTriggeredRef = Ref.FloatRef()
        // Starts nonzero so the first frame runs without waiting on the filter.
        isTriggeredRef.element = 1f
        while (true) {
            val frameStep = FrameStep(source, sink, isTriggeredRef, scope, 3)
            // With a FramePolicy in the context, the loop rejects it and stops before running any
            // frame.
            if (coroutineContext[FramePolicy.Key] != null) {
                rejectFramePolicy()
                return
            }
            frameClockOf(coroutineContext).awaitFrame(frameStep)
            // Only a frame that left the shared value at zero makes the loop wait for matching
            // values.
            if (isTriggeredRef.element == 0f) {
                val values = observe(ScopeLambda(scope, 25))
                val filter = ValueFilter(2, null)
                firstMatching(values, filter)
            }
        }
    }
}
