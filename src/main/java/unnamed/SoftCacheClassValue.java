/*
 * Gives each class its own CachedValueHolder, created on first lookup with an empty SoftReference.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftCacheClassValue extends ClassValue {
   @Override
   public final Object computeValue(Class cls) {
      CachedValueHolder holder = new CachedValueHolder();
      holder.reference = new SoftReference(null);
      return holder;
   }
}
