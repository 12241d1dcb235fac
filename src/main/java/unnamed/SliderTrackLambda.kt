/*
 * Draws a slider track in three stages: the segment after the thumb, the segment before it, and
 * the tick marks. It works out the thumb's position along the main axis, which is the width when
 * horizontal and the height when vertical, and keeps a gap of half the thumb plus the gap value
 * clear on each side of it. The segment after the thumb uses trackColor and may end with a stop
 * indicator drawn by onThumbDraw. The segment before the thumb uses remainderColor. Ticks inside
 * the gap are skipped, and the rest are coloured by whether they fall before the gap. In
 * right-to-left horizontal layout, x positions are mirrored against the total width.
 */
package unnamed

import kotlin.Float
import kotlin.Long
import kotlin.Unit

class SliderTrackLambda(
    val params: SliderParams,
    val trackColor: Long,
    val remainderColor: Long,
    val tickOutsideColor: Long,
    val tickInsideColor: Long,
    val gap: Float,
    val trackPadding: Float,
    val onThumbDraw: ((DrawScope, OffsetValue) -> Unit)?,
    val onTickDraw: (DrawScope, OffsetValue, Color) -> Unit,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // When this check reports the corner as unspecified, the radius is half the track
        // thickness: a horizontal 200 by 16 track gets 8.
        val cornerUnspecified = Dp.isEqual(Float.NaN, Float.NaN)
        // Packed sizes and offsets keep x/width in the high 32 bits and y/height in the low 32 bits.
        val cornerRadius = if (cornerUnspecified) {
            (if (params.orientation == Orientation.Vertical) {
                Float.fromBits((drawScope.size() shr 32).toInt())
            } else {
                Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
            }) / 2.0f
        } else {
            drawScope.toPx(Float.NaN)
        }
        val tickFractions = params.tickFractions
        // The value from thumbWidthPx is used as the thumb's fraction along the track, between the
        // first and last tick fractions.
        val fraction = params.thumbWidthPx()
        val startThumbWidth = drawScope.toDp(0)
        val startThumbHeight = drawScope.toDp(0)
        val thumbWidth = drawScope.toDp(params.tickStart.value())
        val thumbHeight = drawScope.toDp(params.tickEnd.value())
        val cornerRadiusDp = drawScope.toDp(cornerRadius)
        val orientation = params.orientation
        val isVertical = orientation == Orientation.Vertical
        val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
        val inverseTrackLayout = isRtl && !isVertical
        // The corner radius, converted back to pixels, sets how far the thumb and the ticks stay
        // from each end of the track.
        val inset = drawScope.toPx(cornerRadiusDp)
        // Takes the length along the main axis: the low 32 bits (height) when vertical and the
        // high 32 bits (width) when horizontal.
        val trackLength = Float.fromBits(
            (if (isVertical) drawScope.size() and 0xffffffffL else drawScope.size() shr 32).toInt()
        )
        if (0.0f != tickFractions.firstOrNull() && 0.0f != tickFractions.lastOrNull()) {
        }
        val thumbAtEdge = fraction == tickFractions.firstOrNull() || fraction == tickFractions.lastOrNull()
        // With no ticks, or with the thumb on the first or last tick, the whole length is used;
        // otherwise the thumb moves between the insets, so length 200, inset 8 and fraction 0.25
        // give 184 * 0.25 + 8 = 54.
        val thumbPosition = if (tickFractions.isEmpty() || thumbAtEdge) {
            TrackMath.interpolate(trackLength, 0.0f, fraction, 0.0f)
        } else {
            (trackLength - 0.0f - inset * 2.0f) * fraction + 0.0f + inset
        }

        val paddingPx = drawScope.toPx(trackPadding)
        // The gap is only reserved when it is positive: a 4 px gap with a 20 px thumb gives 4 + 10
        // = 14 px on each side of the thumb.
        val gapOffset = if (Dp.compare(gap, 0.0f) > 0) {
            val halfThumb: Float
            val gapPx: Float
            if (isVertical) {
                drawScope.toPx(startThumbHeight)
                drawScope.toPx(gap)
                halfThumb = drawScope.toPx(thumbHeight) / 2.0f
                gapPx = drawScope.toPx(gap)
            } else {
                drawScope.toPx(startThumbWidth)
                drawScope.toPx(gap)
                halfThumb = drawScope.toPx(thumbWidth) / 2.0f
                gapPx = drawScope.toPx(gap)
            }
            gapPx + halfThumb
        } else {
            0.0f
        }

        val center = drawScope.center()
        Float.fromBits((if (isVertical) center and 0xffffffffL else center shr 32).toInt())

        val stopIndicator = onThumbDraw
        // The far segment is drawn only if room is left between the gap's far edge and the end
        // inset; for example 100 + 14 = 114 is less than 200 - 8, so it is drawn.
        if (thumbPosition < trackLength - gapOffset - inset) {
            // In right-to-left layout the start and end corner radii swap, because the segment is
            // drawn mirrored.
            val startCorner = if (inverseTrackLayout) inset else paddingPx
            val endCorner = if (inverseTrackLayout) paddingPx else inset
            val segmentStart = thumbPosition + gapOffset
            val segmentLength = trackLength - segmentStart
            // Vertical tracks start this segment at y equal to segmentStart; right-to-left tracks
            // start it at x 0, because the part after the thumb is on the left; left-to-right
            // tracks start it at x equal to segmentStart.
            val topLeft = if (isVertical) {
                (0.0f.toRawBits().toLong() shl 32) or (segmentStart.toRawBits().toLong() and 0xffffffffL)
            } else if (isRtl) {
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                (segmentStart.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            }
            val segmentSize = if (isVertical) {
                val width = Float.fromBits((drawScope.size() shr 32).toInt())
                (width.toRawBits().toLong() shl 32) or (segmentLength.toRawBits().toLong() and 0xffffffffL)
            } else if (isRtl) {
                // Total width minus segmentStart equals segmentLength, because trackLength is the
                // width when horizontal.
                val width = Float.fromBits((drawScope.size() shr 32).toInt()) - segmentStart
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            } else {
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                (segmentLength.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            }
            KM3Widget.drawTrackSegment(
                drawScope,
                orientation,
                topLeft,
                segmentSize,
                this.trackColor,
                startCorner,
                endCorner,
            )
            // The stop indicator sits at the end inset on the main axis, which in right-to-left
            // layout is x equal to inset, and centred on the cross axis.
            val stopPosition = if (isVertical) {
                val x = Float.fromBits((drawScope.center() shr 32).toInt())
                (x.toRawBits().toLong() shl 32) or ((trackLength - inset).toRawBits().toLong() and 0xffffffffL)
            } else if (isRtl) {
                val y = Float.fromBits((drawScope.center() and 0xffffffffL).toInt())
                (inset.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            } else {
                val y = Float.fromBits((drawScope.center() and 0xffffffffL).toInt())
                ((trackLength - inset).toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            }
            if (stopIndicator != null) {
                stopIndicator.invoke(drawScope, OffsetValue(stopPosition))
            }
        }

        // The segment before the thumb stops at the near edge of the gap: 100 - 14 = 86.
        val activeEnd = thumbPosition - gapOffset
        val activeStartCorner = if (!inverseTrackLayout) inset else paddingPx
        val activeEndCorner = if (inverseTrackLayout) inset else paddingPx

        val activeLength =
            if (inverseTrackLayout) {
                activeEnd
            } else {
                activeEnd - 0.0f
            }

        // Skipped when the segment would be no longer than its start corner radius, for example
        // when the thumb is close to the start.
        if (activeLength > activeStartCorner) {
            val activeTopLeft = if (isVertical) {
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else if (isRtl) {
                // Mirrors the segment so that in right-to-left layout it ends at the right edge of
                // the track.
                val x = Float.fromBits((drawScope.size() shr 32).toInt()) - activeEnd
                (x.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            }

            val activeSize = if (isVertical) {
                val width = Float.fromBits((drawScope.size() shr 32).toInt())
                (width.toRawBits().toLong() shl 32) or (activeLength.toRawBits().toLong() and 0xffffffffL)
            } else if (isRtl) {
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                (activeEnd.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            } else {
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                (activeLength.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            }

            KM3Widget.drawTrackSegment(
                drawScope,
                orientation,
                activeTopLeft,
                activeSize,
                this.remainderColor,
                activeStartCorner,
                activeEndCorner
            )
        }

        // Ticks are spread between the two insets, the same range the thumb moves in when it is
        // not on an edge tick.
        val firstTick = 0.0f + inset
        val lastTick = trackLength - inset
        val gapStart = thumbPosition - gapOffset
        val gapEnd = thumbPosition + gapOffset

        tickFractions.forEachIndexed { index, tick ->
            if (stopIndicator == null || index != tickFractions.size - 1) {
                val tickPosition = MathHelpers.lerp(firstTick, lastTick, tick)
                // Ticks inside the thumb gap are skipped: with inset 8 on a 200 px track, tick 0.5
                // lands at 100, which lies within 86 to 114.
                if (!(tickPosition >= gapStart) || !(tickPosition <= gapEnd)) {
                    val tickOffset = if (isVertical) {
                        val x = Float.fromBits((drawScope.center() shr 32).toInt())
                        (x.toRawBits().toLong() shl 32) or (tickPosition.toRawBits().toLong() and 0xffffffffL)
                    } else if (isRtl) {
                        val x = Float.fromBits((drawScope.size() shr 32).toInt()) - tickPosition
                        val y = Float.fromBits((drawScope.center() and 0xffffffffL).toInt())
                        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    } else {
                        val y = Float.fromBits((drawScope.center() and 0xffffffffL).toInt())
                        (tickPosition.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    }
                    // The test uses the position before mirroring, so in right-to-left layout too
                    // a tick counts as inside when it lies before the gap.
                    val color = if (tickPosition >= 0.0f && tickPosition <= activeEnd) this.tickInsideColor else this.tickOutsideColor
                    onTickDraw.invoke(drawScope, OffsetValue(tickOffset), Color(color))
                }
            }
        }
    }
}
