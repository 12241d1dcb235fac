/*
 * Forwards a text button call to Material 3's TextButton, passing null in the three slots between
 * elevation and content.
 */
package unnamed;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Material 3 TextButton under its compiled-form name; border, padding and interaction source keep their defaults. */
public final class Buttons {
    public static void textButton(Object onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
            Function3 content, Composer composer, int changed, int defaults) {
        // 0x1c0 sets defaults bits 6 to 8, one per parameter position, so TextButton replaces
        // those three nulls with its own defaults. onClick must be a Function0 or the cast throws.
        ButtonKt.TextButton((Function0) onClick, modifier, enabled, shape, colors, elevation, null, null, null, content, composer, changed, defaults | 0x1c0);
    }

    private Buttons() {
    }
}
