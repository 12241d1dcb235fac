package unnamed

// Read-only view over the holder's items; remove() is not supported.
internal class ReadOnlyIterator(holder: ListHolder) : Iterator<Item> by holder.items.iterator()
