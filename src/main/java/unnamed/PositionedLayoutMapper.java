/*
 * A placement lambda: each time invoke receives a PlaceableScope, it uses the measured item,
 * target size, positioner and measure scope captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionedLayoutMapper implements Function1 {

    public PositionedLayoutMapper(final LayoutPositioner layoutPositioner, final int n, final PlacedItem placedItem, final int n2, final MeasureScope measureScope){
        this.container = layoutPositioner;
        this.targetX = n;
        this.bounds = placedItem;
        this.targetY = n2;
        this.density = measureScope;
    }

    // Packs the remaining space (x in the high 32 bits, y in the low 32 bits) and places the item at the computed offset.
    @Override
    public final Object invoke(final Object o) {
        // For targetX 100, width 40, targetY 50 and height 20, the packed value is 60 << 32 | 30.
        // The mask stops a negative y from spilling into the x half. The offset calculator also
        // receives the layout direction, and the packed field of the OffsetValue it returns is the
        // position used.
        PlaceableScope.place((PlaceableScope) o,
                this.bounds,
                ((OffsetValue) this.container.offsetCalculator
                        .invoke(new PackedValue((long) (this.targetX - bounds.width) << 32 | (long) (this.targetY - this.bounds.height) & 4294967295L),
                               this.density.getLayoutDirection()))
                        .packed);
        return Unit.INSTANCE;
    }

    public final LayoutPositioner container;

    public final int targetX;
    public final PlacedItem bounds;
    public final int targetY;
    public final MeasureScope density;
}
