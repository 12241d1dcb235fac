/*
 * Shows a preferences screen for the units of six weather parameters and keeps it in step with the
 * stored units. onCreatePreferences inflates the screen and creates the ClockPreferences store.
 * onViewCreated then reads that store, so it must run afterwards. Taps on each unit row go through
 * the inner listener to UnitPreferenceListener2, keyed by the parameter's ordinal. Each stored
 * unit value, when not null, is passed to a UnitPreferenceListener built from this fragment and a
 * fixed index.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.preference.Preference
import com.beltalia.michael.weather.R

class UnitsPreferencesFragment: BasePreferenceFragment() {

    /**
     * Assigned in onCreatePreferences. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: ClockPreferences
    /**
     * This and the five fields below are assigned only in onViewCreated, so they hold nothing
     * before the view exists.
     */
    lateinit var unitTempPref: Preference
    lateinit var unitWindSpeedPref: Preference
    lateinit var unitGustPref: Preference
    lateinit var unitPrecipitationPref: Preference
    lateinit var unitAirPressurePref: Preference
    lateinit var unitDistancePref: Preference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen must be inflated here, or every findPreference lookup in onViewCreated
        // returns null.
        setPreferencesFromResource(R.xml.preferences_units, rootKey)
        // Obtain the activity-scoped view model so it is created here
        ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        preferences = ClockPreferences(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get references to all preferences
        unitTempPref = findPreference("unit_temp")!!
        // Each non-null assertion throws NullPointerException if preferences_units has no
        // preference with that key.
        unitWindSpeedPref = findPreference("unit_wind_speed")!!
        unitGustPref = findPreference("unit_gust")!!
        unitPrecipitationPref = findPreference("unit_precipitation")!!
        unitAirPressurePref = findPreference("unit_air_pressure")!!
        unitDistancePref = findPreference("unit_distance")!!

        // Set click listeners
        unitTempPref.onPreferenceClickListener = UnitPreferenceListener(WeatherParameter.TEMPERATURE)
        unitWindSpeedPref.onPreferenceClickListener =
            UnitPreferenceListener(WeatherParameter.WIND_SPEED)
        unitGustPref.onPreferenceClickListener = UnitPreferenceListener(WeatherParameter.GUST)
        unitPrecipitationPref.onPreferenceClickListener =
            UnitPreferenceListener(WeatherParameter.PRECIPITATION)
        unitAirPressurePref.onPreferenceClickListener =
            UnitPreferenceListener(WeatherParameter.AIR_PRESSURE)
        unitDistancePref.onPreferenceClickListener =
            UnitPreferenceListener(WeatherParameter.DISTANCE)


        // TEMPERATURE unit
        preferences.getUnitFlow(WeatherParameter.TEMPERATURE).asLiveData()
            .observe(viewLifecycleOwner, Observer {
                // Null emissions are dropped, so a parameter with no stored unit triggers no
                // update.
                it ?: return@Observer
                // The observers use the indices 0 to 5 in the order the parameters are observed
                // here. Being tied to viewLifecycleOwner, they stop when the view is destroyed and
                // are registered again on each onViewCreated.
                UnitPreferenceListener(this, 0).invoke(it)
            })

        // WIND SPEED unit
        preferences.getUnitFlow(WeatherParameter.WIND_SPEED).asLiveData()
            .observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                UnitPreferenceListener(this, 1).invoke(it)
            })

        // GUST unit
        preferences.getUnitFlow(WeatherParameter.GUST).asLiveData()
            .observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                UnitPreferenceListener(this, 2).invoke(it)
            })

        // PRECIPITATION unit
        preferences.getUnitFlow(WeatherParameter.PRECIPITATION).asLiveData()
            .observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                UnitPreferenceListener(this, 3).invoke(it)
            })

        // AIR PRESSURE unit
        preferences.getUnitFlow(WeatherParameter.AIR_PRESSURE).asLiveData()
            .observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                UnitPreferenceListener(this, 4).invoke(it)
            })

        // DISTANCE unit
        preferences.getUnitFlow(WeatherParameter.DISTANCE).asLiveData()
            .observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                UnitPreferenceListener(this, 5).invoke(it)
            })
    }

    /**
     * Opens a dialog to choose the unit of the given parameter
     */
    private inner class UnitPreferenceListener(val param: WeatherParameter) :
        Preference.OnPreferenceClickListener {

        /**
         * One instance per parameter is attached in onViewCreated, so param alone decides which
         * unit dialog opens.
         */
        override fun onPreferenceClick(preference: Preference): Boolean {
            // The unit chooser of each parameter is UnitPreferenceListener2's dialog (its case
            // index follows WeatherParameter's order).
            UnitPreferenceListener2(this@UnitsPreferencesFragment, param.ordinal).onPreferenceClick(preference)
            // Returning true reports the click as handled.
            return true
        }

    }


}
