package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Compose's Int.sp, packed as the compiled composables pass text sizes: Kotlin callers cannot
 * unpack a TextUnit, whose packed value is internal.
 */
public final class TextSizeUnit {
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    private TextSizeUnit() {
    }
}
