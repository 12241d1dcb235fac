/*
 * Saves the palette picked by index on the preferences executor, then records the change under the
 * preference's key with the palette name.
 */
package unnamed

import androidx.preference.Preference
import kotlin.jvm.internal.Ref

internal suspend fun saveRadarColorPalette(palettes: Array<ColorScheme>, index: Ref.IntRef, settingsFragment: SettingsFragment2) {
    // An index outside palettes throws before anything is stored.
    val colorScheme = palettes[index.element]
    // Store the chosen palette on the preferences' executor
    ContextSwitch.runIn(
        ExecutorDispatchers.from(settingsFragment.preferences.executor),
        PaletteSaveLambda(colorScheme, null, 12)
    )
    val preference: Preference = settingsFragment.radarColorPalettePref
    val key: String = preference.key
    PreferenceChangeLog.record(key, colorScheme.name)
}
