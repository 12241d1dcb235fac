/*
 * Serves as the receiver scope and the completion continuation of one pointer-handling block on a
 * PointerModifier. await parks the block by storing its continuation and the requested pass, so it
 * can be resumed later with a PointerTimer. On completion, resumeWith removes this object from
 * outer.handlers under handlersLock and then resumes resultContinuation. Unit conversions use the
 * modifier's density and font scale.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Pointer handling coroutine of [outer]; density conversions are answered by [delegate].
 */
public class FrameAwaiter(
    val outer: PointerModifier,
    val resultContinuation: CancellableContinuation<Unit>
) : PointerScope, Continuation<Unit> {

    val delegate: PointerModifier = outer

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override val fontScale: Float
        get() = delegate.fontScale

    override val density: Float
        get() = delegate.density

    var continuation: CancellableContinuation<PointerTimer>? = null
    var priority: PointerPass = PointerPass.Main

    /**
     * Deregistration comes first, so the handler is already out of outer.handlers when the caller
     * continues.
     */
    override fun resumeWith(result: Result<Unit>) {
        synchronized(outer.handlersLock) {
            outer.handlers.remove(this)
        }
        resultContinuation.resumeWith(result)
    }

    override fun Long.toPx(): Float = with(delegate) { this@toPx.toPx() }

    override fun Long.toSize(): Long = with(delegate) { this@toSize.toSize() }

    override fun Long.toDp(): Float {
        return with(delegate) { this@toDp.toDp() }
    }

    override fun Float.dpToSp(): Long = with(delegate) { this@dpToSp.dpToSp() }

    override fun Int.toDp(): Float {
        return with(delegate) { this@toDp.toDp() }
    }

    /**
     * Divides pixels by density, so 84px at density 2.625 gives 32.
     */
    override fun Float.toDp(): Float {
        return (this / delegate.density)
    }

    override fun Float.toPx(): Float = delegate.density * this

    override fun Long.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }

    override fun Float.toSp(): Long = with(delegate) { this@toSp.toSp() }

    override fun Long.toDpSize(): Long {
        return with(delegate) { this@toDpSize.toDpSize() }
    }

    override fun Float.roundToPx(): Int = with(delegate) { this@roundToPx.roundToPx() }

    public suspend fun await(priority: PointerPass): PointerTimer {
        return suspendCancellableCoroutine { continuation ->
            this.continuation = continuation
            this.priority = priority
        }
    }

    fun getConfig(): ViewConfig = NodeUtils.requireLayoutNode(outer).viewConfiguration

    // Half of the amount by which the minimum touch target exceeds the component on each axis, packed as two floats.
    public val centerOffset: Long
        get() {
            val outer = outer
            val hitAreaSize = with(outer) {
                NodeUtils.requireLayoutNode(outer).viewConfiguration.minimumTouchTargetSize.toSize()
            }
            val componentSize = outer.size
            // The high half of hitAreaSize is read as float bits, and the high half of
            // componentSize as an int. A 48-wide target over a 40-wide component gives max(0, 48 -
            // 40) / 2 = 4, and a wider component gives 0.
            val width = Math.max(
                0.0f, Float.fromBits((hitAreaSize shr 32).toInt()) - (componentSize shr 32).toInt()
            ) / 2.0f
            val height = Math.max(
                0.0f, Float.fromBits((hitAreaSize and 0xffffffffL).toInt()) - (componentSize and 0xffffffffL).toInt()
            ) / 2.0f
            // Packs the raw float bits of width into the high 32 bits and of height into the low
            // 32 bits; the mask keeps height from spilling into the width half.
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }

    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend PointerScope.() -> T): T {
        // A non-positive timeout fails the pending await with PointerTimeoutException at once, but
        // the block still runs and a TimeoutTask is still launched.
        if (timeMillis <= 0L) {
            continuation?.resumeWith(Result.failure(PointerTimeoutException(timeMillis)))
        }
        val job = CoroutineLauncher.launch(outer.coroutineScope, null, null, TimeoutTask(timeMillis, this, null), 3)
        try {
            return block(this)
        } finally {
            // The finally block stops the timer job whether the block returns or throws.
            job.cancel(TimeoutCancellation.instance)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(timeMillis: Long, block: suspend PointerScope.() -> T): T? {
        return try {
            runWithTimeout(timeMillis, block)
        } catch (e: PointerTimeoutException) {
            null
        }
    }
}
