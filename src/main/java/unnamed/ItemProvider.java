/*
 * Returns the holder's current value as a StoredItem on each call; a value of another type throws
 * ClassCastException.
 */
package unnamed;

public final class ItemProvider implements ValueSupplier {
    public final ValueHolder holder;

    public ItemProvider(ValueHolder valueHolder) {
        this.holder = valueHolder;
    }

    @Override
    public final Object supply() {
        return (StoredItem) this.holder.value;
    }
}
