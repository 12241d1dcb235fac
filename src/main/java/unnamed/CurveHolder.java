/*
 * Builds one shared animation spec once, in the static initializer, from a spring call with fixed
 * arguments.
 */
package unnamed;

import java.util.Map;

public abstract class CurveHolder {
   public static final AnimationSpec defaultCurve;

   static {
      Map thresholds = VisibilityThresholds.thresholdMap;
      // 4294967297L packs the pair (1, 1)
      defaultCurve = ContextCompatHelper.spring(0.0F, 400.0F, new PackedIntPair(4294967297L), 1);
   }
}
