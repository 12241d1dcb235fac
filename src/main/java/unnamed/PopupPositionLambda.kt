/*
 * Zero-argument callback that asks the owner's position provider for a popup position and writes
 * the returned Long into result for the caller to read.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PopupPositionLambda(val result: Ref.LongRef, val owner : PopupLayoutHost, val bounds: PixelBounds, val anchorOffset : Long, val popupSize : Long) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        result.element = owner.positionProvider.calculatePosition(bounds, anchorOffset, owner.parentLayoutDirection, popupSize)
    }
}
