/*
 * Settings screen for weather notifications: switches and rows from an XML resource are bound and
 * wired in onViewCreated, each toggle either requests the notification permission through a
 * launcher or writes the choice to ClockPreferences inside lifecycleScope, and flows from
 * ClockPreferences are observed back into the switches. The stored value, not the click, therefore
 * ends up as the shown state. Premium-only switches pass through PremiumViewModel, which opens a
 * premium dialog and unchecks the switch for users who aren't premium. onCreatePreferences has to
 * run before onViewCreated, since every listener uses the view model and preferences it sets.
 */
package unnamed

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.beltalia.michael.weather.R
import java.util.Calendar
import kotlinx.coroutines.launch

class NotificationSettingsFragment : BasePreferenceFragment() {

    /**
     * Launchers are created in field initializers because registerForActivityResult must be called
     * before the fragment reaches the created state; this one only refreshes the
     * missing-permission row after a request.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(PermissionRequestContract(1)) {
            updateNotificationPermissionPref()
        }

    /**
     * Each per-switch launcher hands the contract's result straight to the matching
     * ClockPreferences setter, so the outcome of the permission request becomes that switch's
     * stored setting.
     */
    val currentWeatherLauncher =
        registerForActivityResult(PermissionRequestContract(1)) {
            lifecycleScope.launch {
                preferences.enableCurrentWeatherNotification(it)
            }
        }

    val todayForecastLauncher =
        registerForActivityResult(PermissionRequestContract(1)) {
            lifecycleScope.launch {
                preferences.enableTodayForecast(it)
            }
        }

    val tomorrowForecastLauncher =
        registerForActivityResult(PermissionRequestContract(1)) {
            lifecycleScope.launch {
                preferences.enableTomorrowForecast(it)
            }
        }

    /**
     * The precipitation result goes through setPrecipitationNotificationEnabled instead, so it
     * still has to pass the premium check.
     */
    val precipitationLauncher =
        registerForActivityResult(PermissionRequestContract(1)) {
            setPrecipitationNotificationEnabled(it)
        }

    /**
     * Both are set in onCreatePreferences; touching them before that throws for an uninitialized
     * lateinit.
     */
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var preferences: ClockPreferences

    lateinit var currentWeatherNotificationPref: SwitchPreferenceCompat
    lateinit var todayForecastNotificationPref: SwitchPreferenceCompat
    lateinit var tomorrowForecastNotificationPref: SwitchPreferenceCompat
    lateinit var precipitationNotificationPref: SwitchPreferenceCompat
    lateinit var airQualityWarningNotificationPref: SwitchPreferenceCompat
    lateinit var forecastNotificationTimeToday: Preference
    lateinit var forecastNotificationTimeTomorrow: Preference
    lateinit var notificationSystemSettings: Preference
    lateinit var noNotificationPermissionPref: Preference
    lateinit var showTemperatureForCurrentWeatherNotification: SwitchPreferenceCompat

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_notifications, rootKey)
        // Taken from the activity's ViewModelProvider, so the premium state lives in the activity
        // scope rather than this fragment's.
        premiumViewModel =
            ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        preferences = ClockPreferences(requireContext())
    }

    /**
     * Writes the choice only for premium users; otherwise it shows the premium dialog and unchecks
     * the switch without writing to ClockPreferences. Setting isChecked in code does not call the
     * change listener, so unchecking here does not loop back into this method.
     */
    fun setPrecipitationNotificationEnabled(enable: Boolean) {
        if (premiumViewModel.isPremium()) {
            lifecycleScope.launch {
                preferences.enablePrecipitationNotifications(enable)
            }
        } else {
            PremiumDialogBuilder(
                requireContext(),
                NotificationOptionsType.WEATHER_EVENT_NOTIFICATIONS,
                "origin_set_adv_notification",
                findNavController()
            ).build().show()
            precipitationNotificationPref.isChecked = false
        }
    }

    /**
     * Same premium gate as precipitation, but a false value also cancels the air quality worker
     * whatever the premium state, e.g. a non-premium user turning it off still has the worker
     * cancelled.
     */
    fun setAirQualityWarningEnabled(enable: Boolean) {
        if (premiumViewModel.isPremium()) {
            lifecycleScope.launch {
                preferences.enableAirQualityWarning(enable)
            }
        } else {
            PremiumDialogBuilder(
                requireContext(),
                NotificationOptionsType.WEATHER_EVENT_NOTIFICATIONS,
                "origin_set_adv_notification",
                findNavController()
            ).build().show()
            airQualityWarningNotificationPref.isChecked = false
        }
        if (!enable) {
            lifecycleScope.launch {
                requireContext().cancelAirQualityWorker()
            }
        }
    }

    /**
     * Stores the choice asynchronously and at once shows or hides the temperature switch itself to
     * match.
     */
    fun setTemperatureNotificationEnabled(enable: Boolean) {
        lifecycleScope.launch {
            preferences.showTemperatureForCurrentWeatherNotification(enable)
        }
        showTemperatureForCurrentWeatherNotification.isVisible = enable
    }

    /**
     * Presets the picker from the stored time and writes back the same calendar with only hour and
     * minute changed: a stored 07:30 on some date, picked as 08:15, becomes that same date at
     * 08:15, keeping the stored seconds and milliseconds.
     */
    fun showForecastTimePicker(today: Boolean) {
        // The clock face follows the device's 12/24-hour setting rather than a stored choice.
        val is24HourFormat = DateFormat.is24HourFormat(requireContext())
        val time = preferences.getForecastTime(today)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val clockFormat =
            if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
        val materialTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(clockFormat)
            .setHour(calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(calendar.get(Calendar.MINUTE))
            .setTitleText(R.string.select_time_forecast_notification)
            .build()
        materialTimePicker.addOnPositiveButtonClickListener {
            calendar.set(Calendar.HOUR_OF_DAY, materialTimePicker.hour)
            calendar.set(Calendar.MINUTE, materialTimePicker.minute)
            lifecycleScope.launch {
                preferences.setForecastTime(today, calendar.timeInMillis)
                // With its notification on, the alarm moves to the chosen time at once, as the switch sets it.
                if ((if (today) todayForecastNotificationPref else tomorrowForecastNotificationPref).isChecked)
                    WeatherNotifier(requireContext(), 10).scheduleForecastAlarm(today, true)
            }
        }
        // Using childFragmentManager ties the dialog to this fragment's lifecycle.
        materialTimePicker.show(childFragmentManager, "time_picker")
    }

    /**
     * Called once from onViewCreated and again from notificationPermissionLauncher's callback, so
     * the row follows the permission after a request.
     */
    fun updateNotificationPermissionPref() {
        // Shown only on Android 13+ while the notification permission is not granted
        noNotificationPermissionPref.isVisible = if (Build.VERSION.SDK_INT >= 33) {
            val context = requireContext()
            ClockPreferences(context)
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            Build.VERSION.SDK_INT >= 33 &&
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key must exist in the XML resource; findPreference returning null makes the !!
        // throw at once.
        currentWeatherNotificationPref = findPreference("notification_current_weather")!!
        todayForecastNotificationPref = findPreference("notification_forecast_today")!!
        tomorrowForecastNotificationPref = findPreference("notification_forecast_tomorrow")!!
        precipitationNotificationPref = findPreference("notification_precipitation")!!
        airQualityWarningNotificationPref = findPreference("notification_air_quality_warning")!!
        forecastNotificationTimeToday = findPreference("forecast_notification_today_time")!!
        forecastNotificationTimeTomorrow = findPreference("forecast_notification_tomorrow_time")!!
        notificationSystemSettings = findPreference("notification_system_settings")!!
        noNotificationPermissionPref = findPreference("notification_permission_not_granted")!!
        showTemperatureForCurrentWeatherNotification =
            findPreference("show_temperature_for_current_weather_notification")!!


        // Returning true lets the switch flip at once. The permission request is made only when
        // turning on, only when isAboveOreo holds, and only while the permission is missing;
        // otherwise the change is stored (through the premium check for the premium switches, once
        // the toggle is accepted, so that a refusal can set it back).
        currentWeatherNotificationPref.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if ((newValue as? Boolean == true) && requireContext().isAboveOreo() &&
                    !requireContext().hasNotificationPermission()
                )
                    // When a request is made, the launcher's callback rather than this listener
                    // stores the setting, and the switch already shows on before the result
                    // arrives.
                    currentWeatherLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                else lifecycleScope.launch { SettingsUpdateAction(this@NotificationSettingsFragment, newValue as Boolean, 1).invoke() }
                true
            }

        // Same flow as the current-weather switch; only the launcher and the number passed to
        // SettingsUpdateAction differ.
        todayForecastNotificationPref.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if ((newValue as? Boolean == true) && requireContext().isAboveOreo() &&
                    !requireContext().hasNotificationPermission()
                )
                    todayForecastLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                else lifecycleScope.launch { SettingsUpdateAction(this@NotificationSettingsFragment, newValue as Boolean, 2).invoke() }
                true
            }
        tomorrowForecastNotificationPref.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if ((newValue as? Boolean == true) && requireContext().isAboveOreo() &&
                    !requireContext().hasNotificationPermission()
                )
                    tomorrowForecastLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                else lifecycleScope.launch { SettingsUpdateAction(this@NotificationSettingsFragment, newValue as Boolean, 3).invoke() }
                true
            }
        precipitationNotificationPref.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if ((newValue as? Boolean == true) && requireContext().isAboveOreo() &&
                    !requireContext().hasNotificationPermission()
                )
                    // After a permission request, precipitationLauncher's callback still routes
                    // the result through the premium check.
                    precipitationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                else view?.post { setPrecipitationNotificationEnabled(newValue as Boolean) }
                true
            }

        airQualityWarningNotificationPref.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if ((newValue as? Boolean == true) && requireContext().isAboveOreo() &&
                    !requireContext().hasNotificationPermission()
                )
                    // This request goes through the activity with NOTIFICATION_REQUEST_ID, so its
                    // result reaches the activity's permission callback rather than any launcher
                    // in this fragment.
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        NOTIFICATION_REQUEST_ID
                    )
                else view?.post { setAirQualityWarningEnabled(newValue as Boolean) }
                true
            }

        // Each time row opens the picker for its own day; returning true marks the click as
        // handled.
        forecastNotificationTimeToday.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                showForecastTimePicker(true)
                true
            }

        forecastNotificationTimeTomorrow.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                showForecastTimePicker(false)
                true
            }

        notificationSystemSettings.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // When isAboveOreo is false the click is still consumed but nothing opens.
                if (requireContext().isAboveOreo())
                    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    })
                true
            }

        // A non-Boolean value is ignored, and the listener returns true either way, so the switch
        // always flips.
        showTemperatureForCurrentWeatherNotification.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                (newValue as? Boolean)?.run {
                    lifecycleScope.launch {
                        preferences.showTemperatureForCurrentWeatherNotification(this@run)
                    }
                }
                true
            }

        // Only the precipitation switch follows premium status: a false or null status disables it
        // and unchecks it, so a user who loses premium sees it off and greyed out.
        premiumViewModel.premiumStatus().observe(
            viewLifecycleOwner,
            Observer { registered ->
                val enableOptions = registered == true
                precipitationNotificationPref.isEnabled = enableOptions
                if (!enableOptions && precipitationNotificationPref.isChecked) {
                    precipitationNotificationPref.isChecked = false
                }
            }
        )

        // Run here, after the preferences are bound, because it reads
        // noNotificationPermissionPref.
        updateNotificationPermissionPref()

        // Each stored flow becomes LiveData bound to the view lifecycle, so the switches follow
        // stored values and stop updating once the view is destroyed; a null value shows as off.
        preferences.currentWeatherActive.asLiveData().observe(
            viewLifecycleOwner,
            Observer { value ->
                currentWeatherNotificationPref.isChecked = value == true
            }
        )

        preferences.currentWeatherUseFlag.asLiveData().observe(
            viewLifecycleOwner,
            Observer { value ->
                showTemperatureForCurrentWeatherNotification.isChecked = value == true
                // The click listener is replaced on each emission and writes the negation of the
                // value seen: stored true gives a click that stores false, and a null value also
                // stores false, since null == false is false.
                showTemperatureForCurrentWeatherNotification.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        lifecycleScope.launch {
                            preferences.showTemperatureForCurrentWeatherNotification(value == false)
                        }
                        true
                    }
            }
        )

        preferences.isTodayForecastOn.asLiveData().observe(
            viewLifecycleOwner,
            Observer { value ->
                todayForecastNotificationPref.isChecked = value == true
            }
        )

        preferences.isTomorrowForecastOn.asLiveData().observe(
            viewLifecycleOwner,
            Observer { value ->
                tomorrowForecastNotificationPref.isChecked = value == true
            }
        )

        // The summary warns only when warnings are on and the permission is not granted, e.g. on
        // with the permission denied shows the missing-permission text, while off always shows the
        // plain description.
        preferences.areAirQualityWarningsEnabled.asLiveData().observe(
            viewLifecycleOwner,
            Observer { value ->
                airQualityWarningNotificationPref.setSummary(
                    if (
                        value == true &&
                        (ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED)
                    )
                        R.string.warning_missing_notification_permission
                    else
                        R.string.pref_notification_air_quality_warning_desc
                )
                airQualityWarningNotificationPref.isChecked = value == true
            }
        )

        preferences.arePrecipitationNotificationsEnabled.asLiveData().observe(
            viewLifecycleOwner,
            Observer { isActive ->
                precipitationNotificationPref.isChecked = isActive == true
            }
        )

        // A null time leaves the summary as it is; any other is formatted using the device's
        // 24-hour setting at the moment it arrives.
        preferences.getForecastTimeToday.asLiveData().observe(
            viewLifecycleOwner,
            Observer { time ->
                time?.run {
                    forecastNotificationTimeToday.summary =
                        time.formatTo(DateFormat.is24HourFormat(requireContext()))
                }
            }
        )

        preferences.getForecastTimeTomorrow.asLiveData().observe(
            viewLifecycleOwner,
            Observer { time ->
                time?.run {
                    forecastNotificationTimeTomorrow.summary =
                        time.formatTo(DateFormat.is24HourFormat(requireContext()))
                }
            }
        )
    }
}
