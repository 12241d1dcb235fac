package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Compose UI's stringResource, for the Kotlin files in compiled form: built without the Compose
 * compiler plugin, Kotlin cannot pass a @Composable function its Composer arguments.
 */
public final class StringResources {
    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String text(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String get(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String getStringResource(int id, Composer composer) {
        return stringResource(id, composer);
    }

    private StringResources() {
    }
}
