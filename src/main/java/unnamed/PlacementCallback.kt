package unnamed

import kotlin.jvm.internal.Ref

// Places both placeables; the second one's y is read when it is placed
class PlacementCallback(
    val first: Placeable,
    val firstX: Int,
    val firstY: Int,
    val second: Placeable,
    val secondX: Int,
    val secondY: Ref.IntRef
) : Function1<PlaceableScope, Unit> {
    /**
     * Only secondY is shared through the IntRef, so its value is taken when the callback runs, not
     * when it is built.
     */
    override fun invoke(placeableScope:PlaceableScope) {
        PlaceableScope.placeRelative(placeableScope, first, firstX, firstY)
        PlaceableScope.placeRelative(placeableScope, second, secondX, secondY.element)
    }
}
