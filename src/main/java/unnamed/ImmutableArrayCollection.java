/*
 * Base for read-only collections whose elements can be exposed as an array range. Subclasses
 * supply the size, an optional backing array with its offset and limit, and copyTo. This class
 * builds toArray from those, and every mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableArrayCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY;

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] target) {
        // Follows the Collection.toArray contract. A target that is too small is replaced by an
        // array of the same runtime type sized to the collection, copied straight from the backing
        // range when there is one. A larger target gets null just past the last element.
        int size = size();
        int length = target.length;
        if (length < size) {
            Object[] backing = backingArray();
            if (backing != null) {
                return Arrays.copyOfRange(backing, arrayOffset(), arrayLimit(), target.getClass());
            }
            if (length != 0) {
                // Shrinking to length 0 first makes the next copy a null-filled array of the
                // target's type, with none of its old elements.
                target = Arrays.copyOf(target, 0);
            }
            target = Arrays.copyOf(target, size);
        }
        else {
            if (length > size) {
                target[size] = null;
            }
        }
        copyTo(target);
        return target;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // Spliterators adds SIZED and SUBSIZED to these bits, taking the size from the collection.
        return Spliterators.spliterator(this, 1296);
    }

    public abstract Object[] backingArray();

    public abstract int arrayOffset();

    public abstract int arrayLimit();

    public abstract boolean hasBackingArray();

    public abstract int copyTo(Object[] target);

    static {
        EMPTY_ARRAY = new Object[0];
    }
}
