/*
 * Holds a window's minimum width and height in dp as a value type with equality, hashing and a
 * readable form. Also defines breakpoint lists for widths and heights. Construction rejects
 * negative sizes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WindowSizeClass {
    public static final List WIDTH_BREAKPOINTS_DP;
    public static final List HEIGHT_BREAKPOINTS_DP;
    public static final List ALL_BREAKPOINTS_DP;
    public final int minWidthDp;
    public final int minHeightDp;

    static {
        // Width breakpoints are 0, 600 and 840, and the extended list adds 1200 and 1600.
        // ALL_BREAKPOINTS_DP starts as a copy of the heights 0, 480 and 900, and both width lists
        // are then appended to it.
        List asList = CollectionsUtil.asList(new Integer[]{0, 600, 840});
        WIDTH_BREAKPOINTS_DP = asList;
        ArrayList plus = ListExtensions.plus(asList, CollectionsUtil.asList(new Integer[]{1200, 1600}));
        List asList2 = CollectionsUtil.asList(new Integer[]{0, 480, 900});
        HEIGHT_BREAKPOINTS_DP = asList2;
        ALL_BREAKPOINTS_DP = new ArrayList(asList2);
        ContinuationState2.addAllTo(asList, ALL_BREAKPOINTS_DP);
        ContinuationState2.addAllTo(plus, ALL_BREAKPOINTS_DP);
    }

    public WindowSizeClass(int minWidthDp, int minHeightDp) {
        this.minWidthDp = minWidthDp;
        this.minHeightDp = minHeightDp;
        // The fields are assigned before validation, but a negative value makes the constructor
        // throw, so no instance with a negative size is returned.
        if (minWidthDp < 0) {
            FactoryFunction.failWith(minWidthDp, "Expected minWidthDp to be at least 0, minWidthDp: ");
            throw null;
        }
        if (minHeightDp < 0) {
            FactoryFunction.failWith(minHeightDp, "Expected minHeightDp to be at least 0, minHeightDp: ");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && WindowSizeClass.class == obj.getClass()) {
            WindowSizeClass windowSizeClass = (WindowSizeClass) obj;
            return this.minWidthDp == windowSizeClass.minWidthDp && this.minHeightDp == windowSizeClass.minHeightDp;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, 600 by 480 hashes to 600 * 31 + 480 = 19080.
        return (this.minWidthDp * 31) + this.minHeightDp;
    }

    @Override
    public final String toString() {
        return ParcelWriter.appendIntAndChar(new StringBuilder("WindowSizeClass(minWidthDp=").append(this.minWidthDp).append(", minHeightDp="), this.minHeightDp, ')');
    }
}
