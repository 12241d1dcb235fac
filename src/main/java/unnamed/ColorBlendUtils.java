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

    /** Material's harmonization of the color with the theme's primary color (the design system's red tones). */
    public static int blend(android.content.Context context, int color) {
        return com.google.android.material.color.MaterialColors.harmonizeWithPrimary(context, color);
    }

    private ColorBlendUtils() {
    }
}
