/*
 * Appends an elliptical arc to a Path in the path's own untransformed space. transform undoes the
 * given matrix, adds the arc bounded by the stored rectangle using the mutable start and sweep
 * angles, then reapplies the matrix so earlier segments return to their transformed position.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShapeOperation extends PathTransform {
   public static final RectF tmpRect = new RectF();
   public float startAngle;
   public float sweepAngle;
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public ArcShapeOperation(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public final void transform(Matrix matrix, Path path) {
      Matrix inverse = this.matrix;
      // The inverse is written into the inherited matrix field, which is reused on each call.
      matrix.invert(inverse);
      path.transform(inverse);
      RectF rectF = tmpRect;
      rectF.set(this.left, this.top, this.right, this.bottom);
      // With forceMoveTo false, the arc start is joined to the current point by a line instead of
      // starting a new contour.
      path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
      path.transform(matrix);
   }
}
