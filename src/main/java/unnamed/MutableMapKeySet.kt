/*
 * Key view over a StateMap: lookups and removals go straight to the wrapped map, adds always
 * throw, and iteration walks the entries of the map's current record.
 */
package unnamed

class MutableMapKeySet<K>(
    map: StateMap<K, Any?>
) : MutableSetWrapper<K>(map) {

    override fun contains(element: K): Boolean {
        return delegate.containsKey(element)
    }

    override fun containsAll(elements: Collection<K>): Boolean {
        return elements.all { delegate.containsKey(it) }
    }

    override fun iterator(): MutableIterator<K> =
        StateMapMutableIterator(
            delegate,
            delegate.currentRecord().map.entries.iterator(),
            1
        )

    override fun add(element: K): Boolean {
        Preconditions.throwUnsupported()
    }

    override fun addAll(elements: Collection<K>): Boolean {
        Preconditions.throwUnsupported()
    }

    override fun remove(element: K): Boolean {
        return delegate.remove(element) != null
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        // The loop keeps going after a hit, so every listed key is removed, not just the first one
        // found.
        var result = false
        elements.forEach {
            if (delegate.remove(it) != null)
                result = true
        }
        return result
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        // Copying into a set makes each membership test cheap; result turns true once retainIf
        // drops any key, e.g. keys {a, b} retaining [a] removes b and returns true.
        val currentSet = elements.toSet()
        var result = false
        delegate.retainIf { node ->
            (node.key in currentSet).also { retain ->
                if (!retain) result = true
            }
        }
        return result
    }
}
