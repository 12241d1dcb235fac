/*
 * A mutable iterator over a hash trie map that checks for concurrent changes and supports remove.
 * next fails if the map's modCount no longer matches the count this iterator expects, and it
 * records the key it is about to return. remove deletes that key from the map. If more entries
 * remain, seekNode then rebuilds the path from the root to the key the cursor pointed at, because
 * the removal can reshape the trie. Afterwards the iterator takes the map's new modCount as its
 * expected count.
 */
package unnamed

open class HashMapMutableIterator(val map: HashMapBuilder, fns: Array<MultiModeFunctionReference>) : ModifierNodeElementBase(map.root, fns), MutableIterator<Any?> {
    var canRemove: Boolean = false
    var expectedModCount: Int = map.modCount
    var lastKey: Any? = null

    // Rebuilds the iterator path from the given level down to the entry holding key.
    fun seekNode(hash: Int, trieNode: Node, key: Any?, lvl: Int) {
        // Each level consumes 5 hash bits, so level 7 gives a shift of 35. Past a shift of 30 the
        // node is searched as a flat buffer, not by bitmap.
        val index = lvl * 5
        val node = path

        if (index > 30) {
            val cursor = node[lvl]
            val children = trieNode.buffer
            cursor.reset(children, children.size, 0)

            // The buffer holds key and value pairs, so the scan steps by 2 and stops only when it
            // lands on the key.
            while (node[lvl].buffer[node[lvl].index] != key) {
                node[lvl].index += 2
            }
            pathLastIndex = lvl
        } else {
            val bit = 1 shl HashUtils.indexSegment(hash, index)
            if (trieNode.hasEntryAt(bit)) {
                // The data region is twice the number of entries in dataMap, because keys and
                // values alternate. The cursor starts at this key's slot, and this level becomes
                // the last one in the path.
                node[lvl].reset(trieNode.buffer, Integer.bitCount(trieNode.dataMap) * 2, trieNode.entryKeyIndex(bit))
                pathLastIndex = lvl
            } else {
                // The key lies in a child node, so this level keeps the child's offset and the
                // search continues one level deeper.
                val offset = trieNode.nodeIndex(bit)
                val child = trieNode.nodeAtIndex(offset)
                node[lvl].reset(trieNode.buffer, Integer.bitCount(trieNode.dataMap) * 2, offset)
                seekNode(hash, child, key, lvl + 1)
            }
        }
    }

    override fun next(): Any? {
        if (map.modCount == expectedModCount) {
            if (hasMore) {
                val cursor = path[pathLastIndex]
                // The key is captured before super.next moves the cursor, so remove knows what to
                // delete.
                lastKey = cursor.buffer[cursor.index]
                canRemove = true
                return super.next()
            } else {
                ErrorHelpers.noSuchElement()
                return null
            }
        } else {
            ErrorUtils.concurrentModification()
            return null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove() {
        if (!canRemove) {
            StateErrors.illegalState()
            return
        }

        val more = hasMore
        if (more) {
            if (!more) {
                ErrorHelpers.noSuchElement()
                return
            }
            val cursor = path[pathLastIndex]
            // The key under the cursor is read before removal so the path can be rebuilt to it
            // afterwards.
            val key = cursor.buffer[cursor.index]
            val last = lastKey
            (map as MutableMap<Any?, Any?>).remove(last)
            seekNode(key?.hashCode() ?: 0, map.root, key, 0)
        } else {
            val last = lastKey
            (map as MutableMap<Any?, Any?>).remove(last)
        }

        lastKey = null
        canRemove = false
        // Taking the new count keeps this iterator's own removal from being reported as a
        // concurrent change on the next call.
        expectedModCount = map.modCount
    }
}
