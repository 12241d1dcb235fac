/*
 * Drives a customization settings screen: it inflates a preference hierarchy from XML, keeps typed
 * references to its rows, and wires each row and each stored setting to small handler objects that
 * receive the fragment. onCreatePreferences must run first, since it creates the premium view
 * model and the ClockPreferences that onViewCreated reads. onViewCreated looks up every row by
 * key, attaches change or click listeners, then subscribes observers to the premium status and to
 * several views of the settings data store, all tied to the view lifecycle. The other methods show
 * or hide the four category groups together and show a banner built with the navigation
 * controller.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import com.beltalia.michael.weather.R

class CustomizationSettingsFragment : BasePreferenceFragment() {
    /**
     * Created in onCreatePreferences from the fragment's context; its context's dataStore and its
     * preferencesFlow feed every settings observer in onViewCreated.
     */
    lateinit var preferences: ClockPreferences
    /**
     * Scoped to the hosting activity, so fragments of the same activity share one instance and its
     * premium status.
     */
    lateinit var premiumViewModel: PremiumViewModel
    /**
     * The row fields from here on are public lateinit values filled in onViewCreated; reading one
     * earlier throws UninitializedPropertyAccessException, and each is reassigned whenever a new
     * view is created.
     */
    lateinit var iconStylePref: Preference
    lateinit var radarColorPalettePref: Preference
    lateinit var useLightMapInDarkModePref: SwitchPreferenceCompat
    lateinit var showQuickViewTodayPref: SwitchPreferenceCompat
    lateinit var showPrecipitationForecastPref: SwitchPreferenceCompat
    lateinit var showWeatherAlertsPref: SwitchPreferenceCompat
    lateinit var showAirQualityPref: SwitchPreferenceCompat
    lateinit var showPollenExposurePref: SwitchPreferenceCompat
    lateinit var showSunMoonPref: SwitchPreferenceCompat
    lateinit var showAirPressureForecastPref: SwitchPreferenceCompat
    lateinit var showHumidityForecastPref: SwitchPreferenceCompat
    lateinit var showCloudinessForecastPref: SwitchPreferenceCompat
    /**
     * Bound to the key show_sun_moon_forecast in onViewCreated.
     */
    lateinit var showMoonPhasesForecastPref: SwitchPreferenceCompat
    lateinit var showPrecipitationAmountForHourlyForecast: SwitchPreferenceCompat
    lateinit var useAdaptiveWeatherIconForTodayTabPref: SwitchPreferenceCompat

    /**
     * Inflates the XML hierarchy under rootKey, which every findPreference lookup depends on; it
     * must also come before onViewCreated, because that method reads both values set here.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_customization, rootKey)
        premiumViewModel =
            ViewModelProvider(requireActivity())[PremiumViewModel::class]
        preferences = ClockPreferences(requireContext())
    }

    /**
     * Shows or hides the four category groups as one unit; each key must exist in the inflated
     * XML, and if one is missing the !! throws NullPointerException after the earlier categories
     * have already changed.
     */
    fun setCategoriesVisible(visible: Boolean) {
        findPreference<PreferenceCategory>("pref_cat_today")!!.isVisible = visible
        findPreference<PreferenceCategory>("pref_cat_forecast")!!.isVisible = visible
        findPreference<PreferenceCategory>("pref_cat_radar")!!.isVisible = visible
        findPreference<PreferenceCategory>("pref_cat_other")!!.isVisible = visible
    }

    /**
     * Builds the banner from the current context, the CUSTOMIZATION type, a fixed origin tag and
     * this fragment's navigation controller, then shows it at once; requireContext and
     * findNavController throw IllegalStateException if the fragment is detached or not inside a
     * navigation host.
     */
    fun showCustomizationBanner() {
        WeatherDataSource(
            requireContext(),
            NotificationOptionsType.CUSTOMIZATION,
            "origin_customization_banner",
            findNavController(this)
        ).build().show()
    }

    /**
     * Order matters here: all row fields are assigned before the first handler is built, and
     * listeners are attached before any observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iconStylePref = findPreference<Preference>("icon_style")!!
        // These locals shadow the fields with the same names; most lookups stay nullable here and
        // are checked with !! only when copied into the fields below, so a key missing from the
        // XML throws NullPointerException at that copy.
        val useLightMapInDarkModePref =
            findPreference<SwitchPreferenceCompat>("use_light_map_in_dark_mode")!!
        val showAirQualityPref =
            findPreference<SwitchPreferenceCompat>("show_air_quality")
        val showPollenExposurePref =
            findPreference<SwitchPreferenceCompat>("show_pollen_exposure")
        val showSunMoonPref =
            findPreference<SwitchPreferenceCompat>("show_sun_moon")
        val showMoonPhasesForecastPref =
            findPreference<SwitchPreferenceCompat>("show_sun_moon_forecast")
        val showPrecipitationAmountForHourlyForecast =
            findPreference<SwitchPreferenceCompat>("show_precipitation_amount_for_hourly_forecast")
        val showAirPressureForecastPref =
            findPreference<SwitchPreferenceCompat>("show_air_pressure_forecast")
        val showHumidityForecastPref =
            findPreference<SwitchPreferenceCompat>("show_humidity_forecast")
        val showCloudinessForecastPref =
            findPreference<SwitchPreferenceCompat>("show_cloudiness_forecast")
        val useAdaptiveWeatherIconForTodayTabPref =
            findPreference<SwitchPreferenceCompat>("use_adaptive_weather_icon")
        this.showQuickViewTodayPref = findPreference<SwitchPreferenceCompat>("show_quick_view_today")!!
        this.useLightMapInDarkModePref = useLightMapInDarkModePref
        this.showPrecipitationForecastPref =
            findPreference<SwitchPreferenceCompat>("show_precipitation_forecast")!!
        this.showWeatherAlertsPref = findPreference<SwitchPreferenceCompat>("show_weather_alerts")!!
        this.showAirQualityPref = showAirQualityPref!!
        this.showPollenExposurePref = showPollenExposurePref!!
        this.showSunMoonPref = showSunMoonPref!!
        this.showMoonPhasesForecastPref = showMoonPhasesForecastPref!!
        this.showPrecipitationAmountForHourlyForecast =
            showPrecipitationAmountForHourlyForecast!!
        this.showAirPressureForecastPref = showAirPressureForecastPref!!
        this.showHumidityForecastPref = showHumidityForecastPref!!
        this.showCloudinessForecastPref = showCloudinessForecastPref!!
        this.useAdaptiveWeatherIconForTodayTabPref = useAdaptiveWeatherIconForTodayTabPref!!
        radarColorPalettePref = findPreference<Preference>("radar_color_palette")!!
        // Each row gets its own PreferenceChangeHandler holding this fragment and an integer;
        // across the fifteen listeners the integers 0 to 14 each appear exactly once.
        showQuickViewTodayPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 7)
        showPrecipitationForecastPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 13)
        showWeatherAlertsPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 14)
        // From here on, names such as showAirQualityPref resolve to the locals, which are smart
        // cast to non-null by the !! above and refer to the same objects as the fields.
        showAirQualityPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 0)
        showPollenExposurePref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 1)
        showSunMoonPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 2)
        showMoonPhasesForecastPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 3)
        showAirPressureForecastPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 4)
        showHumidityForecastPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 5)
        showCloudinessForecastPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 6)
        showPrecipitationAmountForHourlyForecast.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 8)
        useAdaptiveWeatherIconForTodayTabPref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 9)
        // Icon style and radar palette are plain Preference rows, so they take a click listener
        // instead of a change listener; PreferenceChangeHandler must therefore implement both
        // listener interfaces.
        iconStylePref.onPreferenceClickListener =
            PreferenceChangeHandler(this, 10)
        radarColorPalettePref.onPreferenceClickListener =
            PreferenceChangeHandler(this, 11)
        useLightMapInDarkModePref.onPreferenceChangeListener =
            PreferenceChangeHandler(this, 12)
        // Binding to viewLifecycleOwner removes this observer when the view is destroyed, and the
        // next onViewCreated registers a fresh one, so observers do not pile up across view
        // recreations.
        premiumViewModel.premiumStatus().observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 15), 2)
        )

        // Observe the stored settings for the lifetime of the view
        val dataStore =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    5
                )
            )
        // Handler numbers are independent of the flow integers: here flow 5 pairs with handler 0,
        // and across all sixteen observers the PreferenceStateHandler numbers 0 to 15 each appear
        // exactly once.
        dataStore.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 0), 2)
        )

        // Every subscription wraps the same dataStore.data flow in its own wrapper with a
        // different integer and turns it into a separate LiveData, so each observer collects the
        // store independently.
        val dataStore1 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    4
                )
            )
        dataStore1.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 6), 2)
        )

        val dataStore2 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    8
                )
            )
        dataStore2.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 7), 2)
        )

        // DistinctFlow takes the place of MapEntryFlow for the five subscriptions with integers
        // 28, 27, 29, 16 and 15; the source flow and the LiveData conversion stay the same.
        val dataStore3 =
            SettingsLiveData.asLiveData(
                DistinctFlow(
                    this.preferences.context.dataStore.data,
                    28
                )
            )
        dataStore3.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 8), 2)
        )

        val dataStore4 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    2
                )
            )
        dataStore4.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 9), 2)
        )

        val dataStore5 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    6
                )
            )
        dataStore5.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 10), 2)
        )

        val dataStore6 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    1
                )
            )
        dataStore6.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 11), 2)
        )

        val dataStore7 =
            SettingsLiveData.asLiveData(
                DistinctFlow(
                    this.preferences.context.dataStore.data,
                    27
                )
            )
        dataStore7.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 12), 2)
        )

        val dataStore8 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    0
                )
            )
        dataStore8.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 13), 2)
        )

        val dataStore9 =
            SettingsLiveData.asLiveData(
                DistinctFlow(
                    this.preferences.context.dataStore.data,
                    29
                )
            )
        dataStore9.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 14), 2)
        )

        val dataStore10 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    3
                )
            )
        dataStore10.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 1), 2)
        )

        val dataStore11 =
            SettingsLiveData.asLiveData(
                MapEntryFlow(
                    this.preferences.context.dataStore.data,
                    10
                )
            )
        dataStore11.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 2), 2)
        )

        val dataStore12 =
            SettingsLiveData.asLiveData(
                DistinctFlow(
                    this.preferences.context.dataStore.data,
                    16
                )
            )
        dataStore12.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 3), 2)
        )

        val dataStore13 =
            SettingsLiveData.asLiveData(
                DistinctFlow(
                    this.preferences.context.dataStore.data,
                    15
                )
            )
        dataStore13.observe(
            viewLifecycleOwner,
            EventObserver(PreferenceStateHandler(this, 4), 2)
        )
        // This last observer reads preferences.preferencesFlow rather than the raw dataStore.data
        // and is chained directly, without a local.
        SettingsLiveData.asLiveData(this.preferences.preferencesFlow)
            .observe(
                viewLifecycleOwner,
                EventObserver(PreferenceStateHandler(this, 5), 2)
            )
    }
}
