/*
 * Builds the main menu's rows and its premium button with hand-written Compose calls, passing the
 * composer and changed flags directly. menuItem wraps a Row in a full-width, clickable, padded
 * modifier and fills it with a Content. Content draws an optional 24-size icon, a 16-wide gap and
 * the title text. premiumButton puts the upgrade string into the same Content with no icon, so the
 * button shows only text.
 */
package unnamed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.beltalia.michael.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The main menu's rows and its premium button (MoreMenu), in compiled form. */
public final class MenuItems {
    /** A row of the menu: its icon and title; a tap runs onClick. */
    public static void menuItem(androidx.compose.ui.graphics.painter.Painter icon, String title, Function0 onClick, Modifier modifier,
            Composer composer, int changed) {
        Modifier base = modifier != null ? modifier : Modifier.Companion;
        // Padding is applied after clickable, so it lies inside the tap area, and the whole padded
        // row width responds to taps.
        Modifier row = LayoutModifiers.paddingSymmetric(
                ClickableModifiers.clickable(SizeModifiers.fillMaxWidth(base, 1.0f), null, null, true, null, null, onClick, 0), 8.0f, 12.0f);
        RowKt.Row(row, Arrangements.start, Alignments.centerVertically, new Content(icon, title), composer, 0, 0);
    }

    /** The filled button that offers premium. */
    public static void premiumButton(Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        // The mask 0x1fc marks the seven arguments after the modifier as defaulted, so Button uses
        // its own values instead of the false and nulls passed here.
        ButtonKt.Button(onClick, SizeModifiers.fillMaxWidth(modifier, 1.0f), false, null, null, null, null, null, null,
                new Content(null, StringResources.get(R.string.upgrade, composer)), composer, 0, 0x1fc);
    }

    /** A Spacer. */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The row content: the icon (when there is one), a gap and the title. */
    static final class Content implements Function3<RowScope, Composer, Integer, Unit> {
        final androidx.compose.ui.graphics.painter.Painter icon;
        final String title;

        Content(androidx.compose.ui.graphics.painter.Painter icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        @Override
        public Unit invoke(RowScope scope, Composer composer, Integer changed) {
            // With no icon, as in premiumButton, neither the icon nor the gap is drawn, and the
            // title starts at the row's start.
            if (icon != null) {
                IconComposables.iconFromPainter(icon, null, SizeModifiers.size(Modifier.Companion, 24.0f), 0L, composer, 0, 8);
                SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, 16.0f), composer, 0);
            }
            TextBlock.text(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
            return Unit.INSTANCE;
        }
    }

    private MenuItems() {
    }
}
