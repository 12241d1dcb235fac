/*
 * Reports a descriptor as supported only when its h() is true and it equals one of four fixed
 * constants.
 */
package unnamed;

import java.util.Set;

public abstract class SupportedTypes {
   public static final Set SUPPORTED = kotlin.collections.c.o0(new cp5[]{lp6.b, pp6.b, hp6.b, vp6.b});

   public static final boolean isSupported(cp5 descriptor) {
      if (descriptor.h()) {
         return SupportedTypes.SUPPORTED.contains(descriptor);
      }
      return false;
   }
}
