/*
 * Holds one restart callback per composable of the app's screens. Each class keeps the arguments
 * of a composition and, when invoked with a Composer, calls the same composable again with them.
 * Every invoke ignores its own flags argument and rebuilds the changed flags from the kept value:
 * it sets the lowest bit and passes the result through ColorBlendUtils.updateChangedFlags. Where a
 * composable also takes a defaults mask, that mask is handed on unchanged, so a restart leaves the
 * same parameters defaulted as the call it repeats. Instances share no state and hold only
 * read-only fields.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/** Restarts ActionRow with the arguments of the last composition. */
class ActionRowRestartLambda(private val toggled: Boolean, private val alternate: Boolean, private val defaultAction: Function0<Unit>, private val firstAlternateAction: Function0<Unit>, private val secondAlternateAction: Function0<Unit>, private val modifier: Modifier2?, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The value changed or 1 sets bit 0; for example, a kept 0b0110 becomes 0b0111 before
        // updateChangedFlags. The three actions and the possibly null modifier go back in the
        // order ActionRow declares them.
        ActionRow(toggled, alternate, defaultAction, firstAlternateAction, secondAlternateAction, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts ErrorMessage with the arguments of the last composition. */
class ErrorMessageRestartLambda(private val onRetry: Function0<Unit>, private val modifier: Modifier2, private val enabled: Boolean, private val changed: Int, private val defaults: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Only changed gets the extra bit. The defaults mask passes through untouched, so an
        // argument that was left to its default is still defaulted on the restart.
        ErrorMessage(onRetry, modifier, enabled, composer, ColorBlendUtils.updateChangedFlags(changed or 1), defaults)
    }
}

/** Restarts LoadingRow with the arguments of the last composition. */
class FlagRestartLambda(private val visible: Boolean, private val modifier: Modifier2, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        LoadingRow(visible, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts ForecastCard with the arguments of the last composition. */
class ForecastCardRestartLambda(private val entries: List<Any?>, private val selectedIndex: Int, private val toggled: Boolean, private val highlighted: Boolean, private val alternate: Boolean, private val defaultAction: Function0<Unit>, private val firstAlternateAction: Function0<Unit>, private val secondAlternateAction: Function0<Unit>, private val toggleAction: Function0<Unit>, private val onValueChange: Function1<*, *>, private val modifier: Modifier2?, private val changed: Int, private val changed1: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Eleven parameters come before the composer, which is more than one changed word covers,
        // so ForecastCard takes two words. Only the first word gets or 1. The second word,
        // changed1, goes through updateChangedFlags as it is, and defaults is passed unchanged.
        ForecastCard(entries, selectedIndex, toggled, highlighted, alternate, defaultAction, firstAlternateAction, secondAlternateAction, toggleAction, onValueChange, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1), ColorBlendUtils.updateChangedFlags(changed1), defaults)
    }
}

/** Restarts IconToggle with the arguments of the last composition. */
class IconToggleRestartLambda(private val alternate: Boolean, private val defaultAction: Function0<Unit>, private val alternateAction: Function0<Unit>, private val modifier: Modifier2?, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The toggle's two actions return in the order they were given. The default action comes
        // before the alternate one, and swapping them would swap what the icon runs.
        IconToggle(alternate, defaultAction, alternateAction, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts AiGeneratedLabel with the arguments of the last composition. */
class LabelRestartLambda(private val onClick: Function0<Unit>, private val modifier: Modifier2, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        AiGeneratedLabel(onClick, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts IconContainer, LastSearchedHeader, NoSearchResults with the arguments of the last composition. */
class ModifierRestartLambda(private val modifier: Modifier2, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The value of kind picks the composable to restart. 0 gives IconContainer and 2 gives
        // NoSearchResults. Every other value, 1 for instance, falls to LastSearchedHeader, so a
        // new kind added without its own branch restarts the header.
        when (kind) {
            0 -> IconContainer(modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
            2 -> NoSearchResults(modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
            else -> LastSearchedHeader(modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
        }
    }
}

/** Restarts OverviewSection with the arguments of the last composition. */
class OverviewRestartLambda(private val day: Day, private val modifier: Modifier2, private val summary: ForecastSummary, private val headerAction: Function0<Unit>, private val contentAction: Function0<Unit>, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The day, modifier and summary come before the two actions, in OverviewSection's
        // parameter order. The header action and the content action must keep their places, or the
        // chevron and the card body would swap handlers.
        OverviewSection(day, modifier, summary, headerAction, contentAction, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts SearchHistoryList with the arguments of the last composition. */
class SearchHistoryRestartLambda(private val history: List<Any?>, private val enabled: Boolean, private val listState: SearchListState, private val onSelect: Function1<*, *>, private val modifier: Modifier2?, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The listState passed back is the same reference that was captured, so the restarted list
        // keeps its scroll state. The defaults mask travels beside the flags unchanged.
        SearchHistoryList(history, enabled, listState, onSelect, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1), defaults)
    }
}

/** Restarts SearchResults with the arguments of the last composition. */
class SearchResultsRestartLambda(private val results: List<Any?>, private val enabled: Boolean, private val listState: SearchListState, private val onSelect: Function1<*, *>, private val modifier: Modifier2, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        SearchResults(results, enabled, listState, onSelect, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts Slider with the arguments of the last composition. */
class SliderRestartLambda(private val value: Float, private val steps: Int, private val alternate: Boolean, private val onClick: Function0<Unit>, private val onPositionChange: Function1<*, *>, private val onValueChange: Function1<*, *>, private val viewCallback: Function0<Unit>, private val modifier: Modifier2, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The restarted Slider gets back the same onPositionChange, onValueChange and viewCallback
        // that SliderValueChange calls on each move. Step changes therefore keep reaching the same
        // handlers and the same haptic callback.
        Slider(value, steps, alternate, onClick, onPositionChange, onValueChange, viewCallback, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts TemperatureItem with the arguments of the last composition. */
class TemperatureRestartLambda(private val iconRes: Int, private val temperature: Double, private val formatter: TemperatureFormatter, private val modifier: Modifier2, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The temperature is the Double captured at composition, so the restart formats that value
        // through the kept formatter, not any newer reading.
        TemperatureItem(iconRes, temperature, formatter, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts TitleSubtitle with the arguments of the last composition. */
class TextPairRestartLambda(private val title: String, private val subtitle: String, private val modifier: Modifier2?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        TitleSubtitle(title, subtitle, modifier, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}

/** Restarts Toolbar with the arguments of the last composition. */
class ToolbarRestartLambda(private val day: Day, private val changed: Int, private val kind: Int, private val state: ToolbarState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The constructor takes day, changed, kind, state, but Toolbar expects state right after
        // day. Keep this call's order when changing the fields.
        Toolbar(day, state, composer, ColorBlendUtils.updateChangedFlags(changed or 1))
    }
}
