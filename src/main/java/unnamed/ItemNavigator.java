/*
 * Computes the item index or pixel offset just past either end of the currently laid-out items.
 * The boolean picks the end: true steps one beyond the last item, and false steps one before the
 * first.
 */
package unnamed;

public final class ItemNavigator {
    public int position;
    public boolean forward;
    public int offset;
    public float fraction;
    public Object data;

    public static int getAdjacentIndex$foundation_release(LayoutState layoutState, boolean z) {
        // Relies on items being non-empty; e.g. a last index of 12 gives 13, and a first index of
        // 0 gives -1.
        if (z) {
            return ((LayoutItem) ListExtensions.last(layoutState.items)).index + 1;
        }
        return ((LayoutItem) ListExtensions.first(layoutState.items)).index - 1;
    }

    public static int getAdjacentIndexOther(GridState gridState, boolean z) {
        if (z) {
            return ((GridItem) ListExtensions.last(gridState.items)).index + 1;
        }
        return ((GridItem) ListExtensions.first(gridState.items)).index - 1;
    }

    public static int getAdjacentOffset$foundation_release(LayoutState layoutState, boolean z) {
        if (z) {
            // Vertical orientation uses the Y offset and every other orientation uses the X
            // offset; e.g. a last item at offsetY 480 gives 481.
            return layoutState.orientation == Orientation.Vertical ? ((LayoutItem) ListExtensions.last(layoutState.items)).offsetY + 1 : ((LayoutItem) ListExtensions.last(layoutState.items)).offsetX + 1;
        }
        return layoutState.orientation == Orientation.Vertical ? ((LayoutItem) ListExtensions.first(layoutState.items)).offsetY - 1 : ((LayoutItem) ListExtensions.first(layoutState.items)).offsetX - 1;
    }
}
