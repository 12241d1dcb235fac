/*
 * Forwards Compose calls from Java. The two transition methods pass their arguments to
 * InfiniteTransitionKt with a zero defaults mask. DayContent formats a day's name and short date
 * in the day's own time zone and renders them as text.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/** Composables the app's screens share, and infinite transitions under their compiled-form names. */
public final class SharedComposables {
    public static InfiniteTransition rememberTransition(String label, Composer composer, int changed) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, 0);
    }

    public static State<Float> animateFloat(InfiniteTransition transition, float initialValue, float targetValue, InfiniteRepeatableSpec<Float> spec,
            String label, Composer composer, int changed, int defaults) {
        // Clearing the low three bits of changed and merging in InfiniteTransition.$stable marks
        // the transition argument's change flags with its stability before the call.
        return InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, spec, label, composer, changed & 0xfff8 | InfiniteTransition.$stable, 0);
    }

    /** The day's header of the toolbar: the day's name and date. */
    public static void DayContent(Day day, boolean asToolbar, ToolbarState state, Object modifier, boolean compact, Function0 onClick, Composer composer,
            int changed, int defaults) {
        DateFormatter formatter = new DateFormatter(composer.consume(AndroidLocals.CONTEXT));
        // Time and zone are set before formatting, so dayAndShortDate reads the day's timestamp in
        // the day's time zone rather than the device's.
        formatter.setTimeAndZone(day.getTimestamp(), day.getTimezone());
        TextBlock.text(formatter.dayAndShortDate(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1fffe);
    }

    private SharedComposables() {
    }
}
