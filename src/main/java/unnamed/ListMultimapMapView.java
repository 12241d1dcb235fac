/*
 * The view filters its reads (containsKey, get, size, isEmpty, entrySet, keySet) so that the
 * delegate's null key does not appear. Writes through put, putAll, remove and clear go straight to
 * the delegate, and unwrap returns the delegate itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Map view that hides an entry stored under the null key.
public final class ListMultimapMapView extends MultimapBase implements Map {
   public final Map delegate;

   public ListMultimapMapView(Map delegate) {
      super(6);
      this.delegate = delegate;
   }

   @Override
   public final void clear() {
      delegate.clear();
   }

   @Override
   public final boolean containsKey(Object key) {
      // containsKey(null) is false even when the delegate holds a null key.
      return key != null && delegate.containsKey(key);
   }

   @Override
   public final boolean containsValue(Object value) {
      // The search runs over the filtered entrySet, so a value stored only under the null key is
      // not found. A null target matches by reference, and any other target matches through
      // equals.
      Iterator iterator = ((TransformedSet)entrySet()).iterator();
      if(value == null) {
         do {
            if(!iterator.hasNext()) {
               return false;
            }
         } while(((Map.Entry)iterator.next()).getValue() != null);
      } else {
         do {
            if(!iterator.hasNext()) {
               return false;
            }
         } while(!value.equals(((Map.Entry)iterator.next()).getValue()));
      }
      return true;
   }

   @Override
   public final Set entrySet() {
      return ViewCompatUtils.combineSets(delegate.entrySet(), new NullKeyFilter(0));
   }

   @Override
   public final boolean equals(Object other) {
      return other != null && MapEquality.mapEquals(other, this);
   }

   @Override
   public final Object unwrap() {
      return delegate;
   }

   @Override
   public final Object get(Object key) {
      // A null key returns null without asking the delegate.
      if(key == null) {
         return null;
      }
      return (List)delegate.get(key);
   }

   @Override
   public final int hashCode() {
      // The hash comes from the filtered entry set, so it covers the same entries that equality
      // compares.
      return ViewCompatUtils.setHashCode(entrySet());
   }

   @Override
   public final boolean isEmpty() {
      Map map = delegate;
      if(!map.isEmpty()) {
         // A delegate holding only a null key counts as empty: for {null=[a]}, size is 1 and
         // containsKey(null) is true, so the result is true.
         return map.size() == 1 && map.containsKey(null);
      }
      return true;
   }

   @Override
   public final Set keySet() {
      return ViewCompatUtils.combineSets(delegate.keySet(), new NullKeyFilter(1));
   }

   @Override
   public final Object put(Object key, Object value) {
      return delegate.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      delegate.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      return delegate.remove(key);
   }

   @Override
   public final int size() {
      Map map = delegate;
      // The null key is subtracted: for {null=x, k=y} the size is 2 - 1 = 1.
      return map.size() - (map.containsKey(null) ? 1 : 0);
   }

   @Override
   public final Collection values() {
      return delegate.values();
   }
}
