package unnamed

import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

/** The composition local that carries the app's ThemeValues; outside a theme it holds the light ones. */
object ThemeLocals {
    @JvmField
    val THEME = staticCompositionLocalOf { ThemeValues(lightColorScheme(), Typography(), Shapes()) }

    @JvmField
    val LocalThemeValues = THEME
}
