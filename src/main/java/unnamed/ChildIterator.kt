/*
 * Walks the values of source.items, an ObjectVector, by index. remove marks a slot as deleted
 * instead of shifting the elements after it. index starts at -1, so the first next reads slot 0,
 * and canRemove allows one remove after each next.
 */
package unnamed

class ChildIterator(val source: SavedStateStore) : MutableIterator<Any?>
{
    var canRemove: Boolean = false
    var index: Int = -1

    override fun hasNext(): Boolean
    {
        return this.index + 1 < (source.items as ObjectVector).size()
    }

    override fun next(): Any?
    {
        if (hasNext())
        {
            this.canRemove = true
            return (source.items as ObjectVector).valueAt(++this.index) as NavDestination
        } else
        {
            Preconditions.throwNoSuchElement()
            return null
        }
    }

    override fun remove()
    {
        if (this.canRemove)
        {
            val vector = source.items as ObjectVector
            (vector.valueAt(this.index) as NavDestination).owner = null
            // Mark the slot as deleted and flag the vector for cleanup
            val values = vector.values
            if (values[this.index] !== ArrayMarkers.DELETED)
            {
                values[this.index] = ArrayMarkers.DELETED
                vector.garbage = true
            }
            this.index--
            this.canRemove = false
        } else
        {
            // Reached when remove is called before any next, or a second time after a single next.
            ErrorReporter.report("You must call next() before you can remove an element")
        }
    }
}
