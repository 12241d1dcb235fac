/*
 * Updates one preference on the settings screen from an observed value, with kind choosing which
 * preference. Switch preferences take the Boolean directly. Theme, time format and update interval
 * instead get summary text built from string resources.
 */
package unnamed

import android.os.Build
import com.beltalia.michael.weather.R

class SettingsPrefListener(
	val settingsFragment: SettingsFragment,
	val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		val fragment = settingsFragment
		when (kind) {
			0 -> fragment.materialYouPref.isChecked = value as Boolean
			1 -> {
				// AUTO shows the system-theme text on API 28 and later and the battery-saver text
				// below that; null or unknown values give an empty summary.
				val str = value as String?
				val text = when (str) {
					"AUTO" -> if (Build.VERSION.SDK_INT >= 28) {
						fragment.getString(R.string.pref_app_theme_system)
					} else {
						fragment.getString(R.string.pref_app_theme_battery_saver)
					}
					"DARK" -> fragment.getString(R.string.pref_app_theme_dark)
					"LIGHT" -> fragment.getString(R.string.pref_app_theme_light)
					else -> ""
				}
				fragment.appThemePref.summary = text
			}
			2 -> fragment.sendCrashReportsPref.isChecked = value as Boolean
			3 -> fragment.sendUsageDataPref.isChecked = value as Boolean
			4 -> fragment.autoLocationDetermination.isChecked = value as Boolean
			5 -> {
				val bool = value as Boolean
				val pref = fragment.timeFormat
				if (bool) {
					pref.summary = fragment.getString(R.string.option_time_format_enforce_24h)
				} else {
					pref.summary = fragment.getString(R.string.option_time_format_auto_pref_summary)
				}
			}
			else -> {
				val long = value as Long
				// 120, 180 and 240 show as 2, 3 and 4 hours; any other value shows as minutes, so
				// 90 gives the minutes text with "90".
				val text = when (long.toInt()) {
					180 -> fragment.getString(R.string.ph_hours, "3")
					120 -> fragment.getString(R.string.ph_hours, "2")
					240 -> fragment.getString(R.string.ph_hours, "4")
					else -> fragment.getString(R.string.ph_minutes, "$long")
				}
				fragment.backgroundUpdateIntervalPref.summary = text
			}
		}
	}
}
