/*
 * Two override modes; the static block builds a local table keyed 0 and 5.
 */
package unnamed;

import android.util.SparseArray;

public enum EventOverrideMode {
   NOT_SET,
   EVENT_OVERRIDE;

   static {
      SparseArray byValue = new SparseArray();
      byValue.put(0, NOT_SET);
      byValue.put(5, EVENT_OVERRIDE);
   }
}
