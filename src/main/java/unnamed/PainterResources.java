package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Compose UI's painterResource, for the Kotlin files in compiled form: built without the Compose
 * compiler plugin, Kotlin cannot pass a @Composable function its Composer arguments.
 */
public final class PainterResources {
    public static Painter painterResource(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /** The compiled form's (id, changed flags, composer) order; the flags of an id need no passing on. */
    public static Painter painterResource(int id, int changed, Composer composer) {
        return painterResource(id, composer);
    }

    public static Painter load(int id, int changed, Composer composer) {
        return painterResource(id, composer);
    }

    private PainterResources() {
    }
}
