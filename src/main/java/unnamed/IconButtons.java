/*
 * Gives Java and compiled-form callers a static entry to Material 3's IconButton and passes every
 * argument through unchanged.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Material 3 IconButton under its compiled-form name. */
public final class IconButtons {
    public static void iconButton(Object onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource,
            Function2 content, Composer composer, int changed, int defaults) {
        // onClick arrives as an Object and is cast here, so anything that is not a Function0 fails
        // with ClassCastException.
        IconButtonKt.IconButton((Function0) onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }

    private IconButtons() {
    }
}
