/*
 * Layout modifier that enforces a minimum width and height on a wrapped child, converting each to
 * pixels with roundToPx. measure raises the incoming minimum constraint to the requested size,
 * clamped into the range 0 to max, and the four intrinsic queries report the child's intrinsic
 * size raised to the same minimum. A NaN minWidth or minHeight means no minimum on that axis.
 */
package unnamed;

public final class MinSizeModifier extends ModifierNodeBase implements IntrinsicMeasureModifier {
   public float minWidth;
   public float minHeight;

   @Override
   public final int maxHeight(IntrinsicScope scope, MeasurableChild measurable, int width) {
      int pw = measurable.maxIntrinsicHeight(width);
      // A NaN minimum contributes 0, so the child's intrinsic height is returned unchanged.
      int min = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
      return pw < min ? min : pw;
   }

   @Override
   public final MeasureOutcome measure(MeasureContext context, MeasurableChild measurable, long constraints) {
      int minWidthPx;
      // Only an unset minimum (0) is replaced, so a parent that already imposes a nonzero minimum
      // wins. Example: a request of 48px with a max of 30px gives a min of 30, and a request of -5
      // gives 0.
      if (!Float.isNaN(this.minWidth) && PackedSizeValue.minWidth(constraints) == 0) {
         int requested = context.roundToPx(this.minWidth);
         minWidthPx = PackedSizeValue.maxWidth(constraints);
         if (requested < 0) {
            requested = 0;
         }
         if (requested <= minWidthPx) {
            minWidthPx = requested;
         }
      } else {
         minWidthPx = PackedSizeValue.minWidth(constraints);
      }
      int maxWidthPx = PackedSizeValue.maxWidth(constraints);
      int minHeightPx;
      // Height follows the same rule with the clamp written differently: a negative request
      // becomes 0, then the value is capped at maxHeight.
      if (!Float.isNaN(this.minHeight) && PackedSizeValue.minHeight(constraints) == 0) {
         int requested = context.roundToPx(this.minHeight);
         minHeightPx = PackedSizeValue.maxHeight(constraints);
         int clamped = 0;
         if (requested >= 0) {
            clamped = requested;
         }
         if (clamped <= minHeightPx) {
            minHeightPx = clamped;
         }
      } else {
         minHeightPx = PackedSizeValue.minHeight(constraints);
      }
      // Max constraints pass through unchanged, so the child may still grow past the minimum.
      MeasuredChild placeable = measurable.measure(ConstraintsFactory.create(minWidthPx, maxWidthPx, minHeightPx, PackedSizeValue.maxHeight(constraints)));
      int width = placeable.width;
      int height = placeable.height;
      // The child's measured size becomes this node's size, and placing the child is left to
      // LayoutModifierLambda over the placeable.
      LayoutModifierLambda placement = new LayoutModifierLambda(placeable, 12);
      return context.layout(width, height, EmptyAlignmentLines.INSTANCE, placement);
   }

   @Override
   public final int maxWidth(IntrinsicScope scope, MeasurableChild measurable, int height) {
      int intrinsic = measurable.maxIntrinsicWidth(height);
      int width = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
      return intrinsic < width ? width : intrinsic;
   }

   @Override
   public final int minHeight(IntrinsicScope scope, MeasurableChild measurable, int width) {
      int intrinsic = measurable.minIntrinsicHeight(width);
      int height = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
      return intrinsic < height ? height : intrinsic;
   }

   @Override
   public final int minWidth(IntrinsicScope scope, MeasurableChild measurable, int height) {
      int intrinsic = measurable.minIntrinsicWidth(height);
      int width = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
      return intrinsic < width ? width : intrinsic;
   }
}
