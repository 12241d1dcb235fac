/*
 * Handles preference changes, preference clicks and permission-request results for
 * NotificationSettingsFragment, with kind choosing which setting an instance acts on. A change
 * first logs the new boolean through AnalyticsLogger. Kind 4 is gated on premium status. The other
 * toggles, when switched on under Android 13 or later without POST_NOTIFICATIONS, launch that
 * setting's permission launcher and stop. onActivityResult then refreshes the fragment's
 * permission preference and enables its setting only if the request was granted. Clicks open
 * either the forecast time picker or the system notification settings screen.
 */
package unnamed

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import kotlinx.coroutines.launch

class NotificationPreferenceListener(
    val fragment: NotificationSettingsFragment,
    val kind: Int
) : PreferenceChangeCallback,
    PreferenceClickCallback,
    ActivityResultHandler {
    /**
     * Every branch casts newValue to Boolean before logging, so a non-Boolean value throws
     * ClassCastException before anything is logged or changed.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any) {
        when (kind) {
            4 -> {
                AnalyticsLogger.save(preference.key, newValue as Boolean)
                // Only premium users get the change applied; the setter runs in the fragment's
                // lifecycleScope, so it is cancelled if that lifecycle is destroyed first.
                if (fragment.premiumViewModel.isPremium()) {
                    fragment.lifecycleScope.launch {
                        fragment.setShowTemperatureForCurrentWeatherNotification(newValue)
                    }
                } else {
                    WeatherDataSource(
                        fragment.requireContext(),
                        NotificationOptionsType.NOTIFICATION_OPTIONS,
                        "origin_set_notification_time",
                        fragment.findNavController()
                    ).buildPremiumDialog().show()
                    // Without premium the premium dialog is shown and the checkbox is set to the
                    // opposite of the requested value, e.g. a tap to turn it on leaves it
                    // unchecked.
                    fragment.showTemperatureForCurrentWeatherNotification.isChecked = !newValue
                }
            }
            9 -> {
                AnalyticsLogger.save(preference.key, newValue as Boolean)
                // Turning a toggle off, or running below Android 13 where POST_NOTIFICATIONS is
                // not a runtime permission, skips the check and applies the value directly.
                if (newValue == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ClockPreferences(fragment.requireContext())
                        val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            (fragment.notificationPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            ))
                            // Returning here skips the setter, so nothing is enabled until the
                            // permission result comes back through the launcher.
                            return
                        }
                    }
                }
                // Called with false as well as true, so switching off disables the temperature
                // notification without any permission check.
                fragment.setTemperatureNotificationEnabled(newValue)
            }
            10 -> {
                AnalyticsLogger.save(preference.key, newValue as Boolean)
                if (newValue == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ClockPreferences(fragment.requireContext())
                        val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            (fragment.currentWeatherLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            ))
                            return
                        }
                    }
                }
                // Unlike kinds 9 and 12, this setter is called inside a lifecycleScope coroutine.
                fragment.lifecycleScope.launch {
                    fragment.setWeatherNotificationEnabled(newValue)
                }
            }
            11 -> {
                AnalyticsLogger.save(preference.key, newValue as Boolean)
                if (newValue == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ClockPreferences(fragment.requireContext())
                        val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            (fragment.todayForecastLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            ))
                            return
                        }
                    }
                }
                fragment.lifecycleScope.launch {
                    fragment.setTodayForecastNotificationEnabled(newValue)
                }
            }
            12 -> {
                AnalyticsLogger.save(preference.key, newValue as Boolean)
                if (newValue == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ClockPreferences(fragment.requireContext())
                        val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            (fragment.tomorrowForecastLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            ))
                            return
                        }
                    }
                }
                fragment.setPrecipitationNotificationEnabled(newValue)
            }
            else -> {
                AnalyticsLogger.save(preference.key, newValue as Boolean)
                if (newValue == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ClockPreferences(fragment.requireContext())
                        val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            (fragment.precipitationLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            ))
                            return
                        }
                    }
                }
                fragment.setAirQualityWarningEnabled(newValue)
            }
        }
    }

    /**
     * result is cast to Boolean, so a null or non-Boolean result throws ClassCastException before
     * the preference is refreshed.
     */
    override fun onActivityResult(result: Any?) {
        val isGranted = result as Boolean
        when (kind) {
            0 -> {
                // The permission preference is refreshed whether or not the request was granted; a
                // denial just skips the setter.
                fragment.updateNotificationPermissionPref()
                if (isGranted == true) {
                    fragment.setTemperatureNotificationEnabled(true)
                }
            }
            5 -> {
                fragment.updateNotificationPermissionPref()
                if (isGranted == true) {
                    fragment.lifecycleScope.launch {
                        fragment.setWeatherNotificationEnabled(true)
                    }
                }
            }
            6 -> {
                fragment.updateNotificationPermissionPref()
                if (isGranted == true) {
                    fragment.lifecycleScope.launch {
                        fragment.setTodayForecastNotificationEnabled(true)
                    }
                }
            }
            7 -> {
                fragment.updateNotificationPermissionPref()
                if (isGranted == true) {
                    fragment.setPrecipitationNotificationEnabled(true)
                }
            }
            else -> {
                // Any kind other than 0, 5, 6 and 7 enables the air quality warning on a grant.
                fragment.updateNotificationPermissionPref()
                if (isGranted == true) {
                    fragment.setAirQualityWarningEnabled(true)
                }
            }
        }
    }

    /**
     * Kinds 1 and 2 open the forecast time picker with true and false respectively; any other kind
     * opens the notification settings screen.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            1 -> {
                fragment.showForecastTimePicker(true)
            }
            2 -> {
                fragment.showForecastTimePicker(false)
            }
            else -> {
                val intent = Intent()
                    .apply {
                        // ACTION_APP_NOTIFICATION_SETTINGS names its target through
                        // EXTRA_APP_PACKAGE, here a fixed package string.
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            "com.example.weather"
                        )
                    }
                fragment.startActivity(intent)
            }
        }
        // Returning false on every path reports the click as not handled, so the preference's
        // default click behaviour still runs.
        return false
    }
}
