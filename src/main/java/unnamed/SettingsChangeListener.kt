/*
 * Updates one SettingsFragment2 preference when a setting changes, and action chooses which one.
 * Most actions pass the new value as a nullable Boolean to CommonUtils.setChecked on one switch
 * preference. Actions 4 and 5 turn a string name into a summary, and any other action toggles
 * category visibility.
 */
package unnamed

import com.beltalia.michael.weather.R

/**
 * action is fixed at construction, so each instance updates a single preference.
 */
class SettingsChangeListener(val fragment: SettingsFragment2, val action: Int) : (Any?) -> Unit {
    override fun invoke(newValue: Any?) {
        when (action) {
            0 -> {
                // The cast keeps null, so setChecked receives null when the change carries no
                // value.
                CommonUtils.setChecked(newValue as Boolean?, fragment.showQuickViewTodayPref)
            }
            1 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showPrecipitationAmountForHourlyForecast)
            }
            2 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.useAdaptiveWeatherIconForTodayTabPref)
            }
            3 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.useLightMapInDarkMode)
            }
            4 -> {
                // valueOf throws on an unknown name. Ordinal 0 or one above 7 gives an empty
                // summary, so reordering DisplayStyle changes these labels.
                val summary = when (DisplayStyle.valueOf(newValue as String).ordinal) {
                    // Example: a name whose ordinal is 2 shows the flat-variant label.
                    1 -> fragment.getString(R.string.icon_style_flat)
                    2 -> fragment.getString(R.string.icon_style_flat_variant)
                    3 -> fragment.getString(R.string.icon_style_flat_bordered_as_default)
                    4 -> fragment.getString(R.string.icon_style_outlined)
                    5 -> fragment.getString(R.string.icon_style_cute)
                    6 -> fragment.getString(R.string.icon_style_bold)
                    7 -> fragment.getString(R.string.icon_style_underground)
                    else -> ""
                }
                fragment.iconStylePref.setSummary(summary)
            }
            5 -> {
                // The label is resolved with the fragment's context; requireContext throws if the
                // fragment is not attached.
                val colorScheme = ColorScheme.fromName(newValue as String?)
                fragment.radarColorPalettePref.setSummary(colorScheme.label(fragment.requireContext()))
            }
            6 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showPrecipitationForecastPref)
            }
            7 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showWeatherAlertsPref)
            }
            8 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showAirQualityPref)
            }
            9 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showPollenExposurePref)
            }
            10 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showSunMoonPref)
            }
            11 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showMoonPhasesForecastPref)
            }
            12 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showAirPressureForecastPref)
            }
            13 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showHumidityForecastPref)
            }
            14 -> {
                CommonUtils.setChecked(newValue as Boolean?, fragment.showCloudinessForecastPref)
            }
            else -> {
                // Reached for any action outside 0 to 14; the non-null cast throws if newValue is
                // null.
                val isNowChecked = newValue as Boolean
                if (isNowChecked) {
                    fragment.setCategoriesVisible(true)
                } else {
                    // Categories are hidden only with an entitlement that is permanent or active;
                    // otherwise a false value leaves visibility unchanged. Example: a null
                    // entitlement with false keeps them as they were.
                    val entitlement = fragment.premiumViewModel.uiState.value.entitlement
                    if (entitlement != null && (entitlement.isPermanent || entitlement.isActive())) {
                        fragment.setCategoriesVisible(false)
                    }
                }
            }
        }
    }
}
