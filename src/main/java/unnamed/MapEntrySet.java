/*
 * Set view over a HashTrieMap whose type picks what it holds: type 0 answers for key-value
 * entries, any other type for keys. Both report the map's current size and iterate through a
 * TrieMapIterator over the map's root, so the view reads the map rather than a snapshot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.AbstractSet;

public final class MapEntrySet extends AbstractSet implements ReadOnlyCollectionMarker {
    public final int type;
    public final HashTrieMap map;

    public MapEntrySet(HashTrieMap hashTrieMap, int i) {
        this.type = i;
        this.map = hashTrieMap;
    }

    @Override
    public final int getSize() {
        int i = this.type;
        HashTrieMap map = this.map;
        switch (i) {
            case 0:
                return map.size;
            default:
                return map.size;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.type;
        HashTrieMap map = this.map;
        switch (i) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object value = map.get(entry.getKey());
                // A null from get means either no key or a key mapped to null; containsKey tells
                // them apart. For map {k=null}, entry (k, null) gives true, while (k, 5) gives
                // false.
                if (value != null) {
                    return value.equals(entry.getValue());
                }
                if (entry.getValue() == null && map.containsKey(entry.getKey())) {
                    return true;
                }
                return false;
            default:
                return map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.type;
        HashTrieMap map = this.map;
        int i2 = 0;
        switch (i) {
            case 0: {
                TrieNode root = map.root;
                BaseNodeIterator[] iterators = new BaseNodeIterator[8];
                // Eight node iterators are created up front, each given the view's mode, 0 for
                // entries.
                for (int j = 0; j < 8; j++) {
                    iterators[j] = new NodeIterator(0);
                }
                return new TrieMapIterator(root, iterators);
            }
            default: {
                TrieNode root = map.root;
                BaseNodeIterator[] iterators = new BaseNodeIterator[8];
                for (; i2 < 8; i2++) {
                    // Mode 1 for the key view.
                    iterators[i2] = new NodeIterator(1);
                }
                return new TrieMapIterator(root, iterators);
            }
        }
    }
}
