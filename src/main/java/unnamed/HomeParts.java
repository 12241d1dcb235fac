package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Parts of the home screen's content. */
public final class HomeParts {
    /** Foundation's Row with its default arrangement and alignment. */
    public static void row(Modifier modifier, Function3 content, Composer composer) {
        RowKt.Row(modifier, null, null, content, composer, 0, 6);
    }

    private HomeParts() {
    }
}
