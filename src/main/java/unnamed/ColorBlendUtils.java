package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose runtime's updateChangedFlags, which restart lambdas apply to the changed flags they pass
 * on; it is internal to Kotlin callers, so the Kotlin files reach it here.
 */
public final class ColorBlendUtils {
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    private ColorBlendUtils() {
    }
}
