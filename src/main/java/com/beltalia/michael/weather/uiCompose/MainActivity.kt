/*
 * Starts the weather app's main screen and prepares everything it needs before the navigation
 * graph appears. onCreate reads stored preferences and configuration through blocking queries,
 * then sets the night mode before the base onCreate runs. It then registers notification channels,
 * schedules forecast alarms, builds and checks the layout, and starts consent, review and ads
 * setup. After that it launches the activity and view model coroutines, attaches LiveData
 * observers and acts on the launching intent. The activity component, the view model factory and
 * the ads-start flag are created lazily or kept once per activity instance, and onDestroy clears
 * the saved-state holder that onCreateBase attached.
 */
package com.beltalia.michael.weather.uiCompose

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AppCompatDelegate
import android.os.RemoteException
import android.util.Log
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.widgets.DailyForecastListWidget
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.color.DynamicColors
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import unnamed.ConfigBlock
import unnamed.openShareSheet
import unnamed.WeatherActivityTaskListener
import unnamed.ActivityCallback
import unnamed.ActivityComponentHolder
import unnamed.ActivityContext
import unnamed.ActivityCoroutine
import unnamed.AdRequestSettings
import unnamed.AdapterCreator
import unnamed.AdsConfig
import unnamed.AdsExecutors
import unnamed.AdsFlags
import unnamed.AdsFreeQuery
import unnamed.AdsInitFlags
import unnamed.AdsLog
import unnamed.AnalyticsEnabledQuery
import unnamed.AnalyticsLogger
import unnamed.BannerController
import unnamed.ComponentManagerHolder
import unnamed.ConfigurationLongQuery
import unnamed.ConsentInfo
import unnamed.ContextAvailableListener
import unnamed.CoroutineLauncher
import unnamed.CoroutineRunner
import unnamed.DestinationListener
import dagger.hilt.EntryPoints as EntryPointAccessor
import unnamed.EventTracker
import unnamed.HostNavController
import unnamed.InitCallback
import unnamed.ListenerSource
import unnamed.MobileAdsSettingManager
import unnamed.NavigationHelper
import unnamed.NetworkScheduler
import unnamed.Notifier
import unnamed.ObserverAdapter
import unnamed.PendingAdState
import unnamed.PlaceRepository
import unnamed.ClockPreferences
import unnamed.PrimaryForecastQuery
import unnamed.ReportingEnabledQuery
import unnamed.RetryCounter
import unnamed.ReviewClient
import unnamed.SecondaryForecastQuery
import unnamed.StateObserver
import unnamed.TaggedRunnable
import unnamed.TaggedTask
import unnamed.ViewCompatUtils
import unnamed.ViewModelCoroutine
import unnamed.ViewModelFactoryEntryPoint
import unnamed.ViewModelFactoryWrapper
import unnamed.ViewModelKeySet
import unnamed.ViewModelLazyHolder
import unnamed.ViewModelProviderFactory
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import unnamed.WeatherNotifier
import unnamed.WeatherWorkScheduler
import unnamed.OnFragmentInteractionListener
import android.view.MenuItem

/*
 * Main activity that hosts the navigation graph.
 */
class MainActivity : ActivityContext(), ComponentManagerHolder, OnFragmentInteractionListener {

    // Lock used for double-checked locking when creating [ActivityComponentHolder]
    val lock = Any()

    @JvmField
    var injected = false

    // Lazily created holder of the activity component
    @Volatile
    @JvmField
    var activityComponent: ActivityComponentHolder? = null

    /**
     * The listener is registered in the constructor, so it is in place before any onCreate of this
     * activity runs.
     */
    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 1))
    }

    // The view model
    val viewModelLazy: ViewModelLazyHolder<NetworkScheduler> = ViewModelLazyHolder(
        NetworkScheduler::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Set by the first initMobileAds call and never reset, so each activity instance tries to
     * start the ads SDK at most once; a recreated activity gets a new flag, and the manager's own
     * initializing and initialized checks stop a second start.
     */
    @JvmField
    val adsInitStarted: AtomicBoolean = AtomicBoolean(false)

    // The NavController
    lateinit var navController: HostNavController

    /**
     * Created in onCreate and read by the blocking ConfigurationLongQuery and AdsFreeQuery calls;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var configurations: Notifier

    var eventTracker: EventTracker? = null

    //reference to our user preferences
    lateinit var userPreferences: ClockPreferences

    /**
     * Holds the consent information only when the app is not ads-free; otherwise it stays null.
     */
    var adsLoader: ConsentInfo? = null
    /**
     * requestInAppReview reads this and does nothing while it is still null.
     */
    @JvmField
    var pendingAdState: PendingAdState? = null

    // app_review
    var reviewManager: ReviewClient? = null

    var bannerController: BannerController? = null

    // Returns the component generated for this activity
    override fun generatedComponent(): Any {
        // Goes through getActivityComponent, so the first call here also creates the holder.
        return getActivityComponent().component()
    }

    /**
     * Every view model created through this activity gets its factory from here, including the one
     * behind viewModelLazy.
     */
    override val defaultViewModelProviderFactory: ViewModelProviderFactory get() {
        // The platform's default factory is kept as the fallback that the wrapper is built around.
        val createRaw = Objects.requireNonNull(super.defaultViewModelProviderFactory)

        // The entry point returns a pair: the first item is the key set and the second is the
        // component builder, as the casts below expect.
        val factories = (EntryPointAccessor.get(this, ViewModelFactoryEntryPoint::class.java) as ListenerSource).viewModelFactories()

        return ViewModelFactoryWrapper(factories.first as ViewModelKeySet, createRaw, factories.second as ViewModelComponentBuilder)
    }

    fun getActivityComponent(): ActivityComponentHolder {
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponentHolder(this)
                }
            }
        }
        // The cast cannot fail, because the field was set either before this call or inside the
        // lock just above.
        return activityComponent as ActivityComponentHolder
    }

    /**
     * Returns viewModelLazy.value, which uses the activity's view model store, the factory above
     * and the default creation extras.
     */
    fun getMainViewModel() : NetworkScheduler {
        return viewModelLazy.value
    }

    // Initializes the mobile ads SDK only once and applies the test device configuration
    fun initMobileAds() {
        // Only a call that finds the flag false goes on; every later call on this instance returns
        // at once.
        if (!adsInitStarted.get()) {
            adsInitStarted.set(true)
            val testDeviceIds = ArrayList<String>()
            val ids = listOf(
                "3CAB6550C774455B24540AA80734847A",
                "0E36998F8EF1DE6111229791800059D4",
                "B3EEABB8EE11C2BE770B684D95219ECB"
            )
            testDeviceIds.clear()
            testDeviceIds.addAll(ids)
            // The test device list is wrapped as the request configuration, which is stored at the
            // end whether or not initialization starts here.
            val configuration = AdRequestSettings(testDeviceIds)
            val manager = MobileAdsSettingManager.getInstance()
            run initialization@{
                // stateLock guards only the initializing and initialized flags, so a start already
                // in progress or finished leaves the labelled block early without touching
                // managerLock.
                synchronized(manager.stateLock) {
                    if (manager.initializing) {
                        // Leaving the labelled block still reaches the configuration step below,
                        // so the test devices are applied even when the SDK was started elsewhere.
                        return@initialization
                    }
                    if (manager.initialized) {
                        return@initialization
                    }
                    manager.initializing = true
                }
                // Binding, listener setup and the choice of start thread all happen under
                // managerLock, the same lock that protects requestConfiguration later.
                synchronized(manager.managerLock) {
                    try {
                        manager.bindManager(this)
                        manager.remoteManager.addInitListener(InitCallback(manager, 1))
                        manager.remoteManager.setAdapterCreator(AdapterCreator())
                    } catch (e: RemoteException) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e)
                    }
                    AdsFlags.initialize(this)
                    // Each branch needs its own switch plus the shared initFlag: background init
                    // is checked first, then executor init, and if neither pair is true the SDK
                    // starts synchronously on this thread.
                    if ((AdsInitFlags.backgroundInit.get() as Boolean) && (AdsConfig.instance.flags.get(AdsFlags.initFlag) as Boolean)) {
                        AdsLog.info("Initializing on bg thread")
                        AdsExecutors.background.execute(TaggedTask(13, manager, this))
                    } else if ((AdsInitFlags.executorInit.get() as Boolean) && (AdsConfig.instance.flags.get(AdsFlags.initFlag) as Boolean)) {
                        AdsExecutors.pool.execute(TaggedRunnable(17, manager, this))
                    } else {
                        AdsLog.info("Initializing on calling thread")
                        manager.initializeOnCallingThread(this)
                    }
                }
            }
            // The manager is looked up again here, and the configuration is written under
            // managerLock so it cannot interleave with the start block above.
            val settingManager = MobileAdsSettingManager.getInstance()
            synchronized(settingManager.managerLock) {
                settingManager.requestConfiguration = configuration
            }
        }
    }

    // Calls the base onCreate and attaches the saved state to the activity component
    fun onCreateBase(savedInstanceState: Bundle?) {
        // Night mode is chosen before this call in onCreate, so the first inflation already uses
        // the stored theme.
        super.onCreate(savedInstanceState)
        getActivityComponent().attachSavedState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before the base onCreate so the splash screen can take over the starting
        // window.
        installSplashScreen()

        userPreferences = ClockPreferences(this)

        configurations = Notifier(this)

        eventTracker = EventTracker()

        // Initialize the SDK
        if (!Places.isInitialized()) {
            // The Places client is set up only when it is not yet initialized, so creating the
            // activity again does not set it up a second time.
            Places.initializeWithNewPlacesApiEnabled(applicationContext, "YOUR_PLACES_API_KEY")
        }
        val configValue = Ref.LongRef()
        // The blocking query writes its result into configValue; onCreate waits here until it is
        // done.
        CoroutineRunner.runBlocking(ConfigurationLongQuery(configValue, configurations, null))
        // Only the low 32 bits are compared: 0 launches the first activity coroutine, and so does
        // 4294967296, because toInt() drops its high bits.
        if (configValue.element.toInt() == 0) {
            CoroutineLauncher.launch(lifecycleScope, null, null, ActivityCoroutine(this, null, 0), 3)
        }

        val analyticsEnabled = Ref.BooleanRef()
        // The same blocking pattern reads the analytics setting, and the next line applies it
        // before any event is logged from this activity.
        runBlocking(block = AnalyticsEnabledQuery(analyticsEnabled, userPreferences))
        AnalyticsLogger.getAnalytics().setAnalyticsCollectionEnabled(analyticsEnabled.element)

        val reportingEnabled = Ref.BooleanRef()
        runBlocking(block = ReportingEnabledQuery(reportingEnabled, userPreferences))
        AnalyticsLogger.setReportingEnabled(reportingEnabled.element)

        // set the initial mode at the beginning of an application, before any activity is shown
        val theme = userPreferences.readStringBlocking()
        // Each branch sets the mode only when the current default differs, so a matching stored
        // theme changes nothing; any other string leaves the mode as it is.
        if (theme == "LIGHT") {
            if (AppCompatDelegate.getDefaultNightMode() != 1) {
                AppCompatDelegate.setDefaultNightMode(1)
            }
        } else if (theme == "DARK") {
            if (AppCompatDelegate.getDefaultNightMode() != 2) {
                AppCompatDelegate.setDefaultNightMode(2)
            }
        } else if (theme == "AUTO") {
            if (AppCompatDelegate.getDefaultNightMode() != -1) {
                // For AUTO, Android P and later get -1 and older versions get 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AppCompatDelegate.setDefaultNightMode(-1)
                } else {
                    AppCompatDelegate.setDefaultNightMode(3)
                }
            }
        }

        // Runs after the splash screen, preferences and night mode are set up, and attaches the
        // saved state to the component right after the base onCreate.
        onCreateBase(savedInstanceState)

        // Widgets are refreshed each time the activity is created, so they show current data once
        // the app is opened.
        ViewCompatUtils.updateAllWidgets(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val widget = ComponentName(this, DailyForecastListWidget::class.java)
            val pm = packageManager
            // Enabling the list widget on Android S and up is harmless on repeat calls, and
            // DONT_KILL_APP keeps the process alive while the component state changes.
            pm.setComponentEnabledSetting(widget, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }

        //Create channel_short - IMPORTANCE_LOW
        var name : CharSequence? = getString(R.string.notification_channel_persistent_weather_name)
        // The persistent weather notification uses a low-importance channel.
        var importance: Int = NotificationManager.IMPORTANCE_LOW
        var channel : NotificationChannel = NotificationChannel("notification_channel_weather_persistent", name, importance)
        channel.setDescription(getString(R.string.notification_channel_persistent_weather_description))

        //Create channel_high - IMPORTANCE_DEFAULT
        name = getString(R.string.notification_channel_forecast_name)
        // importance is set to DEFAULT here and reused for the forecast, precipitation and air
        // quality channels, and changes again only before the alert channel.
        importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel_hight = NotificationChannel("notification_channel_weather_forecast", name, importance)
        channel_hight.setDescription(getString(R.string.notification_channel_forecast_description))

        name = getString(R.string.notification_channel_precipitation_name)
        val precipitationChannelincipitationChannel = NotificationChannel("notification_channel_weather_precipitation", name, importance)
        precipitationChannelincipitationChannel.setDescription(getString(R.string.notification_channel_precipitation_description))

        name = getString(R.string.notification_channel_air_quality_name)
        val channel1 = NotificationChannel("notification_channel_weather_air_quality", name, importance)
        // configure the notification channel
        channel1.setDescription(getString(R.string.notification_channel_air_quality_description))

        //Create the weather alert channel - IMPORTANCE_HIGH
        name = getString(R.string.notification_channel_weather_alert_name)
        // Only the alert channel gets HIGH importance.
        importance = NotificationManager.IMPORTANCE_HIGH
        val channel2 = NotificationChannel("notification_channel_weather_alerts", name, importance)

        // Get a Handle from System to the Notification Service
        // and register the channels with the system
        var notificationObject: Any = getSystemService(NOTIFICATION_SERVICE)!!

        // Android keeps the importance that the user picked for an existing channel id, so
        // registering all five on every onCreate only refreshes names and descriptions.
        val notificationManagerSystem = notificationObject as NotificationManager
        notificationManagerSystem.createNotificationChannel(channel)
        notificationManagerSystem.createNotificationChannel(channel_hight)
        notificationManagerSystem.createNotificationChannel(precipitationChannelincipitationChannel)
        notificationManagerSystem.createNotificationChannel(channel1)
        notificationManagerSystem.createNotificationChannel(channel2)

        // The persistent notification is refreshed after its channel has been registered above.
        val weatherNotifier = WeatherNotifier(this, 10)
        weatherNotifier.updatePersistentNotification()

        /// schedule the forecast notifications
        var weatherNotification = WeatherNotifier(this, 10)
        val primaryForecast = Ref.BooleanRef()
        runBlocking(block = PrimaryForecastQuery(primaryForecast, userPreferences))
        weatherNotification.scheduleForecastAlarm(true, primaryForecast.element)
        weatherNotification = WeatherNotifier(this, 10)
        val secondaryForecast = Ref.BooleanRef()
        runBlocking(block = SecondaryForecastQuery(secondaryForecast, userPreferences))
        weatherNotification.scheduleForecastAlarm(false, secondaryForecast.element)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Dynamic colors are applied only on Android S and up, only when the preference allows
            // it, and before the layout is inflated so the views pick up the colours.
            if (userPreferences.isFeatureEnabled()) {
                DynamicColors.applyToActivityIfAvailable(this)
            }
        }

        // The root is inflated without a parent so the checks below can run before anything is
        // shown.
        val root = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.frame_layout
        // missingId always holds the id being checked, so a failed check leaves the right id for
        // the exception; for example, when frame_layout exists but nav_host_fragment does not, the
        // message names nav_host_fragment.
        if (ViewCompatUtils.findChildViewById(root, R.id.frame_layout) as FrameLayout? != null) {
            missingId = R.id.nav_host_fragment
            if (ViewCompatUtils.findChildViewById(root, R.id.nav_host_fragment) as FragmentContainerView? != null) {
                // The root itself is used as the FrameLayout content view once the first two
                // children are found.
                val layout = root as FrameLayout
                if (ViewCompatUtils.findChildViewById(root, R.id.snackbar_container_main) as CoordinatorLayout? != null) {
                    setContentView(layout)

                    // The container creates its NavHostFragment during setContentView, so it can
                    // be found right after that call.
                    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navController = navHostFragment.navController

                    // register the destination listener and notify it of the current entry
                    val listener = DestinationListener(this)
                    // The listener is also called at once with the destination already showing.
                    navController.addOnDestinationChangedListener(listener)

                    // request the consent information update
                    val adsFree = Ref.BooleanRef()
                    // The blocking ads-free query decides whether the consent flow below runs at
                    // all.
                    CoroutineRunner.runBlocking(AdsFreeQuery(adsFree, configurations, null))
                    if (!adsFree.element) {
                        // add this device id for testing purposes
                        val debugSettings = ConsentDebugSettings.Builder(this).addTestDeviceHashedId("3CAB6550C774455B24540AA80734847A").build()
                        // The test device hash is passed through the debug settings so that device
                        // can be used to test the consent flow.
                        val consentParameters = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
                        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
                        adsLoader = consentInformation
                        // On an update the consent form is shown when it is required.
                        consentInformation.requestConsentInfoUpdate(this, consentParameters,
                            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { } }, { })
                    }

                    // request the in-app review flow
                    if (reviewManager == null) {
                        // The application context is preferred for the long-lived review client,
                        // with the activity used only if it is null.
                        val context: Context = applicationContext ?: this
                        // The client is created only when none exists yet, so the review flow is
                        // requested once per activity instance.
                        val client = ReviewManagerFactory.create(context)
                        reviewManager = client
                        // The review info, once there, is kept in pendingAdState.
                        client.requestReviewFlow().addOnCompleteListener(WeatherActivityTaskListener(this))
                    }

                    // Ads start after the consent update has been requested, though this call does
                    // not wait for the consent result.
                    initMobileAds()

                    CoroutineLauncher.launch(lifecycleScope, null, null, ActivityCoroutine(this, null, 1), 3)
                    CoroutineLauncher.launch(lifecycleScope, null, null, ActivityCoroutine(this, null, 2), 3)
                    val mainViewModel = getMainViewModel()
                    // This coroutine runs in the view model's scope, so it can outlive a recreated
                    // activity, unlike the two launched in lifecycleScope above.
                    CoroutineLauncher.launch(mainViewModel.viewModelScope, null, null, ViewModelCoroutine(mainViewModel, null, 1), 3)

                    val updateState = getMainViewModel().updateState
                    val stateObserver = StateObserver(this, 1)
                    // These observers are tied to this activity's lifecycle and are removed
                    // when it is destroyed.
                    updateState.observe(this, ObserverAdapter(stateObserver, 1))
                    val refreshEvents = getMainViewModel().refreshEvents
                    val retryCounter = RetryCounter(5)
                    refreshEvents.observe(this, ObserverAdapter(retryCounter, 1))
                    // This Room LiveData computes its value again each time the place table is
                    // invalidated; false means the computation does not run inside a transaction.
                    val places = (getMainViewModel().placeSource.repository as PlaceRepository).database.invalidationTracker.createLiveData(arrayOf("place"), false, ConfigBlock(21))
                    val placeObserver = StateObserver(this, 0)
                    places.observe(this, ObserverAdapter(placeObserver, 1))

                    // The show_upgrade extra takes precedence, and when it is set the intent
                    // action is ignored.
                    val showUpgrade = intent.getBooleanExtra("show_upgrade", false)
                    val stringExtra = intent.action
                    if (showUpgrade) {
                        val args = Bundle()
                        args.putString("origin", "origin_undefined")
                        NavigationHelper.navigate(
                            navController,
                            R.id.action_global_upgradeFragment,
                            args,
                            12
                        )
                    } else {
                        // An action is acted on only when the home screen is the current
                        // destination; for example, nav_destination_air_quality on the home screen
                        // opens the air quality screen, while an unknown action or any other
                        // destination leaves navigation as it is.
                        if (navController.currentDestination != null) {
                            if (navController.currentDestination!!.id == R.id.homeFragment && stringExtra != null) {
                                if (stringExtra == "nav_destination_upgrade") {//navigate
                                    NavigationHelper.navigate(
                                        navController,
                                        R.id.action_global_upgradeFragment,
                                        null,
                                        14,
                                    )
                                } else {
                                    if (stringExtra == "nav_destination_current") {
                                        NavigationHelper.navigate(
                                            navController,
                                            R.id.action_homeFragment_to_currentWeatherDetailsFragment,
                                            null,
                                            14,
                                        )
                                    } else {
                                        if (stringExtra == "nav_destination_today_details") {
                                            NavigationHelper.navigate(
                                                navController,
                                                R.id.action_homeFragment_to_dayDetailsFragment,
                                                null,
                                                14,
                                            )
                                        } else {
                                            if (stringExtra == "nav_destination_air_quality") {
                                                NavigationHelper.navigate(
                                                    navController,
                                                    R.id.action_homeFragment_to_airQualityFragment,
                                                    null,
                                                    14,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A non-empty event extra is logged once for each creation of the activity,
                    // including one that comes after a configuration change with the same intent.
                    val stringExtra2 = intent.getStringExtra("event")
                    if (stringExtra2 != null && stringExtra2.isNotEmpty()) {
                        AnalyticsLogger.logEvent(stringExtra2)
                    }

                    // schedule the current weather worker
                    WeatherWorkScheduler.schedule(this, "worker current weather")
                    // The early return is the only way out of the success path, so reaching the
                    // throw below means one of the three views was missing.
                    return
                }
                // Reached only when the first two views exist but the snackbar container does not.
                missingId = R.id.snackbar_container_main
            }
        }
        // The resource name of the missing id makes the failing view clear in the crash message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /** The view screens ask for the in-app review: launched once the review info has come. */
    override fun requestInAppReview() {
        // When the review info has not come back yet, the call returns without doing anything.
        val info = pendingAdState ?: return
        // The safe call skips the launch if no review client was created.
        reviewManager?.launchReviewFlow(this, info)
    }

    /** The view screens' toolbar items that the host handles: share opens the share sheet on the day. */
    override fun appMenuItemClicked(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_share) openShareSheet(this, "day") else false

    /**
     * The base onDestroy runs first, and then the saved-state holder attached in onCreateBase is
     * cleared if there is one.
     */
    override fun onDestroy() {
        super.onDestroy()
        val holder = getActivityComponent().savedStateHolder
        if (holder != null) {
            holder.clear()
        }
    }
}
