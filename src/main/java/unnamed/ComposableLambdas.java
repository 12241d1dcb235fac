package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Compose runtime's rememberComposableLambda, for the Kotlin files in compiled form: built without
 * the Compose compiler plugin, Kotlin cannot pass a composable its Composer.
 */
public final class ComposableLambdas {
    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    private ComposableLambdas() {
    }
}
