/*
 * Abstract measure policy whose four intrinsic size queries each throw IllegalStateException
 * carrying the message given at construction. Subclasses supply the remaining MeasurePolicy
 * behavior.
 */
package unnamed;

import java.util.List;

public abstract class UnsupportedMeasurePolicy implements MeasurePolicy {
    public final String message;

    public UnsupportedMeasurePolicy(String str) {
        this.message = str;
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicWidth(LayoutNodeContext Layout, List list, int i) {
        // Calling toString on the message means a null message fails with NullPointerException
        // before the IllegalStateException is built.
        throw new IllegalStateException(this.message.toString());
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicHeight(LayoutNodeContext Layout, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicWidth(LayoutNodeContext Layout, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicHeight(LayoutNodeContext Layout, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
