/*
 * Updates an app bar's colors on each animation frame. The animated fraction blends the bar's b0_2
 * color with the default color of the stored tint, and the blend is applied to the tint target as
 * a single-color ColorStateList. The same blended color also tints the bar's c0 when its d0
 * matches the fallback color given at construction. After the tint is applied, the bar's two
 * listener collections are walked.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final Integer fallbackColor;
    public final AppBarLayout appBar;
    public final ColorStateList tint;
    public final TintTarget tintTarget;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList colorStateList, TintTarget tintTarget, Integer color) {
        this.appBar = appBarLayout;
        this.tint = colorStateList;
        this.tintTarget = tintTarget;
        this.fallbackColor = color;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.g0;
        AppBarLayout appBarLayout = this.appBar;
        AbstractCollection listenerCollection = appBarLayout.U;
        ArrayList listenerList = appBarLayout.T;
        // The animated value must be a Float, so the animator has to produce float values. Any
        // other type fails the cast.
        int blendedColor = ColorBlendUtils.blendColor((Float) valueAnimator.getAnimatedValue(), appBarLayout.b0_2, this.tint.getDefaultColor());
        // valueOf wraps the one blended color in a list that returns that color for every view
        // state.
        ColorStateList blendedTint = ColorStateList.valueOf(blendedColor);
        TintTarget tintTarget = this.tintTarget;
        tintTarget.applyTint(blendedTint);
        if (appBarLayout.c0 != null) {
            Integer num = appBarLayout.d0;
            // Integer.equals compares values, so boxed colors match even when they are different
            // objects. A null d0 skips this branch.
            if (num != null && num.equals(this.fallbackColor)) {
                appBarLayout.c0.setTint(blendedColor);
            }
        }
        if (!listenerList.isEmpty()) {
            for (Object listener : listenerList) {
                if (listener == null) {
                    if (tintTarget.holder.pending != null) {
                        throw null;
                    }
                    continue;
                }
                ImmutableGuard.rejectMutation();
                return;
            }
        }
        if (listenerCollection.isEmpty()) {
            return;
        }
        Iterator it = listenerCollection.iterator();
        if (it.hasNext()) {
            throw IteratorFailures.unsupportedRemove(it);
        }
    }
}
