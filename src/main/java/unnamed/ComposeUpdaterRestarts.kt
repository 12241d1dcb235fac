/*
 * Each class keeps the arguments of one call to a ComposeUpdater composable and, when invoked with
 * a Composer, calls that composable again with them. Classes serving several composables choose
 * one by kind, with unlisted kinds going to the else branch. Every first changed word gets bit 0
 * set with `or 1` before ColorBlendUtils.updateChangedFlags, while any second word goes through
 * that function without `or 1`.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** Restarts ShowCapitalized with the arguments of the last composition. */
class CapitalizedTextBlock(private val text: String?, private val fontSize: Long, private val modifier: Modifier?, private val changed: Int, private val changed1: Int) : Function2<Composer, Int, Unit> {
    /**
     * Bit 0 is forced on: a stored changed of 4 is sent as 5, while 5 stays 5. fontSize goes back
     * as the same Long it was stored as.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ComposeUpdater.ShowCapitalized(text, fontSize, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1))
    }
}

/** Restarts ShowHeading, ShowLabel with the arguments of the last composition. */
class OptionalModifierTextBlock(private val text: String, private val modifier: Modifier?, private val changed: Int, private val changed1: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only kind 2 selects ShowLabel; every other kind, including 0 and negative values, calls
        // ShowHeading.
        when (kind) {
            2 -> ComposeUpdater.ShowLabel(text, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1))
            else -> ComposeUpdater.ShowHeading(text, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1))
        }
    }
}

/** Restarts ShowHeadline, ShowLabelLarge, ShowLabelSmall, ShowLargeCapitalized, ShowTitle with the arguments of the last composition. */
class PlaceCaptionBlock(private val text: Any?, private val modifier: Modifier?, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // text is stored as Any?, so kinds 2 to 5 cast it to a non-null String and throw on null
        // or any other type; only the else branch accepts a null text.
        when (kind) {
            2 -> ComposeUpdater.ShowLabelLarge(text as String, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
            3 -> ComposeUpdater.ShowTitle(text as String, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
            4 -> ComposeUpdater.ShowHeadline(text as String, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
            5 -> ComposeUpdater.ShowLabelSmall(text as String, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
            else -> ComposeUpdater.ShowLargeCapitalized(text as String?, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
        }
    }
}

/** Restarts SectionHeaderRow with the arguments of the last composition. */
class SectionHeaderRowBlock(private val text: String, private val modifier: Modifier?, private val icon: Painter?, private val topSpacing: Boolean, private val compact: Boolean, private val actions: Function2<Composer, Int, Unit>?, private val changed: Int, private val changed1: Int) : Function2<Composer, Int, Unit> {
    /**
     * All six values return in their stored order; icon and actions may be null.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ComposeUpdater.SectionHeaderRow(text, modifier, icon, topSpacing, compact, actions, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1))
    }
}

/** Restarts SectionHeaderText with the arguments of the last composition. */
class SectionHeaderTextBlock(private val text: String, private val modifier: Modifier?, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only one changed word is kept, so this call passes just that word with bit 0 set.
        ComposeUpdater.SectionHeaderText(text, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts SectionHeader, ShowPlaceItem with the arguments of the last composition. */
class ShowPlaceItemBlock(private val value0: Any?, private val modifier: Modifier?, private val value2: Any?, private val changed: Int, private val changed1: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Kind 1 casts value0 to Place; any other kind casts it to String. Both branches cast
        // value2 to a non-null Boolean, so a null there throws.
        when (kind) {
            1 -> ComposeUpdater.ShowPlaceItem(value0 as Place, modifier, value2 as Boolean, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1))
            else -> ComposeUpdater.SectionHeader(value0 as String, modifier, value2 as Boolean, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1))
        }
    }
}

/** Restarts ShowStyledText with the arguments of the last composition. */
class StyledTextBlock(private val text: String?, private val fontSize: Long, private val modifier: Modifier?, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Mirrors CapitalizedTextBlock but with a single changed word.
        ComposeUpdater.ShowStyledText(text, fontSize, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts ShowSubtitle with the arguments of the last composition. */
class TextOnlyBlock(private val text: String, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // ShowSubtitle takes no modifier, so text and the one changed word are all that is
        // replayed.
        ComposeUpdater.ShowSubtitle(text, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}
