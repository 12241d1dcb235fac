/*
 * Wraps one RemovalReason, and toString renders it as Removed[...] using the reason's own string
 * form.
 */
package unnamed;

public final class RemovedNotice {
    public final RemovalReason item;

    public RemovedNotice(final RemovalReason item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + ']';
    }
}
