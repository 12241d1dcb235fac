/*
 * A node that tracks a packed size in currentOffset. When that size shrinks along the scroll axis
 * while the provider's anchor rested in place, it launches a decay animation toward the amount it
 * shrank by. onFlingVelocity stores each new size and makes that decision, and launchAnimation
 * starts an AnimationBlock coroutine. isNearAnchor and computeAnimatedOffset measure an anchor's
 * remaining delta through the spec's calculateDelta. computeAnimationDelta picks an anchor from
 * the registered requests, or the provider's anchor while an animation is pending, and returns the
 * delta on the axis. The running and pending flags block a new launch.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SwipeAnchorNode(
    var orientation: Orientation,
    val dragSource: DragSource,
    var reverseDirection: Boolean,
    var decaySpec: DecaySpec?,
    val anchorsProvider: AnchorBoundsProvider,
) : ModifierNode(), DraggableNode, NestedScrollConnection {
    val anchorList = AnchorList(7)

    // -1 marks a size that has not been measured yet
    var currentOffset = -1L
    var isAnimationRunning = false
    var isAnimationPending = false

    override fun isNestedScrollEnabled() = false

    override fun onFlingVelocity(velocity: Long) {
        // Read before the field is overwritten, so this is the previous size, or 0 if none was
        // measured yet.
        val currentOffset = getOffsetOrZero()

        this.currentOffset = velocity

        // Sizes are packed as two ints: x in the high half, y in the low half
        val isPotentialDelta = when (orientation) {
            // True only when the new size is smaller than the previous one on the axis. On the
            // first measurement the previous size reads as 0, so nothing happens.
            Orientation.Horizontal -> (velocity shr 32).toInt() < (currentOffset shr 32).toInt()
            Orientation.Vertical -> (velocity and 0xffffffffL).toInt() < (currentOffset and 0xffffffffL).toInt()
        }

        if (isPotentialDelta) {
            val nearestAnchor = anchorsProvider.invoke() as AnchorBounds?

            val velocityOffset = if (reverseDirection) {
                // With reverseDirection the shift is zero. Otherwise it is the shrink on the axis,
                // packed into that axis's half. For example, a vertical change from 2000 to 1500
                // gives 500 in the low half.
                0L
            } else if (orientation == Orientation.Vertical) {
                ((currentOffset and 0xffffffffL).toInt() - (velocity and 0xffffffffL).toInt()).toLong() and 0xffffffffL
            } else {
                ((currentOffset shr 32).toInt() - (velocity shr 32).toInt()).toLong() shl 32
            }

            // Proceeds only if no animation is running or pending and the anchor was near when
            // measured against the previous size.
            if (nearestAnchor != null &&
                !isAnimationRunning &&
                !isAnimationPending &&
                isNearAnchor(nearestAnchor, currentOffset)
            ) {
                // Measured against the new size, shifted by the shrink. If the anchor is now off
                // by more than 0.5, pending is raised before launching, so computeAnimationDelta
                // can fall back to the provider's anchor.
                if (!isNearAnchor(nearestAnchor, offset = velocityOffset)) {
                    isAnimationPending = true

                    launchAnimation(velocityOffset)
                }
            }
        }
    }

    fun launchAnimation(target: Long) {
        // Both this value and the state below resolve the spec the same way: decaySpec if set,
        // else the default read through currentLocal.
        val offsetCalculator = decaySpec ?: currentLocal(DefaultSpecs.defaultDecay)

        // Only logs; the new animation is still launched.
        if (isAnimationRunning) {
            Logger2.warn("launchAnimation called when previous animation was running")
        }

        val animationState = ScrollAnimationState(
            (decaySpec ?: currentLocal(DefaultSpecs.defaultDecay)).animationSpec
        )

        // UNDISPATCHED runs the block in the caller's thread up to its first suspension before
        // launch returns.
        coroutineScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = AnimationBlock(this, animationState, offsetCalculator, target, null),
        )
    }

    fun isNearAnchor(
        bounds: AnchorBounds,
        velocity: Long = getOffsetOrZero(),
        offset: Long = 0L,
    ): Boolean {
        val animatedOffset = computeAnimatedOffset(bounds, velocity, offset)
        // Near means both float halves of the packed delta are within 0.5 in absolute value.
        // computeAnimatedOffset always puts 0f in the off-axis half, so only the axis half can
        // fail.
        return abs(Float.fromBits((animatedOffset shr 32).toInt())) <= 0.5f &&
            abs(Float.fromBits((animatedOffset and 0xffffffffL).toInt())) <= 0.5f
    }

    /**
     * The -1 marker, compared with PackedSize.areEqual, maps to 0, so callers never see the
     * marker.
     */
    fun getOffsetOrZero(): Long = if (PackedSize.areEqual(currentOffset, -1L)) 0L else currentOffset

    fun computeAnimatedOffset(
        bounds: AnchorBounds,
        velocity: Long,
        offset: Long,
    ): Long {
        // The container size comes from the velocity argument, while the anchor edge is shifted by
        // the offset argument on the same axis.
        val containerSize = toFloatSize(velocity)
        return when (orientation) {
            Orientation.Horizontal -> {
                val spec = decaySpec ?: currentLocal(DefaultSpecs.defaultDecay)
                val left = bounds.left
                // Takes the anchor's left edge minus offset's x, its width and the container
                // width. The resulting float bits go into the high half with 0f below.
                val delta = spec.calculateDelta(
                    left - (offset shr 32).toInt(),
                    bounds.right - left,
                    Float.fromBits((containerSize shr 32).toInt()),
                )
                (delta.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            }
            Orientation.Vertical -> {
                val spec = decaySpec ?: currentLocal(DefaultSpecs.defaultDecay)
                val top = bounds.top
                // The same as horizontal, using top, height and the container height; the delta
                // lands in the low half.
                val delta = spec.calculateDelta(
                    top - (offset and 0xffffffffL).toInt(),
                    bounds.bottom - top,
                    Float.fromBits((containerSize and 0xffffffffL).toInt()),
                )
                (0f.toRawBits().toLong() shl 32) or (delta.toRawBits().toLong() and 0xffffffffL)
            }
        }
    }

    fun computeAnimationDelta(
        spec: DecaySpec,
        velocity: Long,
    ): Float {
        // Read once; it supplies the container size for the final delta, while each request is
        // checked against a fresh read.
        val offset = getOffsetOrZero()

        val vector = anchorList.vector as ItemVector
        var index = vector.size - 1
        // When size exceeds the backing array's length, the walk is skipped and no request is
        // used.
        val content = vector.content
        var target: AnchorBounds? = null

        // Walk the requests from the newest one and stop at the first that no longer fits
        if (index < content.size) {
            while (index >= 0) {
                // Requests whose bounds are null are skipped. Each fitting bounds replaces target,
                // so the oldest of the newest run of fitting requests wins. The first oversized
                // one is kept only if nothing fit before it. For example, oldest to newest A fits,
                // B is too big, C fits, D fits: D then C are taken, B stops the walk, and C is the
                // result.
                val bounds = (content[index] as AnchorRequest).currentBounds.invoke() as AnchorBounds?
                if (bounds != null) {
                    val boundsSize = bounds.size()
                    val containerSize = toFloatSize(getOffsetOrZero())
                    val comparison = when (orientation) {
                        Orientation.Horizontal -> Float.fromBits((boundsSize shr 32).toInt())
                            .compareTo(Float.fromBits((containerSize shr 32).toInt()))
                        Orientation.Vertical -> Float.fromBits((boundsSize and 0xffffffffL).toInt())
                            .compareTo(Float.fromBits((containerSize and 0xffffffffL).toInt()))
                    }
                    if (comparison > 0) {
                        if (target == null) {
                            target = bounds
                        }
                        break
                    }
                    target = bounds
                }
                index--
            }
        }

        if (target == null) {
            // Without a request anchor, the provider's anchor is used only while an animation is
            // pending; otherwise the delta is 0f.
            val pendingAnchor = if (isAnimationPending) anchorsProvider.invoke() as AnchorBounds? else null
            if (pendingAnchor == null) {
                return 0f
            }
            target = pendingAnchor
        }

        val containerSize = toFloatSize(offset)
        return when (orientation) {
            Orientation.Horizontal -> {
                val left = target.left
                // Subtracts the velocity argument's x from the anchor edge, with the anchor width
                // and the container width from the size read at entry.
                spec.calculateDelta(
                    left - (velocity shr 32).toInt(),
                    target.right - left,
                    Float.fromBits((containerSize shr 32).toInt()),
                )
            }
            Orientation.Vertical -> {
                val top = target.top
                spec.calculateDelta(
                    top - (velocity and 0xffffffffL).toInt(),
                    target.bottom - top,
                    Float.fromBits((containerSize and 0xffffffffL).toInt()),
                )
            }
        }
    }
}
