/*
 * Forwards a value to the upstream collector after a transform chosen by the collector's kind.
 * Kind 0 keeps the ItemMarker elements of a list. Kinds 1 and 2 turn a packed size into a
 * DimensionPair and drop sizes that fail their checks. Kind 3 unwraps a result or rethrows its
 * failure, and kind 14 passes on a search query. Any other kind emits nothing, and each branch
 * casts the value to the type it expects, so a mismatched value throws ClassCastException.
 */
package unnamed

import kotlin.math.roundToInt

/*
 * The cases of SwitchingFlowCollector.emit moved out of the build as they stand (kinds 0 to 3 and
 * 14): library code (list filter, Coil size mappings, DataStore result handling) and the place
 * search query, which nothing in the build reaches. Not compiled (excluded-sources.txt).
 */
suspend fun SwitchingFlowCollector.emitMovedCases(value: Any?) {
        when (kind) {
            0 -> {
                val causes = (value as ItemsHolder).items
                val causesCopy = ArrayList<Any?>()

                // A fresh list is built, so the holder's items are never changed; order is kept
                // and every non-marker element, nulls included, is dropped, so [marker, "x",
                // marker] emits two markers.
                for (it in causes) {
                    if (it is ItemMarker) {
                        causesCopy.add(it)
                    }
                }

                upstream.emit(value = causesCopy)
            }

            1 -> {
                val packedSize = (value as Size2).packedValue
                val size: DimensionPair? =
                    // packed value of an unspecified size
                    if (packedSize == 9205357640488583168L) {
                        DimensionPair.unspecified
                    } else if (Size2.getHeight(packedSize) >= 0.5 && Size2.getWidth(packedSize) >= 0.5) {
                        val height = Size2.getHeight(packedSize)
                        val width = Size2.getWidth(packedSize)
                        // An infinite side keeps the pair but becomes
                        // DimensionConstants.unspecifiedDimension; only finite sides are rounded
                        // to pixels.
                        DimensionPair(
                            height = if (height.isFinite()) PixelDimension(Size2.getHeight(packedSize).roundToInt()) else
                                DimensionConstants.unspecifiedDimension,
                            width = if (width.isFinite()) PixelDimension(Size2.getWidth(packedSize).roundToInt()) else
                                DimensionConstants.unspecifiedDimension
                        )
                    } else {
                        null
                    }

                if (size != null) upstream.emit(size)
            }

            2 -> {
                val packedSize = (value as PackedSizeValue).packedValue
                // decode the bit layout of both packed bounds and skip when either field holds 1
                val focus = (packedSize and 3L).toInt()
                val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                val firstIsOne = (((packedSize shr 33).toInt() and ((1 shl (shift + 13)) - 1)) - 1) == 0
                val secondIsOne = ((((1 shl (18 - shift)) - 1) and (packedSize shr (shift + 46)).toInt()) - 1) == 0
                val size: DimensionPair? =
                    if (
                        !(firstIsOne or secondIsOne)
                    ) {
                        DimensionPair(
                            height = if (PackedSizeValue.hasHeight(packedSize)) PixelDimension(PackedSizeValue.heightOf(packedSize)) else
                                DimensionConstants.unspecifiedDimension,
                            width = if (PackedSizeValue.hasWidth(packedSize)) PixelDimension(PackedSizeValue.widthOf(packedSize)) else
                                DimensionConstants.unspecifiedDimension
                        )
                    } else {
                        null
                    }

                if (size != null) upstream.emit(size)
            }

            3 -> {
                when (val result = value as ResultValue) {
                    is FailureResult -> {
                        // A failure ends collection by throwing its stored exception out of emit
                        // instead of emitting anything.
                        throw result.exception
                    }

                    is SuccessResult -> {
                        upstream.emit(result.value)
                    }

                    else -> {
                        // Any other result shape fails through Assertions: the three error kinds
                        // with a fixed message, anything else through Assertions.unexpected.
                        if ((result is ErrorKind) or
                            (result is ErrorKindTwo) or
                            (result is ErrorKindThree)
                        ) {
                            Assertions.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        } else {
                            Assertions.unexpected()
                        }
                    }
                }
            }

            // Every state emits its query, so an unchanged query is sent again each time.
            14 -> upstream.emit(
                value = (value as PlaceSearchUiState).query
            )

        }
}
