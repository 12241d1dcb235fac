/*
 * A list backed by an ArrayList that is filled from a source iterator only as far as a caller
 * needs. get pulls one element at a time until the requested index exists. size drains the whole
 * source before counting, so every element is cached afterwards.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

public final class LazyList extends AbstractList {

    public static final Logger LOG = Logger.forClass(LazyList.class);
    public final ArrayList items;
    public final SourceIterator source;

    public LazyList(ArrayList arrayList, SourceIterator sourceIterator) {
        this.items = arrayList;
        this.source = sourceIterator;
    }

    @Override
    public final Object get(int i) {
        ArrayList arrayList = this.items;
        // Recursion adds one source element per call; e.g. get(5) with 3 cached items recurses
        // three times until the cache holds 6. A negative index passes this test and is rejected
        // by ArrayList.get.
        if (arrayList.size() > i) {
            return arrayList.get(i);
        }
        SourceIterator sourceIterator = this.source;
        if (sourceIterator.hasNext()) {
            arrayList.add(sourceIterator.next());
            return get(i);
        }
        // Reached only when the source runs out before index i exists.
        Preconditions.fail();
        return null;
    }

    @Override
    public final Iterator iterator() {
        return new LazyListIterator(this, 1);
    }

    @Override
    public final int size() {
        Logger logger = LazyList.LOG;
        logger.warn("potentially expensive size() call");
        logger.warn("blowup running");
        // Pull every remaining element from the source before counting
        while (this.source.hasNext()) {
            this.items.add(this.source.next());
        }
        return this.items.size();
    }
}
