package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

/**
 * Compose UI's dimensionResource, for the Kotlin files in compiled form: built without the Compose
 * compiler plugin, Kotlin cannot pass a composable its Composer.
 */
public final class DimenResources {
    public static float dimensionResource(int id, Composer composer) {
        return PrimitiveResources_androidKt.dimensionResource(id, composer, 0);
    }

    private DimenResources() {
    }
}
