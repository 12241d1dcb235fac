package unnamed

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** The app's text styles that its composables name directly, from the Material 3 type scale. */
object TextStyles {
    private val typography = Typography()

    @JvmField val standard: TextStyle = typography.bodyMedium
    @JvmField val emphasized: TextStyle = typography.titleMedium
}
