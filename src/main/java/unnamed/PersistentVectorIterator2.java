/*
 * Iterates a persistent vector in both directions. Full 32-element leaves are read through a
 * TrieIterator over the root, and the last, possibly partial, leaf comes from the tail array.
 */
package unnamed;

public final class PersistentVectorIterator2 extends PersistentListIterator {
    public final Object[] tail;
    public final TrieIterator leafIterator;

    public PersistentVectorIterator2(int index, int size, int rootShift, Object[] root, Object[] tail) {
        super(index, size, 1);
        this.tail = tail;
        // This is the start index of the last leaf; indices at or past it live in tail. For size
        // 70, 69 & ~31 is 64, so indices 0 to 63 come from the trie and 64 to 69 from tail.
        int leafBoundary = (size - 1) & ~31;
        int startIndex = index > leafBoundary ? leafBoundary : index;
        this.leafIterator = new TrieIterator(root, startIndex, leafBoundary, rootShift);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            TrieIterator iterator = this.leafIterator;
            if (iterator.hasNext()) {
                this.index++;
                return iterator.next();
            }
            int index = this.index++;
            int leafSize = iterator.size;
            // Once the trie is used up, index minus the trie size gives the tail slot: with 64
            // trie elements, index 65 reads tail[1].
            return this.tail[index - leafSize];
        }
        IteratorChecks.failNoElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int index = this.index;
            TrieIterator iterator = this.leafIterator;
            int leafSize = iterator.size;
            // The test is strict because at index equal to leafSize the previous element, leafSize
            // - 1, is still the trie's last one.
            if (index > leafSize) {
                int previousIndex = index - 1;
                this.index = previousIndex;
                return this.tail[previousIndex - leafSize];
            }
            this.index = index - 1;
            return iterator.previous();
        }
        IteratorChecks.failNoElement();
        return null;
    }
}
