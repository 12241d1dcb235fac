package unnamed

import android.os.Build
import androidx.preference.Preference
import com.beltalia.michael.weather.R
import kotlin.jvm.internal.Ref

class SettingsPreferenceListener(
    @JvmField val fragment: GoogleMapsManager,
    @JvmField val kind: Int
) : PreferenceClickListener2, PreferenceChangeListener {
    /**
     * Kinds 0, 2 and 6 have their own branches, and every other kind opens the update interval
     * dialog. This always returns false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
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
                // Held in a Ref so the selection callback and the apply callback share one value.
                val selected = Ref.IntRef()
                val theme = fragment.preferences.a()
                // An unrecognised stored theme preselects index 0, the light option.
                selected.element = when (theme) {
                    "LIGHT" -> 0
                    "DARK" -> 1
                    "AUTO" -> 2
                    else -> 0
                }
                val mDialog = rp3(fragment.requireContext())
                mDialog.x(R.string.pref_app_theme_title)
                (mDialog.E as j9).c = R.drawable.icon_brightness
                mDialog.w(items, selected.element, uu4(selected, 2))
                mDialog.v(R.string.apply, av4(fragment, selected, 2))
                mDialog.u(R.string.cancel, null)
                mDialog.p()
            }
            2 -> {
                i90.w0(u60.z(fragment), R.id.action_global_designSystemFragment, null, 14)
            }
            6 -> {
                val items = arrayOf(
                    fragment.getString(R.string.option_time_format_auto),
                    fragment.getString(R.string.option_time_format_enforce_24h)
                )
                val selected = Ref.IntRef()
                // A true m() preselects the enforced 24h option, which is index 1.
                selected.element = if (fragment.preferences.m()) 1 else 0
                val mDialog = rp3(fragment.requireContext())
                mDialog.x(R.string.pref_time_format_title)
                (mDialog.E as j9).c = R.drawable.icon_clock_digital
                mDialog.w(items, selected.element, uu4(selected, 1))
                mDialog.v(R.string.apply, av4(fragment, selected, 1))
                mDialog.u(R.string.cancel, null)
                mDialog.p()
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
                // interval stays at 0 unless it is set during h90.b. A value of 0 falls to the
                // else branch and preselects index 1.
                h90.b(ws6(interval, preferences, null))
                // Stored values are minutes and match the item labels. For example, 120 selects
                // index 2, which is "2 hours".
                selected.element = when (interval.element.toInt()) {
                    30 -> 0
                    60 -> 1
                    120 -> 2
                    180 -> 3
                    240 -> 4
                    else -> 1
                }
                val mDialog = rp3(fragment.requireContext())
                mDialog.x(R.string.pref_background_update_interval_title)
                (mDialog.E as j9).c = R.drawable.icon_update
                mDialog.w(items, selected.element, uu4(selected, 3))
                mDialog.v(R.string.apply, av4(selected, fragment))
                mDialog.u(R.string.cancel, null)
                mDialog.p()
            }
        }
        return false
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ) {
        // Kinds 1, 3 and 4 write the flag under preference.N before launching. The else branch,
        // which includes kind 0, does not write it.
        when (this.kind) {
            1 -> {
                // A null or non-Boolean newValue throws here.
                val enabled = newValue as Boolean
                iq1.s(preference.N, enabled)
                g90.c(uq3.D(fragment), null, null, cv4(fragment, enabled, null, 0), 3)
            }
            3 -> {
                val enabled = newValue as Boolean
                iq1.s(preference.N, enabled)
                g90.c(uq3.D(fragment), null, null, cv4(fragment, enabled, null, 1), 3)
            }
            4 -> {
                val enabled = newValue as Boolean
                iq1.s(preference.N, enabled)
                g90.c(uq3.D(fragment), null, null, cv4(fragment, enabled, null, 2), 3)
            }
            else -> {
                val enabled = newValue as Boolean
                g90.c(uq3.D(fragment), null, null, cv4(fragment, enabled, null, 3), 3)
                // autoLocationDetermination receives the negated flag.
                fragment.autoLocationDetermination.A(!enabled)
                if (enabled) {
                    // nothing to request when the location handler already reports both conditions
                    if (fragment.locationHandler.c() && fragment.locationHandler.b()) {
                        return
                    }
                    yj3.e(fragment.locationHandler, fragment.requireActivity(), true, null, null, 28)
                }
            }
        }
    }
}
