package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;

/**
 * Material 3's Text(String, ...) for the compiled-form callers. Its JVM name (Text--4IGK_g) cannot
 * be written in Java, and Kotlin built without the Compose compiler plugin cannot pass a
 * composable its Composer, so the call goes through a method handle. The callers pass fontFamily
 * and onTextLayout as nothing, and their default masks follow another Text signature; a default
 * argument is known here by its compiled placeholder (0, 0L, null, false).
 */
public final class TextBlock {
    private static final MethodHandle TEXT;

    static {
        try {
            TEXT = MethodHandles.publicLookup().findStatic(TextKt.class, "Text--4IGK_g", MethodType.methodType(void.class, String.class,
                    Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class,
                    TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class,
                    int.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("material3 Text", e);
        }
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, long letterSpacing,
            TextDecoration decoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        int mask = (modifier == null ? 1 << 1 : 0) | (color == 0L ? 1 << 2 : 0) | (fontSize == 0L ? 1 << 3 : 0) | (fontStyle == null ? 1 << 4 : 0)
                | (fontWeight == null ? 1 << 5 : 0) | 1 << 6 | (letterSpacing == 0L ? 1 << 7 : 0) | (decoration == null ? 1 << 8 : 0)
                | (textAlign == null ? 1 << 9 : 0) | (lineHeight == 0L ? 1 << 10 : 0) | (overflow == 0 ? 1 << 11 : 0) | (!softWrap ? 1 << 12 : 0)
                | (maxLines == 0 ? 1 << 13 : 0) | (minLines == 0 ? 1 << 14 : 0) | 1 << 15 | (style == null ? 1 << 16 : 0);
        try {
            TEXT.invokeExact(text, modifier, color, fontSize, fontStyle, fontWeight, (FontFamily) null, letterSpacing, decoration, textAlign, lineHeight,
                    overflow, softWrap, maxLines, minLines, (Function1) null, style, composer, 0, 0, mask);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private TextBlock() {
    }
}
