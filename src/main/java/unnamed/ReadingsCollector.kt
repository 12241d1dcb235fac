/*
 * Supplies suspend blocks for launching in a coroutine scope: two start animations toward a target
 * value, and one drives a tile observer every frame.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

object ReadingsCollector {

    fun animateHost(
        host: AnimatableHost,
        value: Float,
        target: AnimatableTarget
    ): suspend CoroutineScope.() -> Unit = {
        host.animate(value, target)
    }

    fun animateFill(
        filler: Filler,
        value: Float,
        spec: FillSpec
    ): suspend CoroutineScope.() -> Unit = {
        (filler.animator as FillAnimatable).animateTo(value, spec)
    }

    // Runs the tile observer once per frame until the scope is cancelled.
    fun frameLoop(holder: TileHolder): suspend CoroutineScope.() -> Unit = {
        val scale = FrameTiming.durationScale(coroutineContext)
        while (isActive) {
            // A new TileObserver is built each frame, and each one reuses the duration scale read
            // once before the loop.
            withFrameNanos(TileObserver(holder, scale, 4))
        }
    }
}
