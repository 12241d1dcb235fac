package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.jvm.functions.Function1;

/** Composables of the radar screen that its Kotlin code calls in compiled form. */
public final class RadarComposeParts {
    /** A view in the composition: factory makes it once, update runs on each new state. */
    public static void androidView(Function1 factory, Modifier modifier, Function1 update, Composer composer) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, 0, 0);
    }

    private RadarComposeParts() {
    }
}
