/*
 * Handles clicks and value changes on settings preferences, with the behaviour chosen by the kind
 * given at construction. The click kinds other than 2 open a single-choice dialog: each reads the
 * stored value to preselect an entry, keeps the current choice in a Ref holder shared with an
 * IntRefClickListener, and on Apply launches a coroutine in the fragment's lifecycle scope to
 * store the choice. Kind 2 only navigates. The change kinds write boolean toggles into the
 * DataStore in a launched coroutine, and the fallback kind also updates dependent preferences and
 * may request location permissions.
 */
package unnamed

import android.os.Build
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.beltalia.michael.weather.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SettingsPreferenceListener(
    @JvmField val fragment: GoogleMapsManager,
    @JvmField val kind: Int
) : PreferenceClickListener2, PreferenceChangeListener {
    /**
     * Every branch ends by returning false, whether a dialog was shown or navigation happened.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
                // The third option's label depends on the API level: system on Android P and
                // later, battery saver before it. Either way it is index 2, which maps to the
                // stored value "AUTO".
                val darkTheme =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        fragment.getString(R.string.pref_app_theme_system)
                    } else {
                        fragment.getString(R.string.pref_app_theme_battery_saver)
                    }
                val items = arrayOf(
                    fragment.getString(R.string.pref_app_theme_light),
                    fragment.getString(R.string.pref_app_theme_dark),
                    darkTheme
                )
                // A Ref holder is used because the listener and the Apply lambda both capture it,
                // so the lambda sees the latest selection rather than the initial one.
                val selected = Ref.IntRef()
                val theme = fragment.preferences.readStringBlocking()
                // A missing or unrecognised stored theme preselects index 0, the light option.
                selected.element = when (theme) {
                    "LIGHT" -> 0
                    "DARK" -> 1
                    "AUTO" -> 2
                    else -> 0
                }
                val mDialog = AlertDialogBuilder(fragment.requireContext())
                mDialog.setTitle(R.string.pref_app_theme_title)
                (mDialog.params as DialogParams).iconId = R.drawable.icon_brightness
                // The listener gets the same holder that the Apply action later reads.
                mDialog.setSingleChoiceItems(items, selected.element, IntRefClickListener(selected, 2))
                // The selection is read only when Apply is pressed and the coroutine runs. Cancel
                // does nothing to the holder or the stored theme.
                mDialog.setPositiveButton(R.string.apply) { _, _ -> fragment.lifecycleScope.launch { syncThemeMode(selected, fragment) } }
                mDialog.setNegativeButton(R.string.cancel, null)
                mDialog.show()
            }
            2 -> {
                fragment.findNavController().navigate(R.id.action_global_designSystemFragment)
            }
            6 -> {
                val items = arrayOf(
                    fragment.getString(R.string.option_time_format_auto),
                    fragment.getString(R.string.option_time_format_enforce_24h)
                )
                val selected = Ref.IntRef()
                // Index 1 is preselected when isLocationAllowed returns true, otherwise index 0.
                selected.element = if (fragment.preferences.isLocationAllowed()) 1 else 0
                val mDialog = AlertDialogBuilder(fragment.requireContext())
                mDialog.setTitle(R.string.pref_time_format_title)
                (mDialog.params as DialogParams).iconId = R.drawable.icon_clock_digital
                mDialog.setSingleChoiceItems(items, selected.element, IntRefClickListener(selected, 1))
                // Only index 1 (enforce 24h) stores true. Index 0 (auto) stores false.
                mDialog.setPositiveButton(R.string.apply) { _, _ -> fragment.lifecycleScope.launch { fragment.preferences.setUse24hTimeFormat(selected.element == 1) } }
                mDialog.setNegativeButton(R.string.cancel, null)
                mDialog.show()
            }
            else -> {
                val items = arrayOf(
                    fragment.getString(R.string.ph_minutes, "30"),
                    fragment.getString(R.string.ph_minutes, "60"),
                    fragment.getString(R.string.ph_hours, "2"),
                    fragment.getString(R.string.ph_hours, "3"),
                    fragment.getString(R.string.ph_hours, "4"),
                )
                val selected = Ref.IntRef()
                val preferences = fragment.preferences
                val interval = Ref.LongRef()
                // interval stays at 0 unless one is stored. A value of 0 falls to the else branch and
                // preselects index 1.
                runBlocking { interval.element = preferences.context.dataStore.data.first()[ClockPreferences.backgroundUpdateIntervalKey] ?: 0L }
                // The stored Long is compared as minutes. For example, a stored 120 preselects
                // index 2, the "2 hours" entry.
                selected.element = when (interval.element.toInt()) {
                    30 -> 0
                    60 -> 1
                    120 -> 2
                    180 -> 3
                    240 -> 4
                    else -> 1
                }
                val mDialog = AlertDialogBuilder(fragment.requireContext())
                mDialog.setTitle(R.string.pref_background_update_interval_title)
                (mDialog.params as DialogParams).iconId = R.drawable.icon_update
                mDialog.setSingleChoiceItems(items, selected.element, IntRefClickListener(selected, 3))
                mDialog.setPositiveButton(R.string.apply) { _, _ ->
                    val minutes = longArrayOf(30, 60, 120, 180, 240)[selected.element]
                    fragment.lifecycleScope.launch { preferences.setBackgroundUpdate(minutes, true) }
                }
                mDialog.setNegativeButton(R.string.cancel, null)
                mDialog.show()
            }
        }
        return false
    }

    /**
     * Every branch that reaches the end returns true, so the preference accepts the new value.
     */
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // Kinds 1, 3 and 4 write the flag under preference.key before launching. The else branch,
        // which includes kind 0, does not write it.
        when (this.kind) {
            1 -> {
                // The cast assumes the preference supplies a Boolean. Any other value throws
                // ClassCastException before anything is logged or stored.
                val enabled = newValue as Boolean
                AnalyticsLogger.save(preference.key, enabled)
                // The DataStore write happens asynchronously in the lifecycle scope, so it may
                // finish after this method returns.
                fragment.lifecycleScope.launch { fragment.preferences.context.dataStore.edit { it[ClockPreferences.materialYouEnabledKey] = enabled } }
            }
            3 -> {
                val enabled = newValue as Boolean
                AnalyticsLogger.save(preference.key, enabled)
                fragment.lifecycleScope.launch { fragment.preferences.context.dataStore.edit { it[ClockPreferences.sendCrashReportsKey] = enabled } }
            }
            4 -> {
                val enabled = newValue as Boolean
                AnalyticsLogger.save(preference.key, enabled)
                fragment.lifecycleScope.launch { fragment.preferences.context.dataStore.edit { it[ClockPreferences.sendUsageDataKey] = enabled } }
            }
            else -> {
                val enabled = newValue as Boolean
                fragment.lifecycleScope.launch { fragment.preferences.context.dataStore.edit { it[ClockPreferences.autoLocationDeterminationKey] = enabled } }
                // Passing !enabled disables the dependent preferences when auto determination is
                // turned on and enables them when it is turned off.
                fragment.autoLocationDetermination.notifyDependencyChange(!enabled)
                if (enabled) {
                    // nothing to request when the location handler already reports both conditions
                    if (fragment.locationHandler.hasLocationPermission() && fragment.locationHandler.hasBackgroundPermission()) {
                        // Returning early skips the permission request but still accepts the
                        // change.
                        return true
                    }
                    // This runs only when enabling and at least one of the two permission checks
                    // fails.
                    fragment.locationHandler.requestLocationPermission(fragment.requireActivity(), true)
                }
            }
        }
        return true
    }
}
