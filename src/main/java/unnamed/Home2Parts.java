package unnamed;

import android.content.Context;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.beltalia.michael.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The small composables that the first commit's home parts (AlertCardContent,
 * WeatherScreenContent, TemperatureRowContent) call and that have no file, in compiled form, written from those callers;
 * and Compose UI's formatted stringResource and colorResource for them.
 */
public final class Home2Parts {
    /** WeatherScreenContent's text styles: the day length's value and label, the day's header. */
    public static final TextStyle VALUE_STYLE = ArrayUtilsPartsKt.TextStyleSpec(0L, TextSizeUnit.sp(20), FontWeight.Companion.getBold(), 0L, 0, 0L, null, null, 0);
    public static final TextStyle LABEL_STYLE = ArrayUtilsPartsKt.TextStyleSpec(0L, TextSizeUnit.sp(14), FontWeight.Companion.getNormal(), 0L, 0, 0L, null, null, 0);
    public static final TextStyle HEADER_STYLE = ArrayUtilsPartsKt.TextStyleSpec(0L, TextSizeUnit.sp(18), FontWeight.Companion.getSemiBold(), 0L, 0, 0L, null, null, 0);

    public static String getFormattedString(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** A colour resource, packed as ThemeColors holds colours. */
    public static long colorResource(int id, Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        return ((long) context.getColor(id) & 0xFFFFFFFFL) << 32;
    }

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** A chip: the icon and the label in a bordered row. */
    public static void ChipWithIcon(int changed, int defaults, Composer composer, Modifier modifier, Painter icon, String label) {
        ThemeValues theme = (ThemeValues) composer.consume(ThemeLocals.THEME);
        Modifier chip = LayoutModifiers.paddingSymmetric(ResourceHelpers.border(modifier, 1.0f, theme.colors.borderColor, theme.shapes.cardShape), 12.0f, 6.0f);
        row(chip, (Function3) (scope, c, flags) -> {
            IconComposables.iconFromPainter(icon, null, SizeModifiers.size(Modifier.Companion, 18.0f), theme.colors.accent, (Composer) c, 0, 0);
            TextBlock.text(label, null, theme.colors.bodyText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 0);
            return Unit.INSTANCE;
        }, composer);
    }

    /** The sunrise's (sunrise true) or sunset's time beside its icon. */
    public static void SunTimeRow(String time, Modifier modifier, boolean sunrise, Composer composer, int changed) {
        String description = StringResources.getStringResource(sunrise ? R.string.sunrise : R.string.sunset, composer);
        ThemeValues theme = (ThemeValues) composer.consume(ThemeLocals.THEME);
        row(modifier == null ? Modifier.Companion : modifier, (Function3) (scope, c, flags) -> {
            IconComposables.iconFromPainter(PainterResources.painterResource(sunrise ? R.drawable.icon_sunrise : R.drawable.icon_sunset, (Composer) c),
                    description, SizeModifiers.size(Modifier.Companion, 20.0f), theme.colors.accent, (Composer) c, 0, 0);
            TextBlock.text(time, null, theme.colors.bodyText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 0);
            return Unit.INSTANCE;
        }, composer);
    }

    /**
     * The rest of the day: the daylight left, or night. The flag, which the only caller passes
     * false, is not read.
     */
    public static void DayLengthSection(WeatherTimeInfo info, Modifier modifier, boolean flag, Composer composer, int changed) {
        TextBlock.text(info.remainingText, modifier, ((ThemeValues) composer.consume(ThemeLocals.THEME)).colors.subtleText, 0L, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
    }

    /**
     * The sun's path over the day: an arc from sunrise (left) to sunset (right), drawn in color
     * up to progress (0 to 1) with the icon there, and the two times below it, described by
     * leftDescription and rightDescription. The caller gives the last options at their defaults.
     */
    public static void sunPath(float progress, String leftLabel, String rightLabel, Modifier modifier, float strokeWidth, long color, long trackColor,
            float iconWidth, float iconHeight, Painter icon, boolean showIcon, boolean showLabels, float startAngle, String leftDescription,
            String rightDescription, boolean flag, Object extra, Composer composer, int changed, int changed1, int defaults) {
        ThemeValues theme = (ThemeValues) composer.consume(ThemeLocals.THEME);
        ColumnKt.Column(modifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (Function3) (scope, c, flags) -> {
            CanvasKt.Canvas(ComposeNamesKt.LayoutWeightElement(1.0f, true).then(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f)),
                    new SunPathDrawing(progress, strokeWidth, color, trackColor == 0L ? theme.colors.borderColor : trackColor, iconWidth, iconHeight,
                            showIcon ? icon : null), (Composer) c, 0);
            if (showLabels) {
                row(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f), (Function3) (rowScope, rc, rowFlags) -> {
                    TextBlock.text(leftLabel, Home2PartsKt.described(Modifier.Companion, leftDescription), theme.colors.subtleText, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, (Composer) rc, 0, 0, 0);
                    spacer((Composer) rc, ComposeNamesKt.LayoutWeightElement(1.0f, true));
                    TextBlock.text(rightLabel, Home2PartsKt.described(Modifier.Companion, rightDescription), theme.colors.subtleText, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, (Composer) rc, 0, 0, 0);
                    return Unit.INSTANCE;
                }, (Composer) c);
            }
            return Unit.INSTANCE;
        }, composer, 0, 0);
    }

    /** TemperatureRowContent's title in the given weight. */
    public static void titleLabel(String text, FontWeight weight, Modifier modifier, int maxLines, Composer composer, int changed) {
        TextBlock.text(text, modifier, 0L, 0L, null, weight, 0L, null, null, 0L, 0, false, maxLines, 0, null, composer, 0, 0, 0);
    }

    /** A temperature under its label (max, min or feels like), the value in color. */
    public static void temperatureLabel(String value, String label, long color, Modifier modifier, Composer composer, int changed) {
        ColumnKt.Column(modifier == null ? Modifier.Companion : modifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(),
                (Function3) (scope, c, flags) -> {
                    TextBlock.text(label, null, 0L, TextSizeUnit.sp(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 0);
                    TextBlock.text(value, null, color, 0L, null, FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 0);
                    return Unit.INSTANCE;
                }, composer, 0, 0);
    }

    /** A string resource read in a replace group of its own (key), as the compiled form's branches do. */
    public static String groupString(Composer composer, int key, int id, Composer same, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources.getStringResource(id, composer);
        composer.endReplaceGroup();
        return text;
    }

    static void row(Modifier modifier, Function3 content, Composer composer) {
        RowKt.Row(modifier, ArrayUtilsPartsKt.SpacedArrangement(8.0f, true, null), Alignment.Companion.getCenterVertically(), content, composer, 0, 0);
    }

    private Home2Parts() {
    }
}

/** The font style that AlertCardContent gives the alert's day and time (the Text's fontStyle). */
final class FontWeightValues {
    static final FontStyle emphasized = (FontStyle) Home2PartsKt.italicStyle();

    private FontWeightValues() {
    }
}
