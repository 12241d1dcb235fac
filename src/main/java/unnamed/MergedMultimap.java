/*
 * Merges the entries of two MultimapBase sources into one immutable, insertion-ordered map keyed
 * by MultimapKey. For a repeated key, the values of both sources collect into one list, with the
 * first source's values first. For any other key, the second source's value replaces the first,
 * while LinkedHashMap keeps the key's original position. forEachEntry replays the map to a
 * visitor, handing repeated keys over as an iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MergedMultimap extends EntryCollection {
   public final Map entries;

   public MergedMultimap(MultimapBase first, MultimapBase second) {
      LinkedHashMap map = new LinkedHashMap<>();
      populate(map, first);
      // The order matters: for a non-repeated key A, with A=1 in first and A=2 in second, the
      // merge ends as A=2.
      populate(map, second);
      // Only repeated keys hold lists, which are frozen here.
      for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         if(((MultimapKey)entry.getKey()).repeated) {
            entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
         }
      }
      // After this wrap, and the list wrapping above, neither the map nor any repeated list can be
      // changed through entries.
      this.entries = Collections.unmodifiableMap(map);
   }

   /**
    * Each value is cast with key.type, so a value of the wrong class throws ClassCastException
    * during the merge.
    */
   public static void populate(LinkedHashMap map, MultimapBase source) {
      for(int i = 0; i < source.entryCount(); i++) {
         MultimapKey key = source.keyAt(i);
         Object existing = map.get(key);
         boolean repeated = key.repeated;
         Class type = key.type;
         if(repeated) {
            List list = (List)existing;
            // The first occurrence of a repeated key creates its list; later occurrences in either
            // source append to that list.
            if(list == null) {
               list = new ArrayList<>();
               map.put(key, list);
            }
            list.add(type.cast(source.valueAt(i)));
         } else {
            map.put(key, type.cast(source.valueAt(i)));
         }
      }
   }

   @Override
   public final void forEachEntry(EntryVisitor visitor, VisitContext context) {
      for(Map.Entry entry : (Set<Map.Entry>)entries.entrySet()) {
         MultimapKey key = (MultimapKey)entry.getKey();
         Object value = entry.getValue();
         if(key.repeated) {
            // A repeated key is visited once with an iterator over all its values, not once per
            // value.
            visitor.visitRepeated(key, ((List)value).iterator(), context);
            continue;
         }
         visitor.visitSingle(key, value, context);
      }
   }

   @Override
   public final int size() {
      return entries.size();
   }

   @Override
   public final Set keys() {
      return entries.keySet();
   }
}
