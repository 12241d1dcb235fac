/*
 * Forwards a Material 3 slider call from Java to SliderKt.Slider, passing null for the interaction
 * source.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/** Material 3 Slider under its compiled-form name; colours and interaction source keep their defaults. */
public final class SliderWidgets {
    public static void slider(float value, Object onValueChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange range, int steps,
            Function0 onValueChangeFinished, SliderColors colors, Composer composer, int changed) {
        // onValueChange arrives as Object and is cast to Function1 here, so anything that is not a
        // one-argument function fails with a ClassCastException at this call.
        SliderKt.Slider(value, (Function1) onValueChange, modifier, enabled, range, steps, onValueChangeFinished, colors, null, composer, changed, 0x180);
    }

    private SliderWidgets() {
    }
}
