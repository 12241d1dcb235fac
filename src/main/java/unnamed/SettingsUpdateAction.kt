/*
 * Saves a toggle from the notification settings fragment to DataStore, and each branch passes its
 * own code as the third PreferenceUpdate argument: 0 gives 3, 1 gives 5, 2 gives 6, 3 gives 7, 4
 * gives 10, and any other value gives 21. Branch 1 and the fallback refresh the persistent
 * notification. Branches 2 and 3 reschedule the forecast alarm, passing true or false first and
 * the new value second. Each follow-up starts only after the suspending edit has returned.
 */
package unnamed

import androidx.datastore.preferences.core.edit

/**
 * Writes [enabled] to the preferences using the edit selected by [branch].
 * Branches 1, 2, 3 and 5 then run a follow-up on [WeatherNotifier].
 */
class SettingsUpdateAction(
    private val fragment: NotificationSettingsFragment,
    private val enabled: Boolean,
    private val branch: Int
) {
    suspend fun invoke() {
        // The else branch takes every value other than 0 to 4, including negatives, not only 5.
        when (branch) {
            0 -> {
                val prefs = fragment.preferences
                prefs.context.dataStore.edit(PreferenceUpdate(enabled, null, 3))
            }
            1 -> {
                val prefs2 = fragment.preferences
                prefs2.context.dataStore.edit(PreferenceUpdate(enabled, null, 5))
                WeatherNotifier(fragment.requireContext(), 10).updatePersistentNotification()
            }
            2 -> {
                val prefs3 = fragment.preferences
                prefs3.context.dataStore.edit(PreferenceUpdate(enabled, null, 6))
                WeatherNotifier(fragment.requireContext(), 10).scheduleForecastAlarm(true, enabled)
            }
            3 -> {
                val prefs4 = fragment.preferences
                prefs4.context.dataStore.edit(PreferenceUpdate(enabled, null, 7))
                WeatherNotifier(fragment.requireContext(), 10).scheduleForecastAlarm(false, enabled)
            }
            4 -> {
                val prefs5 = fragment.preferences
                prefs5.context.dataStore.edit(PreferenceUpdate(enabled, null, 10))
            }
            else -> {
                val prefs6 = fragment.preferences
                prefs6.context.dataStore.edit(PreferenceUpdate(enabled, null, 21))
                WeatherNotifier(fragment.requireContext(), 10).updatePersistentNotification()
            }
        }
    }
}
