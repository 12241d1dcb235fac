package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.beltalia.michael.weather.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Change and click listener for the preferences of [CustomizationSettingsFragment].
 *
 * On a change the boolean value is logged. Premium users get the setting applied in the
 * background; everyone else sees the customization banner and has the switch reverted.
 * [kind] selects which preference is served.
 */
class PreferenceChangeHandler(
    val settingsFragment: CustomizationSettingsFragment,
    /** Selects the preference this listener serves. */
    val kind: Int,
) : PreferenceChangeListener, PreferenceClickListener {

    /**
     * newValue is cast to Boolean before the premium check, so a non-Boolean value throws here and
     * neither branch runs. The change is taken for premium users; for everyone else it is refused,
     * so the switch stays where it was.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        AnalyticsLogger.logBoolean(preference.key, newValue as Boolean)
        if (settingsFragment.premiumViewModel.isPremium()) {
            // Maps kind to the id passed to setIsCustomizationAllowed. The two numberings differ:
            // kind 7 gives 0 and kind 12 gives 4. Kinds 10, 11 and anything above 13 give 6.
            val taskId = when (kind) {
                0 -> 7
                1 -> 8
                2 -> 9
                3 -> 10
                4 -> 11
                5 -> 12
                6 -> 1
                7 -> 0
                8 -> 2
                9 -> 3
                12 -> 4
                13 -> 5
                else -> 6
            }
            // The write runs on the IO dispatcher in the fragment's lifecycleScope, so the
            // coroutine is cancelled once the fragment's lifecycle is destroyed.
            settingsFragment.lifecycleScope.launch(Dispatchers.IO) {
                settingsFragment.setIsCustomizationAllowed(taskId, newValue)
            }
            return true
        } else {
            settingsFragment.showCustomizationBanner()
            // The switch that was just toggled is set back
            val toggleToRevert = when (kind) {
                0 -> settingsFragment.showAirQualityPref
                1 -> settingsFragment.showPollenExposurePref
                2 -> settingsFragment.showSunMoonPref
                3 -> settingsFragment.showMoonPhasesForecastPref
                4 -> settingsFragment.showAirPressureForecastPref
                5 -> settingsFragment.showHumidityForecastPref
                6 -> settingsFragment.showCloudinessForecastPref
                7 -> settingsFragment.showQuickViewTodayPref
                8 -> settingsFragment.showPrecipitationAmountForHourlyForecast
                9 -> settingsFragment.useAdaptiveWeatherIconForTodayTabPref
                12 -> settingsFragment.useLightMapInDarkMode
                13 -> settingsFragment.showPrecipitationForecastPref
                else -> settingsFragment.showWeatherAlertsPref
            }
            // Applies the opposite of the requested value, so the switch ends where it started.
            toggleToRevert.setChecked(!newValue)
            return false
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Only kind 10 navigates. Every other kind opens the icon selection sheet on the main
        // dispatcher.
        when (kind) {
            // Opens the icon style picker.
            10 -> settingsFragment.findNavController().navigateTo(R.id.action_global_selectIconStyleBottomSheet, null)
            else -> settingsFragment.lifecycleScope.launch(Dispatchers.Main) {
                settingsFragment.showIconSelectionBottomSheet(settingsFragment.context, null)
            }
        }
        return false
    }
}
