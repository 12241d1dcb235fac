package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function0;

/** Foundation's Image and the app's chip (a Material 3 AssistChip) under their compiled-form names. */
public final class Widgets {
    /** Alignment, scale, alpha and colour filter keep their defaults where not given. */
    public static void image(Painter painter, String description, Modifier modifier, Alignment alignment, ContentScale scale, float alpha, Composer composer,
            int changed) {
        ImageKt.Image(painter, description, modifier, alignment, scale, alpha, null, composer, changed, (alignment == null ? 8 : 0) | (scale == null ? 16 : 0) | 0x60);
    }

    /** A chip showing label and icon in the given colours; onClick runs on a click. */
    public static void chip(String label, Painter icon, ChipVariant variant, long containerColor, long contentColor, Object unused, Object onClick,
            Modifier modifier, Composer composer, int changed, int defaults) {
        ChipKt.AssistChip((Function0) onClick, new ChipLabel(label, null, contentColor), modifier, true, new ChipLabel(null, icon, contentColor), null, null,
                ButtonColorSets.chipColors(containerColor, contentColor), null, (androidx.compose.foundation.BorderStroke) null, null, composer, 0, 0, 0x760);
    }

    private Widgets() {
    }
}
