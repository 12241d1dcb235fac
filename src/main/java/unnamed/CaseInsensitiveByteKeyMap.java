/*
 * A LinkedHashMap that can be frozen and that treats byte-array values by content. When the
 * mutable flag is false, clear, put, putAll and remove throw through ImmutableGuard; only the
 * shared EMPTY_MAP starts out frozen, and mutableCopy gives an editable copy of any map. put and
 * putAll reject null keys and values before storing anything. equals and hashCode compare byte
 * arrays element by element, so two maps holding equal arrays are equal and hash alike.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CaseInsensitiveByteKeyMap extends LinkedHashMap {
    /**
     * Shared empty instance with mutable set to false, so any write to it throws; callers that
     * need to edit should use mutableCopy.
     */
    public static final CaseInsensitiveByteKeyMap EMPTY_MAP;

    static {
        (EMPTY_MAP = new CaseInsensitiveByteKeyMap()).mutable = false;
    }

    public boolean mutable;

    public CaseInsensitiveByteKeyMap() {
        this.mutable = true;
    }

    /**
     * Byte arrays are hashed by content: start from the length, then fold in each byte with
     * n*31+b, so {1, 2} gives 2, then 63, then 1955. A zero result becomes 1, so an empty array
     * hashes to 1. UnhashableMarker instances are refused; other objects use their own hashCode,
     * and null throws NullPointerException.
     */
    public static int hashValue(final Object o) {
        if (o instanceof byte[]) {
            final byte[] array = (byte[])o;
            final int length = array.length;
            final Charset charset = ByteCharsets.CHARSET;
            int n = length;
            for (int i = 0; i < length; ++i) {
                n = n * 31 + array[i];
            }
            if (n == 0) {
                return 1;
            }
            return n;
        }
        if (!(o instanceof UnhashableMarker)) {
            return o.hashCode();
        }
        ImmutableGuard.throwUnsupported();
        return 0;
    }

    /**
     * An empty map gives a fresh map; otherwise all entries are copied in order into a new map
     * marked mutable, and this map is left untouched.
     */
    public final CaseInsensitiveByteKeyMap mutableCopy() {
        if (this.isEmpty()) {
            return new CaseInsensitiveByteKeyMap();
        }
        final CaseInsensitiveByteKeyMap m = new CaseInsensitiveByteKeyMap((Map)this);
        m.mutable = true;
        return m;
    }

    public final void checkMutable() {
        if (this.mutable) {
            return;
        }
        ImmutableGuard.throwUnsupported();
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared empty set instead of a live view of its entries.
        if (this.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof Map) {
            final Map map = (Map)o;
            if (this != map) {
                if (this.size() != map.size()) {
                    return false;
                }
                // Every key must be present in the other map with an equal value; byte arrays on
                // both sides compare by content, and any other value compares with equals.
                for (final Object item : this.entrySet()) {
                    final Map.Entry entry = (Map.Entry) item;
                    if (!map.containsKey((Object)entry.getKey())) {
                        return false;
                    }
                    final Object value = entry.getValue();
                    final Object value2 = map.get(entry.getKey());
                    if (value instanceof byte[] && value2 instanceof byte[]) {
                        if (Arrays.equals((byte[])value, (byte[])value2)) {
                            continue;
                        }
                        return false;
                    }
                    else {
                        if (value.equals(value2)) {
                            continue;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums key-hash XOR value-hash over the entries, so entry order does not change the
        // result, just as it does not change equals.
        int n = 0;
        for (final Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            n += (hashValue(entry.getKey()) ^ hashValue(entry.getValue()));
        }
        return n;
    }

    @Override
    public final Object put(final Object o, final Object o2) {
        this.checkMutable();
        final Charset charset = ByteCharsets.CHARSET;
        // getClass dereferences the key and the value, so a null throws NullPointerException
        // before the map changes.
        o.getClass();
        o2.getClass();
        return super.put(o, o2);
    }

    @Override
    public final void putAll(final Map map) {
        this.checkMutable();
        for (final Object key : map.keySet()) {
            final Charset charset = ByteCharsets.CHARSET;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(final Object o) {
        this.checkMutable();
        return super.remove(o);
    }

    public CaseInsensitiveByteKeyMap(final Map map) {
        super(map);
    }
}
