package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Most methods cast this to RegularImmutableMap, so any other subclass throws ClassCastException
 * on those calls.
 */
public abstract class ImmutableMap implements Map, Serializable {
   /**
    * The views are created lazily on first use and are not serialized, so they are rebuilt after
    * deserialization.
    */
   public transient ImmutableEntryList valuesCache;
   public transient EntrySetView entrySetCache;
   public transient KeySetView keySetCache;

   /** Returns a new builder. */
   public static FlagDefinition builder() {
      return new FlagDefinition(4, 4);
   }

   /** Not supported. */
   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   /** Determines whether the given key is known to this map. */
   @Override
   public final boolean containsKey(Object key) {
      // Absence is detected by a null from get, so the map relies on never holding null values.
      return get(key) != null;
   }

   /** Returns {@code true} if this map contains one or more keys mapping to the specified value. */
   @Override
   public final boolean containsValue(Object value) {
      ImmutableList2 values = this.valuesCache;
      if (values == null) {
         RegularImmutableMap map = (RegularImmutableMap) this;
         int size = map.size;
         Object[] table = map.table;
         // The value view reads the table from offset 1, while the key view uses offset 0.
         values = this.valuesCache = new ImmutableEntryList(table, 1, size);
      }

      return values.contains(value);
   }

   /** Returns a {@link Set} view of the mappings contained in this map. */
   @Override
   public final Set entrySet() {
      EntrySetView entries = this.entrySetCache;
      if (entries == null) {
         RegularImmutableMap map = (RegularImmutableMap) this;
         return this.entrySetCache = new EntrySetView(map, map.table, map.size);
      }

      return entries;
   }

   /** Compares the specified object with this map for equality. */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof Map) {
         Map otherMap = (Map) other;
         Set entries = entrySet();
         Set otherEntries = otherMap.entrySet();
         // Equality compares entry sets, so any Map with the same mappings is equal regardless of
         // its class.
         return ((ImmutableSetBase) entries).equals(otherEntries);
      } else {
         return false;
      }
   }

   @Override
   public abstract Object get(Object key);

   /** Return the value associated with {@code key}, or the default value if no value is found. */
   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      Object value = get(key);
      if (value != null) {
         return value;
      }

      return defaultValue;
   }

   /** {@inheritDoc} */
   @Override
   public final int hashCode() {
      EntrySetView entries = this.entrySetCache;
      if (entries == null) {
         RegularImmutableMap map = (RegularImmutableMap) this;
         entries = this.entrySetCache = new EntrySetView(map, map.table, map.size);
      }

      // The hash comes from the entry set, which keeps it consistent with equals.
      return CommonUtils.hashCodeOfSet(entries);
   }

   /** Tests whether the map is empty. */
   @Override
   public final boolean isEmpty() {
      return ((RegularImmutableMap) this).size() == 0;
   }

   /** {@inheritDoc} */
   @Override
   public final Set keySet() {
      KeySetView keys = this.keySetCache;
      if (keys == null) {
         RegularImmutableMap map = (RegularImmutableMap) this;
         int size = map.size;
         Object[] table = map.table;
         ImmutableEntryList keyList = new ImmutableEntryList(table, 0, size);
         return this.keySetCache = new KeySetView(map, keyList);
      }

      return keys;
   }

   @Override
   public final Object put(Object key, Object value) {
      // All mutators throw, so the contents are fixed once the map is built.
      throw new UnsupportedOperationException();
   }

   @Override
   public final void putAll(Map map) {
      throw new UnsupportedOperationException();
   }

   /** Not supported. */
   @Override
   public final Object remove(Object key) {
      throw new UnsupportedOperationException();
   }

   /** Returns a string representation of the map, with the same format as {@code AbstractMap#toString()}. */
   @Override
   public final String toString() {
      int size = ((RegularImmutableMap) this).size;
      // A negative size is rejected before it is used for sizing.
      UiHelpers.requireNonNegative(size, "size");
      // The size is multiplied as a long to avoid int overflow, then capped at 2^30. For example,
      // 1000 entries reserve 8000 chars.
      StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
      builder.append('{');
      IteratorBase entries = ((EntrySetView) entrySet()).unmodifiableIterator();

      UnmodifiableIterator iterator;
      for (boolean first = true; (iterator = (UnmodifiableIterator) entries).hasNext(); first = false) {
         Map.Entry entry = (Map.Entry) iterator.next();
         if (!first) {
            builder.append(", ");
         }

         builder.append(entry.getKey());
         builder.append('=');
         builder.append(entry.getValue());
      }

      return builder.append('}').toString();
   }

   @Override
   public final Collection values() {
      ImmutableEntryList values = this.valuesCache;
      if (values == null) {
         RegularImmutableMap map = (RegularImmutableMap) this;
         int size = map.size;
         Object[] table = map.table;
         return this.valuesCache = new ImmutableEntryList(table, 1, size);
      }

      return values;
   }
}
