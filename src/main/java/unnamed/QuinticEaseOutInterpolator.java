/*
 * Android Interpolator computing a quintic ease-out curve.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out: (progress - 1)^5 + 1.
 */
public final class QuinticEaseOutInterpolator implements Interpolator {
  public final int easingType;

  public QuinticEaseOutInterpolator(int easingType) {
    this.easingType = easingType;
  }

  @Override
   public final float getInterpolation(float progress) {
    // Every easingType takes the default branch. Example: progress 0.5 gives shifted -0.5, whose
    // fifth power -0.03125 plus 1 is 0.96875; 0 maps to 0 and 1 maps to 1.
    switch (this.easingType) {
      default: {
        float shifted = progress - 1.0f;
        return shifted * shifted * shifted * shifted * shifted + 1.0f;
      }
    }
  }
}
