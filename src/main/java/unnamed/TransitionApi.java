/*
 * Exposes Compose's updateTransition and transition value animation to Java callers, filling in
 * the extra arguments their compiled forms take.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** updateTransition and a transition's value animation under their compiled-form names. */
public final class TransitionApi {
    public static <T> Transition<T> updateTransition(T state, String label, Composer composer, int changed) {
        // The trailing 0 is the default mask, so label is passed as given rather than defaulted.
        return TransitionKt.updateTransition(state, label, composer, changed, 0);
    }

    public static <T> State<T> animateValue(Transition transition, T initialValue, T targetValue, FiniteAnimationSpec<T> spec, TwoWayConverter converter,
            Composer composer, int changed) {
        // The label is always "ValueAnimation", and changed & 0x7e keeps only bits 1 to 6 of the
        // caller's flags, so 0xff becomes 0x7e.
        return TransitionKt.createTransitionAnimation(transition, initialValue, targetValue, spec, converter, "ValueAnimation", composer, changed & 0x7e);
    }

    private TransitionApi() {
    }
}
