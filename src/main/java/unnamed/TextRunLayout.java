/*
 * Placement function that positions the placeables runs[start] through runs[end - 1] in the given
 * scope and returns Unit. For each one it takes the accessor from the placeable's
 * ParentDataWrapper parent data, or fontSet.defaultAccessor when there is none. It asks that
 * accessor for an offset from bidiLevel, the placeable's width and paint, adds a shared base
 * offset, and places the placeable at that offset together with its entry from advances.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextRunLayout implements Function1 {
    public final int[] offsets;
    public final int offsetIndex;
    public final int start;
    public final int end;
    public final Placeable[] runs;
    public final FontSet fontSet;
    public final int bidiLevel;
    public final LayoutDirection paint;
    public final int[] advances;

    public TextRunLayout(int[] offsets, int offsetIndex, int start, int end, Placeable[] runs, FontSet fontSet, int bidiLevel, LayoutDirection paint, int[] advances) {
        this.offsets = offsets;
        this.offsetIndex = offsetIndex;
        this.start = start;
        this.end = end;
        this.runs = runs;
        this.fontSet = fontSet;
        this.bidiLevel = bidiLevel;
        this.paint = paint;
        this.advances = advances;
    }

    @Override
    public final Object invoke(Object object) {
        PlaceableScope placementScope = (PlaceableScope)object;
        int[] offsets = this.offsets;
        // Without an offsets array the base is 0; otherwise offsets[offsetIndex] shifts every run
        // by the same amount.
        int baseOffset = offsets != null ? offsets[this.offsetIndex] : 0;
        int i;
        // advances is read relative to start: with start 3, run 5 uses advances[2], so the array
        // needs at least end - start entries.
        int first = i = this.start;
        for (; i < this.end; ++i) {
            Placeable placeable = this.runs[i];
            placeable.getClass();
            Object parentData = placeable.parentData();
            ParentDataWrapper wrapper;
            if (parentData instanceof ParentDataWrapper) {
                wrapper = (ParentDataWrapper)parentData;
            } else {
                wrapper = null;
            }
            EntryPointAccessor accessor;
            // Falls back when the parent data is not a wrapper or the wrapper's accessor is null.
            if (wrapper == null || (accessor = wrapper.accessor) == null) {
                accessor = this.fontSet.defaultAccessor;
            }
            int width = placeable.width();
            int computeOffset = accessor.computeOffset(this.bidiLevel, width, this.paint) + baseOffset;
            // The advance goes in as the first coordinate and the computed offset as the second.
            PlaceableScope.place(placementScope, placeable, this.advances[i - first], computeOffset);
        }
        return Unit.INSTANCE;
    }
}
