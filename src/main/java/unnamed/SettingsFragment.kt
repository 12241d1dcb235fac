/*
 * Settings screen that inflates its preferences from XML and then links each preference to a
 * listener action and a stored setting. onCreatePreferences must run first, since it creates the
 * activity-scoped view model and the ClockPreferences store used later. onViewCreated looks up
 * every preference by key and assigns listeners, where one listener class picks its action from an
 * integer kind. It then observes the stored settings for the view's lifetime so each preference
 * reflects the saved value. The lateinit preference fields are set only in onViewCreated, so
 * reading them earlier throws.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.color.DynamicColors
import com.beltalia.michael.weather.R

class SettingsFragment : SettingsBaseFragment() {

    lateinit var settingsViewModel: PremiumViewModel
    lateinit var preferences: ClockPreferences

    lateinit var materialYouPref: SwitchPreferenceCompat
    lateinit var designSystemPref: Preference

    lateinit var appThemePref: Preference
    lateinit var sendCrashReportsPref: SwitchPreferenceCompat
    lateinit var sendUsageDataPref: SwitchPreferenceCompat
    lateinit var autoLocationDetermination: SwitchPreferenceCompat
    lateinit var timeFormat: Preference
    lateinit var requestBackgroundUpdates: Preference
    lateinit var backgroundUpdateIntervalPref: Preference

    lateinit var locationHandler: LocationProvider


    override fun onCreatePreferences(rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences_general, rootKey)
        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance.
        settingsViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        preferences = ClockPreferences(requireContext())
    }

    /**
     * Adds no behavior beyond the superclass.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A new LocationProvider is created each time the view is recreated.
        locationHandler = LocationProvider(requireContext(), 0)

        // Each lookup uses !!, so a key missing from the XML resource throws here instead of
        // failing later.
        materialYouPref =
            findPreference<SwitchPreferenceCompat>("material_you")!!
        designSystemPref =
            findPreference("design_system")!!

        appThemePref = findPreference("app_theme")!!
        sendCrashReportsPref =
            findPreference<SwitchPreferenceCompat>("send_crash_reports")!!
        sendUsageDataPref =
            findPreference<SwitchPreferenceCompat>("send_usage_data")!!
        autoLocationDetermination =
            findPreference<SwitchPreferenceCompat>("auto_location_determination")!!
        timeFormat =
            findPreference("time_format")!!
        requestBackgroundUpdates =
            findPreference("request_background_updates")!!
        backgroundUpdateIntervalPref =
            findPreference("background_update_interval")!!

        // Click listeners fire on tap. Change listeners get the proposed new value before the
        // switch state is stored.
        appThemePref.onPreferenceClickListener = SettingsPreferenceListener(this, 0)

        materialYouPref.onPreferenceChangeListener = SettingsPreferenceListener(this, 1)

        designSystemPref.onPreferenceClickListener = SettingsPreferenceListener(this, 2)

        sendCrashReportsPref.onPreferenceChangeListener = SettingsPreferenceListener(this, 3)

        sendUsageDataPref.onPreferenceChangeListener = SettingsPreferenceListener(this, 4)

        autoLocationDetermination.onPreferenceChangeListener =
            SettingsPreferenceListener(this, 5)
        timeFormat.onPreferenceClickListener =
            SettingsPreferenceListener(this, 6)

        // Uses PreferenceClickAction rather than SettingsPreferenceListener, so its kind 5 is
        // unrelated to kind 5 above.
        requestBackgroundUpdates.onPreferenceClickListener =
            PreferenceClickAction(this, 5)

        backgroundUpdateIntervalPref.onPreferenceClickListener =
            SettingsPreferenceListener(this, 7)

        // This only enables the switch. On older SDKs, or without dynamic color, it keeps whatever
        // enabled state the XML gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (DynamicColors.isDynamicColorAvailable()) materialYouPref.isEnabled = true
        }

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed and a
        // recreated view does not add duplicates.
        // Each stored setting shows on its preference (SettingsPrefListener's kinds).
        preferences.materialYouFlow().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(SettingsPrefListener(this, 0), 3))
        // Every observer uses adapter kind 3. Only the SettingsPrefListener kind selects which
        // preference is updated.
        preferences.appThemeFlow().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(SettingsPrefListener(this, 1), 3))
        preferences.sendCrashReportsFlow().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(SettingsPrefListener(this, 2), 3))
        preferences.sendUsageDataFlow().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(SettingsPrefListener(this, 3), 3))
        preferences.autoLocationDeterminationFlow().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(SettingsPrefListener(this, 4), 3))
        preferences.timeFormatFlow().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(SettingsPrefListener(this, 5), 3))
    }
}
