/*
 * Read-only list view over every second slot of a shared array, starting at offset, so one side of
 * interleaved pairs can be exposed without copying.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableEntryList extends ImmutableList2 {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableEntryList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override // unnamed.ImmutableList2
    public final boolean isPartialView() {
        // Marked as a partial view because it reads only part of a shared backing array.
        return true;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length, not against the array size.
        CheckUtils.checkElementIndex(i, this.length);
        // Element i sits at offset + 2i, so with offset 1, index 2 reads slot 5.
        Object obj = this.elements[(i * 2) + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
