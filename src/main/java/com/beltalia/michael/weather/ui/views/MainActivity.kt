/*
 * Hosts the app's navigation graph in one activity and sets up process-wide services around its
 * own creation. onCreate reads stored preferences and applies night mode before super.onCreate,
 * then gets the shared ViewModels, registers notification channels, reschedules background work,
 * inflates the layout and binds bottom navigation to the NavController. Connectivity LiveData,
 * re-checked on every destination change, drives showNoInternetSnackbar, which also sets the
 * global NetworkState flag. Repository weather updates call requestInAppReview, which depends on
 * the ReviewInfo fetched asynchronously in onCreate; BillingManager results feed PremiumViewModel,
 * and onResume refreshes purchases.
 */
package com.beltalia.michael.weather.ui.views

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import billing.BillingManager
import bin.ghost.gho
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.libraries.places.api.Places
import com.google.android.material.color.DynamicColors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.databinding.ActivityMainBinding
import com.beltalia.michael.weather.widgets.DailyForecastListWidget
import data.Configurations
import unnamed.ClockPreferences
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import network.NetworkState
import shortcuts.ShortcutHelper
import ui.ActivityCallback
import util.WorkerLogger
import viewmodels.AppViewModel
import viewmodels.BillingViewModel
import viewmodels.ConnectivityViewModel
import viewmodels.MainViewModel
import viewmodels.PremiumViewModel
import viewmodels.SettingsViewModel
import viewmodels.WeatherViewModel
import worker.WorkScheduler

/**
 * The single Activity hosting the navigation graph.
 *
 * This class is the central entry point and creates the core ViewModels used throughout the app.
 * Responsibilities include:
 * - Hosting [NavHostFragment] and wiring the bottom navigation.
 * - Fetching and applying user preferences and night mode.
 * - Initialization of the Mobile Ads SDK and User Messaging Platform.
 * - Requesting the in-app review flow.
 * - Rendering the "No Internet" sticky snackbar.
 */
class MainActivity : AppCompatActivity(), ActivityCallback {
    /** View binding for the main activity layout. */
    lateinit var binding: ActivityMainBinding

    /** Navigation controller of the nav host fragment. */
    lateinit var navController: NavController

    /** Provides the connectivity status. */
    lateinit var connectivityViewModel: ConnectivityViewModel

    /** Owns the weather data. */
    lateinit var weatherViewModel: WeatherViewModel

    /** Mirrors user settings. */
    lateinit var settingsViewModel: SettingsViewModel

    /** Holds app-wide state. */
    lateinit var appViewModel: AppViewModel

    /** Exposes the premium entitlement. */
    lateinit var premiumViewModel: PremiumViewModel

    /** Owns the billing manager. */
    lateinit var billingViewModel: BillingViewModel

    /** Configuration store. */
    lateinit var configurations: Configurations

    /** Persisted user preferences. */
    lateinit var userPreferences: ClockPreferences

    /** Ensures [initializeMobileAds] runs only once. */
    val fetchStarted = AtomicBoolean(false)

    /** Consent information of the User Messaging Platform. */
    lateinit var consentInformation: ConsentInformation

    /** Review info obtained from the review request, used to launch the review flow. */
    var reviewInfo: ReviewInfo? = null

    /** Manager for in-app reviews. */
    var reviewManager: ReviewManager? = null

    /** Helper responsible for creating shortcuts. */
    lateinit var shortcutHelper: ShortcutHelper

    /** Sticky "No internet connection" prompt. */
    lateinit var noInternetSnackBar: Snackbar

    /** Shows or dismisses the "No Internet" banner depending on the connection state. */
    fun showNoInternetSnackbar(isConnectedToInternet: Boolean) {
        // The global offline flag is written before any UI decision, so readers of
        // NetworkState.isOffline see the new state even when the banner ends up not being shown.
        NetworkState.isOffline = !isConnectedToInternet

        val str = getString(R.string.no_internet_connection)
        // A new snackbar is built on every call, so the previous one is kept to dismiss it before
        // the new one takes its place.
        val previousSnackBar = if (::noInternetSnackBar.isInitialized) noInternetSnackBar else null
        // Dismissing before reassigning matters because the banner is indefinite: once the field
        // points at the new snackbar, an old one still on screen would have no reference left to
        // dismiss it.
        previousSnackBar?.dismiss()
        // LENGTH_INDEFINITE keeps the banner up until a later call to this method dismisses it; it
        // is attached to the snackbar_container_main view rather than the root.
        noInternetSnackBar = Snackbar.make(findViewById<View>(R.id.snackbar_container_main), str, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.connect) {
                val i = Intent(Settings.ACTION_SETTINGS)
                // The Settings intent is only started when some activity resolves it, since
                // startActivity with no handler throws ActivityNotFoundException.
                if (i.resolveActivity(packageManager) != null) {
                    startActivity(i)
                }
            }

        // When online, the freshly built snackbar is never shown, so after the dismissal above no
        // banner remains.
        if (!isConnectedToInternet) {
            // Requires navController to be assigned and to have a current destination; both
            // callers of this method are registered only after navController is set up.
            val isMainDestination = when (navController.currentDestination!!.id) {
                // Only these five screens show the banner; for example, going offline on the
                // upgrade screen leaves the old banner dismissed and the new one unshown.
                R.id.forecastFragment,
                R.id.homeFragment,
                R.id.landingPageNoPlaceFragment,
                R.id.placesFragment,
                R.id.radarFragment -> true
                else -> false
            }

            // This checks the process lifecycle, not the activity, so the banner is only shown
            // while the app is in the foreground.
            val isResumed = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

            // All conditions must hold; for example, offline on homeFragment while the app is in
            // the background leaves the banner hidden until the next connectivity or destination
            // change runs this method again.
            if (!noInternetSnackBar.isShownOrQueued && isMainDestination && isResumed) {
                noInternetSnackBar.show()
            }
        } else {
            previousSnackBar?.dismiss()
        }
    }

    /** Runs the one-time Mobile Ads SDK bootstrapping flow. */
    fun initializeMobileAds() {
        // The flag lives on this activity instance, so the guard only stops repeated calls on the
        // same object; a recreated activity starts with a new flag and runs the setup again.
        if (fetchStarted.get()) {
            return
        }
        fetchStarted.set(true)

        // Requests from the listed device ids receive test ads; the configuration is applied right
        // after initialization is started.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(listOf("3CAE4B711BA8CA954B2AF46C244B0F02", "0EA776F821CC5B3AA25EE8BFEF06902E", "B3EEABB8EE11C2BE770B684D95219ECB"))
            .build()

        // No completion listener is passed, so nothing here waits for the SDK to finish starting.
        MobileAds.initialize(this@MainActivity)

        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    /** Launches the in-app review flow once a review info is available. */
    fun requestInAppReview() {
        val sessionCount = configurations.getSessionCount()
        // Premium users are skipped until they reach 50 sessions: a premium user with 30 sessions
        // returns here, one with 50 goes on, and non-premium users always go on.
        if (premiumViewModel.isPremium() && sessionCount < REVIEW_FLOW_BLOCK_TIME) {
            return
        }

        // Both values are filled in during onCreate, but reviewInfo arrives asynchronously, so
        // weather updates that come before the review request completes return here without
        // showing anything.
        val info = reviewInfo ?: return
        val manager = reviewManager ?: return

        // The completion result is ignored; the review flow gives no signal of whether a review
        // was actually left.
        manager.launchReviewFlow(this@MainActivity, info).addOnCompleteListener { }
    }

    /** Bootstraps the activity, configures dependencies, and prepares UI state. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate for the splash theme to be
        // handled.
        installSplashScreen()
        // The result is discarded; the call only creates MainViewModel and keeps it in this
        // activity's ViewModelStore.
        ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[MainViewModel::class]
        appViewModel = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[AppViewModel::class]
        // Preferences and configurations are created before super.onCreate because the theme,
        // analytics and crash-reporting choices below must be applied before the activity's views
        // exist.
        userPreferences = ClockPreferences(this)
        configurations = Configurations(this)

        // Places is initialized once per process; the check avoids repeating it when the activity
        // is recreated.
        if (!Places.isInitialized()) Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        // A launch count of zero marks the first run; the coroutine is tied to lifecycleScope, so
        // it is cancelled if the activity is destroyed before initialize finishes.
        if (configurations.getLaunchCount() == 0) {
            lifecycleScope.launch {
                configurations.initialize()
            }
        }

        val isAnalyticsEnabled = userPreferences.isAnalyticsEnabled()
        // Analytics collection is set from the stored preference on every creation, so turning it
        // off in settings takes effect no later than the next launch.
        Firebase.analytics.setAnalyticsCollectionEnabled(isAnalyticsEnabled)

        val isCrashReportingEnabled = userPreferences.isCrashReportingEnabled()
        a.a_2.n().a(isCrashReportingEnabled)

        // Apply the night mode chosen by the user
        when (userPreferences.getAppTheme()) {
            "LIGHT" -> if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
                // Each branch calls setDefaultNightMode only when the mode differs, because
                // changing it recreates started activities; a theme value other than the three
                // cases leaves the current mode unchanged.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            "DARK" -> if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            "AUTO" -> if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                // On API 28 and above AUTO follows the system setting; below that it switches on
                // battery-saver state instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }

        // Runs after the night mode is set, so the activity is created with the chosen
        // configuration.
        super.onCreate(savedInstanceState)

        // These ViewModels come from the activity's ViewModelStore, so the same instances survive
        // configuration changes.
        premiumViewModel = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[PremiumViewModel::class]
        billingViewModel = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[BillingViewModel::class]
        connectivityViewModel = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ConnectivityViewModel::class]
        weatherViewModel = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[WeatherViewModel::class]
        settingsViewModel = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[SettingsViewModel::class]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val widgetReceiver =
                ComponentName(this, DailyForecastListWidget::class.java)
            // On API 31 and above the widget receiver is enabled on each launch; DONT_KILL_APP
            // keeps the process running while the component state changes.
            packageManager.setComponentEnabledSetting(
                widgetReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }


        val persistentWeatherChannelName =
            getString(R.string.notification_channel_persistent_weather_name)
        // IMPORTANCE_LOW lets the persistent notification appear without sound or heads-up
        // display.
        val persistentWeatherChannel = NotificationChannel(
            "notification_channel_weather_persistent",
            persistentWeatherChannelName,
            NotificationManager.IMPORTANCE_LOW
        )
        persistentWeatherChannel.description =
            getString(R.string.notification_channel_persistent_weather_description)

        // Forecast summary notification
        val forecastSummaryChannelName =
            getString(R.string.notification_channel_forecast_name)
        val forecastSummaryChannel = NotificationChannel(
            "notification_channel_weather_forecast",
            forecastSummaryChannelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        forecastSummaryChannel.description =
            getString(R.string.notification_channel_forecast_description)

        // Precipitation notification
        val precipitationAlertChannelName =
            getString(R.string.notification_channel_precipitation_name)
        val precipitationAlertChannel = NotificationChannel(
            "notification_channel_weather_precipitation",
            precipitationAlertChannelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        precipitationAlertChannel.description =
            getString(R.string.notification_channel_precipitation_description)

        // Air quality alert notification
        val airQualityAlertChannelName =
            getString(R.string.notification_channel_air_quality_name)
        val airQualityAlertChannel = NotificationChannel(
            "notification_channel_weather_air_quality",
            airQualityAlertChannelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        airQualityAlertChannel.description =
            getString(R.string.notification_channel_air_quality_description)

        // Weather warning notification; created but not registered
        val weatherAlertChannelName =
            getString(R.string.notification_channel_weather_alert_name)
        val weatherAlertChannel = NotificationChannel(
            "notification_channel_weather_alerts",
            weatherAlertChannelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        val notificationManager =
            getSystemService("notification") as NotificationManager
        // Creating a channel whose id already exists keeps the user's settings for it, so
        // registering on every launch only refreshes names and descriptions.
        notificationManager.createNotificationChannel(persistentWeatherChannel)
        notificationManager.createNotificationChannel(forecastSummaryChannel)
        notificationManager.createNotificationChannel(precipitationAlertChannel)
        notificationManager.createNotificationChannel(airQualityAlertChannel)

        // Pending work is cancelled first and then scheduled again, with the second argument of
        // each call taken from the notification and daily-update preferences.
        WorkScheduler(this).cancelWork()
        WorkScheduler(this).schedule(true, userPreferences.shouldSendNotifications())
        WorkScheduler(this).schedule(false, userPreferences.shouldUpdateDaily())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (userPreferences.isDynamicColorsEnabled()) {
                // Dynamic colors are applied before the layout is inflated, so the views created
                // below pick up the wallpaper-based palette.
                DynamicColors.applyToActivityIfAvailable(this)
            }
        }

        val colorResources = arrayOf(
            R.color.red_tone_9, R.color.red_tone_8, R.color.red_tone_7,
            R.color.red_tone_6, R.color.red_tone_5, R.color.red_tone_4,
            R.color.red_tone_3, R.color.red_tone_2, R.color.red_tone_1,
            R.color.green_tone_0, R.color.green_tone_1, R.color.green_tone_2,
            R.color.rain_color, R.color.moon_color_light, R.color.moon_color_strong,
            R.color.night_color, R.color.night_color_always_dark,
            R.color.wind_color, R.color.pressure_color
        ).toIntArray()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize NavHostFragment
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Get NavController from NavHostFragment
        navController = navHostFragment.navController

        val bottomNav = binding.navigation
        // Bottom navigation items select destinations through the NavController and follow its
        // current destination.
        bottomNav.setupWithNavController(navController)

        // Re-evaluate the "No Internet" banner whenever the destination changes
        navController.addOnDestinationChangedListener { _, _, _ ->
            connectivityViewModel.isConnected.value?.let { showNoInternetSnackbar(it) }
        }

        // When consent requests are disabled, consentInformation is never assigned and stays
        // uninitialized for the life of the activity.
        if (!configurations.isConsentRequestDisabled()) {
            // Debug settings for the test device; they are not attached to the request parameters
            val debugSettings = ConsentDebugSettings.Builder(this)
                .addTestDeviceHashedId("3CAE4B711BA8CA954B2AF46C244B0F02")
                .build()

            val params = ConsentRequestParameters.Builder().build()

            // On success the form is loaded and shown only if the platform reports it is required;
            // the failure callback does nothing, so an error skips consent for this launch.
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { }
                },
                { }
            )
        }

        val manager = ReviewManagerFactory.create(this)
        this.reviewManager = manager
        // If the request fails, reviewInfo stays null and requestInAppReview returns without
        // showing a review.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }

        initializeMobileAds()

        // Mobile Services billing
        billingViewModel.billingManager = BillingManager(
            billingViewModel.getApplication<Application>(),
            this,
            billingViewModel.viewModelScope
        )
        // A null premium status counts as not premium, because only an exact true passes the
        // check.
        billingViewModel.billingManager.premiumStatus.observe(
            this
        ) { isPremium ->
            premiumViewModel.setPremium(isPremium == true)
        }

        // Draws the app edge to edge; the bottom navigation then needs the inset padding set
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.navigation) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom padding equals the system bar height, for example 48 px for a 48 px
            // navigation bar, so the menu items are not covered.
            v.updatePadding(bottom = systemBars.bottom)
            // Returning the insets unconsumed lets other views still receive them.
            insets
        }

        // Monitor connectivity
        connectivityViewModel.startMonitoring()
        // LiveData sends its current value to a new observer, so the banner is evaluated right
        // away once connectivity has a value.
        connectivityViewModel.isConnected.observe(this) {
            showNoInternetSnackbar(it)
        }

        // An empty permanent observer keeps weatherData active even while the activity is stopped.
        weatherViewModel.weatherData.observeForever { }

        weatherViewModel.repository.weatherUpdates().observe(this) {
            // Every weather update emission tries the review flow; the checks inside
            // requestInAppReview decide whether anything is shown.
            requestInAppReview()
        }

        with(intent) {
            // An intent with show_upgrade set goes straight to the upgrade screen and skips the
            // action handling below.
            val marketingPage = getBooleanExtra("show_upgrade", false)
            val marketingEvent = getStringExtra("event")

            if (marketingPage) {
                navController.navigate(
                    R.id.action_global_upgradeFragment,
                    bundleOf("origin" to "origin_undefined")
                )
            } else if (navController.currentDestination != null) {
                // Actions are handled only when the current destination is homeFragment, since the
                // action ids below start there; unrecognized actions do nothing.
                if (navController.currentDestination!!.id == R.id.homeFragment && action != null) {
                    when (action) {
                        "nav_destination_air_quality" -> {
                            navController.navigate(
                                R.id.action_homeFragment_to_airQualityFragment
                            )
                        }
                        "nav_destination_today_details" -> {
                            navController.navigate(
                                R.id.action_homeFragment_to_dayDetailsFragment
                            )
                        }
                        "nav_destination_upgrade" -> {
                            navController.navigate(R.id.action_global_upgradeFragment)
                        }
                        "nav_destination_current" -> {
                            navController.navigate(
                                R.id.action_homeFragment_to_currentWeatherDetailsFragment
                            )
                        }
                    }
                }
            }

            // The marketing event is logged whichever navigation branch ran, and null or empty
            // names are skipped.
            if (!marketingEvent.isNullOrEmpty()) {
                Firebase.analytics.logEvent(marketingEvent, null)
            }
        }

        WorkerLogger.log(
            this,
            "worker current weather"
        )
    }

    /** Refreshes the billing state as soon as the user returns to the app. */
    override fun onResume() {
        super.onResume()

        // billingManager is assigned in onCreate, so it is ready before the first onResume;
        // purchases are refreshed on every return to the app.
        billingViewModel.billingManager.refreshPurchases()
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Session count threshold used by requestInAppReview; a Long to match its comparison with
         * getSessionCount.
         */
        private const val REVIEW_FLOW_BLOCK_TIME = 50L

        /**
         * The companion init runs once per process when MainActivity is first loaded; if the
         * native library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and class
         * initialization fails.
         */
        init {
            // Loads the native library before the activity is used
            System.loadLibrary("yrf")
            gho.z(false)
        }
    }
}
