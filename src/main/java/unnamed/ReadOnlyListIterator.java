/*
 * A read-only ListIterator over an IndexedList: it records the list size at construction, moves a
 * cursor between 0 and that size, reads elements through get, and throws on add and set.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends IteratorBase implements ListIterator {

    public final int size;
    /**
     * The cursor sits between elements; next reads position and then advances, previous steps back
     * and then reads.
     */
    public int position;
    public final IndexedList list;

    public ReadOnlyListIterator(final IndexedList list,
                                final int position) {
        super(2);

        final int size = list.size();
        // position may equal size, which starts iteration after the last element.
        Checks.checkPositionIndex(position, size);

        this.size = size;
        this.position = position;
        this.list = list;
    }

    public final Object getElement(final int index) {
        return list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return getElement(position++);
        }
        // Past the end, IteratorChecks.fail runs; null is returned only if that call returns.
        IteratorChecks.fail();
        return null;
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return getElement(--position);
        }
        IteratorChecks.fail();
        return null;
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
