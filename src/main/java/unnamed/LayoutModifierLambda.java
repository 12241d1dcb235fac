/*
 * Placement callback that places one stored placeable at the origin of the scope it receives, with
 * the method chosen by a case index fixed at construction. Most cases call either placeRelative or
 * placeAbsolute at (0, 0) and differ only in which of the two they call. Case 4 places by hand: it
 * registers the child, then sets its offset directly, mirroring the x position when the layout is
 * right to left. Every case returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutModifierLambda implements Function1 {
    /**
     * Values outside 0–11 fall through to the default branch, which places relatively.
     */
    public final int caseIndex;
    public final Placeable scope;

    public LayoutModifierLambda(Placeable $scope, int $onDimension) {
        super();
        this.caseIndex = $onDimension;
        this.scope = $scope;
    }

    @Override
    public final Object invoke(Object layoutPlaceable) {
        Unit unit = Unit.INSTANCE;
        Placeable placeable = this.scope;
        PlaceableScope $this$layout = (PlaceableScope) layoutPlaceable;
        switch (this.caseIndex) {
            case 0:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
            case 1:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
            case 2:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
            case 3:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
            case 4:
                // Left-to-right layouts, and scopes with zero width, keep x at 0 and add only the
                // placeable's own placement offset.
                if ($this$layout.getLayoutDirection() == LayoutDirection.Ltr || $this$layout.getWidth() == 0) {
                    $this$layout.placeChild(placeable);
                    placeable.placeAt(OffsetUtils.add(0L, placeable.placementOffset), 0.0F, null);
                } else {
                    // Mirror the horizontal position for right-to-left layouts.
                    long x = (long) ($this$layout.getWidth() - placeable.width) << 32;
                    // The child is registered with the scope before its position is set, in both
                    // branches.
                    $this$layout.placeChild(placeable);
                    placeable.placeAt(OffsetUtils.add(x, placeable.placementOffset), 0.0F, null);
                }
                return unit;
            case 5:
                PlaceableScope.placeAbsolute($this$layout, placeable, 0, 0);
                return unit;
            case 6:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
            case 7:
                PlaceableScope.placeAbsolute($this$layout, placeable, 0, 0);
                return unit;
            case 8:
                PlaceableScope.placeAbsolute($this$layout, placeable, 0, 0);
                return unit;
            case 9:
                PlaceableScope.placeAbsolute($this$layout, placeable, 0, 0);
                return unit;
            case 10:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
            case 11:
                PlaceableScope.placeAbsolute($this$layout, placeable, 0, 0);
                return unit;
            default:
                PlaceableScope.placeRelative($this$layout, placeable, 0, 0);
                return unit;
        }
    }
}
