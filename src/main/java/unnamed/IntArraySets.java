/*
 * Static factory that returns the set of int arrays built by SharedComponents.newIntArraySet.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
   public static Set<int[]> create() {
      return SharedComponents.newIntArraySet();
   }
}
