/*
 * ThemeValues splits one Material 3 scheme, typography and shapes into three holder classes read
 * through plain JVM fields. Colours are stored as the Long from packed(), so Java callers read
 * them without handling a Color value.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * The theme values the app's composables read through ThemeLocals.THEME: colours (packed, the form
 * the compiled composables pass on), text styles and shapes, taken from a Material 3 colour scheme,
 * typography and shapes.
 */
class ThemeValues(scheme: ColorScheme, typography: Typography, shapes: Shapes) {
    @JvmField val colors = ThemeColors(scheme)
    @JvmField val typography = ThemeTypography(typography)
    @JvmField val shapes = ThemeShapes(shapes)
}

class ThemeColors(scheme: ColorScheme) {
    @JvmField val primary = scheme.primary.packed()
    /**
     * accent reads the same slot as primary, so the two always hold the same colour.
     */
    @JvmField val accent = scheme.primary.packed()
    @JvmField val accentSecond = scheme.secondary.packed()
    @JvmField val accentThird = scheme.tertiary.packed()
    @JvmField val onSurface = scheme.onSurface.packed()
    /**
     * bodyText repeats onSurface, and subtleText below repeats onSurfaceVariant, so each pair
     * changes together.
     */
    @JvmField val bodyText = scheme.onSurface.packed()
    @JvmField val onSurfaceVariant = scheme.onSurfaceVariant.packed()
    @JvmField val subtleText = scheme.onSurfaceVariant.packed()
    @JvmField val chipContainer = scheme.secondaryContainer.packed()
    @JvmField val chipContent = scheme.onSecondaryContainer.packed()
    @JvmField val cardBackground = scheme.surfaceContainer.packed()
    @JvmField val borderColor = scheme.outlineVariant.packed()
}

class ThemeTypography(typography: Typography) {
    /**
     * Titles use titleMedium, the style TextStyles.emphasized also takes from a default
     * Typography.
     */
    @JvmField val titleStyle: TextStyle = typography.titleMedium
    @JvmField val subtitleStyle: TextStyle = typography.titleSmall
    @JvmField val labelStyle: TextStyle = typography.labelLarge
    @JvmField val caption: TextStyle = typography.bodySmall
}

class ThemeShapes(shapes: Shapes) {
    @JvmField val cardShape: Shape = shapes.medium
}

/**
 * Color.value is a ULong, and toLong keeps all 64 bits as they are, so a colour with its top bit
 * set reads as a negative Long.
 */
private fun Color.packed(): Long = value.toLong()
