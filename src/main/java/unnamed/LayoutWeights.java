package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * Foundation's Modifier.weight of a row or column child; its scope instance is internal to Kotlin
 * callers, so the Kotlin files reach it here.
 */
public final class LayoutWeights {
    public static Modifier weight(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }

    private LayoutWeights() {
    }
}
