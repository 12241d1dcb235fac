/*
 * Draws a screen's empty state as one Compose column layout node: a 48 dp icon, tinted in the
 * theme's subtle text colour, above the message, which is centred in the theme's subtitle style,
 * with 12 dp between them and 24 dp padding around them. The function is in compiled Compose form.
 * It opens a restart group, then creates or reuses the layout node and sets the node's measure
 * policy, locals, key hash and modifier. Last, it registers itself to run again when its scope
 * recomposes.
 */
@file:OptIn(InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The message a screen shows when it has nothing to list. */
object EmptyStates {
    /** An icon over a centred message, in a padded column. */
    @JvmStatic
    fun message(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, icon: Painter, message: String) {
        composer.startRestartGroup(-1133542127)
        if (composer.shouldExecute(true, changed and 1)) {
            val policy = LayoutPolicies.columnMeasurePolicy(Arrangement.spacedBy(12.0f.dp), Alignment.CenterHorizontally, composer, 54)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier.fillMaxWidth(1.0f).padding(24.0f.dp))
            composer.startReusableNode()
            // A new node is created while the composer is inserting, as on first composition; on
            // recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(NodeSetters.CONSTRUCTOR)
            } else {
                composer.useNode()
            }
            // Each setter runs only when its value differs from the one remembered for this node,
            // so unchanged properties cause no node update.
            ComposeUpdater.updateIfChanged(composer, policy, NodeSetters.SET_MEASURE_POLICY)
            ComposeUpdater.updateIfChanged(composer, localMap, NodeSetters.SET_LOCALS)
            ComposeUpdater.updateIfChanged(composer, keyHash, NodeSetters.SET_KEY_HASH)
            ComposeUpdater.updateIfChanged(composer, materialized, NodeSetters.SET_MODIFIER)
            val colors = (composer.consume(ThemeLocals.THEME) as ThemeValues).colors
            IconComposables.iconFromPainter(icon, null, Modifier.size(48.0f.dp), colors.subtleText, composer, 432, 0)
            TextBlock.text(message, null, colors.bodyText, 0L, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                (composer.consume(ThemeLocals.THEME) as ThemeValues).typography.subtitleStyle, composer, 0, 0, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // The scope calls this function again with changed or 1, setting bit 0, which is the flag
        // passed to shouldExecute above.
        composer.endRestartGroup()?.updateScope { c, _ -> message(ColorBlendUtils.updateChangedFlags(changed or 1), defaults, c, modifier, icon, message) }
    }
}
