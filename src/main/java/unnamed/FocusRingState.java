/*
 * Drawable constant state for FocusRingDrawable. It keeps the drawable's configuration in public
 * fields and hands itself to every drawable it creates. Numeric fields default to
 * Integer.MIN_VALUE or Float.NaN rather than zero, so a stored zero stays distinguishable from the
 * default. The copy constructor makes a state that can be changed independently: it rebuilds the
 * known shape types and copies the bounds and the state array. The wrapped constant state is
 * shared by reference.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
    public Drawable.ConstantState constantState;
    public float eleventhValue = Float.NaN;
    public int changingConfigs = 0;
    public boolean hasFlag = false;
    public int startValue = Integer.MIN_VALUE;
    public boolean endFlag = false;
    public int firstValue = Integer.MIN_VALUE;
    public int secondValue = Integer.MIN_VALUE;
    public int thirdValue = Integer.MIN_VALUE;
    public int fourthValue = Integer.MIN_VALUE;
    public float fifthValue = Float.NaN;
    public int sixthValue = Integer.MIN_VALUE;
    public float seventhValue = Float.NaN;
    public int eighthValue = Integer.MIN_VALUE;
    public float ninthValue = Float.NaN;
    public int tenthValue = Integer.MIN_VALUE;
    public int twelfthValue = Integer.MIN_VALUE;
    public float thirteenthValue = Float.NaN;
    public int fourteenthValue = Integer.MIN_VALUE;
    public ShapeSource shapeAppearance = null;
    public int fifteenthValue = Integer.MIN_VALUE;
    public int sixteenthValue = Integer.MIN_VALUE;
    public Rect bounds = null;
    public int[] stateSet = FocusRingDrawable.DEFAULT_STATE_SET;

    /**
     * Both factory methods pass this state object itself, so every drawable made from it reads the
     * same configuration instance.
     */
    @Override
    public final Drawable newDrawable(Resources resources) {
        return new FocusRingDrawable(this, resources);
    }

    /**
     * A null argument leaves every field at its declared default. Otherwise scalar fields are
     * copied one by one. CornerShape and StateCornerShape are rebuilt through their builders to
     * give separate instances, and any other ShapeSource is shared as is.
     */
    public FocusRingState(FocusRingState focusRingState) {
        if (focusRingState != null) {
            this.constantState = focusRingState.constantState;
            this.changingConfigs = focusRingState.changingConfigs;
            this.hasFlag = focusRingState.hasFlag;
            this.startValue = focusRingState.startValue;
            this.endFlag = focusRingState.endFlag;
            this.firstValue = focusRingState.firstValue;
            this.secondValue = focusRingState.secondValue;
            this.thirdValue = focusRingState.thirdValue;
            this.fourthValue = focusRingState.fourthValue;
            this.fifthValue = focusRingState.fifthValue;
            this.sixthValue = focusRingState.sixthValue;
            this.seventhValue = focusRingState.seventhValue;
            this.eighthValue = focusRingState.eighthValue;
            this.ninthValue = focusRingState.ninthValue;
            this.tenthValue = focusRingState.tenthValue;
            this.eleventhValue = focusRingState.eleventhValue;
            this.twelfthValue = focusRingState.twelfthValue;
            this.thirteenthValue = focusRingState.thirteenthValue;
            this.fourteenthValue = focusRingState.fourteenthValue;
            this.fifteenthValue = focusRingState.fifteenthValue;
            this.sixteenthValue = focusRingState.sixteenthValue;
            ShapeSource shape = focusRingState.shapeAppearance;
            if (shape instanceof CornerShape) {
                this.shapeAppearance = ((CornerShape) shape).toBuilder().build();
            } else if (shape instanceof StateCornerShape) {
                this.shapeAppearance = ((StateCornerShape) shape).toBuilder().build();
            } else {
                this.shapeAppearance = shape;
            }
            // Null source bounds stay null. Otherwise a new Rect copy is made, so later edits to
            // one state's bounds do not reach the other.
            if (focusRingState.bounds != null) {
                this.bounds = new Rect(focusRingState.bounds);
            }
            // The source state set must be non-null here, because Arrays.copyOf throws on a null
            // array.
            int[] states = focusRingState.stateSet;
            this.stateSet = Arrays.copyOf(states, states.length);
        }
    }

    /**
     * ORs this state's own configuration mask with the wrapped state's mask. For example, 0x1 here
     * and 0x4 from the wrapped state give 0x5. Without a wrapped state, only the own mask is
     * returned.
     */
    @Override
    public final int getChangingConfigurations() {
        Drawable.ConstantState constantState = this.constantState;
        return this.changingConfigs | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        return new FocusRingDrawable(this, null);
    }
}
