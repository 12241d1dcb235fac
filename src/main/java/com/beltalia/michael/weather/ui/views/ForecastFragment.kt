package com.beltalia.michael.weather.ui.views

import unnamed.WeekForecastAdapter

import unnamed.AdRequestBuilder

import unnamed.AdLoadRequest

import unnamed.Analytics
import unnamed.defaultInstance

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import unnamed.DispatchRunnable

import com.beltalia.michael.weather.R

import unnamed.ViewModelBuilder as CommonCalls
import unnamed.logEvent
import unnamed.resolveConfiguration

import unnamed.RemoteConfigHolder
import unnamed.instance
import unnamed.remoteConfigurations

import unnamed.BlockingRunner

import unnamed.NoPlaceDialogFactory

import unnamed.ForecastClickListener
import unnamed.ForecastScrollListener
import unnamed.ForecastStateCallback
import unnamed.ForecastViewListener
import unnamed.NewsArticleCallback

import unnamed.ForecastItemViewFactory
import unnamed.WeatherField as ForecastValueType

import unnamed.OnFragmentInteractionListener

import unnamed.InterstitialLoader

import unnamed.ForecastItemClickListener

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

import unnamed.FragmentForecastBinding

import unnamed.FetchCompleteListener

import com.google.android.material.transition.MaterialFadeThrough
import unnamed.duration

import unnamed.ForecastItem
import unnamed.Place

import unnamed.DetailsNavigation as NavigationActions

import unnamed.DetailsNavigation as NavControllerLookup

import unnamed.LiveDataObserverAdapter

import unnamed.ConfigSettingsTask
import unnamed.RemoteConfigSettings
import unnamed.setMinimumFetchInterval
import unnamed.executor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import unnamed.ContentSheetBinding
import unnamed.inflate

import com.google.android.gms.tasks.Tasks

import unnamed.SurfaceColorResolver
import unnamed.getColor

import unnamed.WeatherProvider

import androidx.core.view.OneShotPreDrawListener as PreDrawListener
import androidx.core.view.ViewCompat as ViewCompatHelper

import unnamed.InterstitialLoadCallback
import unnamed.PremiumViewModel
import unnamed.appContext
import unnamed.isPremium
import unnamed.RemoteConfigViewModel
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import unnamed.loadNewsArticle
import unnamed.placesRepository

import unnamed.AiTrialStateQuery
import unnamed.Notifier
import unnamed.getUsageCount
import unnamed.getUnitPreference
import unnamed.ClockPreferences

/**
 * [Fragment] subclass to show a `nested_scroll_view` with weekly daily forecast, sunset
 * forecast, moon phases forecast, and weekly summary.
 * Activities that contain this fragment must implement the
 * [OnFragmentInteractionListener] interface to handle interaction events.
 */
class ForecastFragment : Fragment() {

  /** Binding for the main layout. */
  lateinit var binding: FragmentForecastBinding

  /** Binding for the additionally inflated content layout. */
  lateinit var includedBinding: ContentSheetBinding

  /** View model to re-use weather data. */
  lateinit var weatherViewModel: WeatherViewModel
  /** ViewModel to check if user is a premium user. */
  lateinit var premiumViewModel: PremiumViewModel

  /** ViewModel to check if remote config value is active. */
  lateinit var remoteConfigViewModel: RemoteConfigViewModel

  /** Access to the user preferences. */
  lateinit var preferences: ClockPreferences

  /** Interface to collect relevant data for setting general app configurations. */
  lateinit var configurations: Notifier

  /** Interface for Remote Config configurations. */
  lateinit var remoteConfigurations: RemoteConfigHolder

  /** Hold forecast data items. */
  var forecastItems: List<ForecastItem>? = null

  /**
   * Hold the currently selected place for which the user wants to see the forecast.
   */
  lateinit var place: Place
  /** Visibility value for hidden views. */
  var hiddenVisibility = View.GONE

  /** List adapter to display the results. */
  var weekForecastAdapter: WeekForecastAdapter? = null

  /** Boolean to check if AI summary preview remote config flag is activated */
  var aiSummaryPreviewEnabled = false

  /** Boolean to check if generated week forecast news article remote config flag is activated */
  var generatedWeekForecastNewsArticleEnabled = false

  /** Dialog for case user has not selected place. */
  lateinit var noPlaceSelectedDialog: Dialog

  /** Number format with at most one fraction digit. */
  val decimalFormat: DecimalFormat = DecimalFormat()

  /** The communication interface for the calling activity. */
  var listener: OnFragmentInteractionListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)

    /* Interface with the hosting activity */
    if (context is OnFragmentInteractionListener) {
      listener = context
    } else {
      // Fails the attach outright, so this fragment can only be hosted by an activity that
      // implements OnFragmentInteractionListener.
      throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to the activity, so these instances are shared with other fragments of the same
    // activity and outlive this fragment's view.
    weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
    premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
    remoteConfigViewModel = ViewModelProvider(requireActivity())[RemoteConfigViewModel::class.java]

    preferences = ClockPreferences(requireContext())
    configurations = Notifier(requireContext())
    remoteConfigurations = RemoteConfigHolder(3)
    // Must run after remoteConfigurations is assigned, because it reads the feature flags from it.
    this.initLocalVariables()

    enterTransition = MaterialFadeThrough()
        .apply { duration = 400L }
    reenterTransition = MaterialFadeThrough()
        .apply { duration = 400L }
    // The enter transition waits until startPostponedEnterTransition is called for this fragment.
    postponeEnterTransition()

    CommonCalls.logEvent(Analytics.defaultInstance(), "view_forecast")
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentForecastBinding.inflate(inflater, container, false)
    includedBinding = ContentSheetBinding.inflate(inflater, container)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Clears the exit transition and rebuilds enter and reenter, so every resume starts from fresh
    // 400 ms transitions and no earlier exit transition carries over.
    reenterTransition = null
    exitTransition = null
    enterTransition = MaterialFadeThrough()
        .apply { duration = 400L }
    reenterTransition = MaterialFadeThrough()
        .apply { duration = 400L }
  }

  override fun onDestroy() {
    noPlaceSelectedDialog.dismiss()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Run a one-shot action before the view hierarchy is drawn
    val group = view as? ViewGroup
    if (group != null) {
      // The one-shot pre-draw action is only registered when the root view is a ViewGroup.
      PreDrawListener.add(group, DispatchRunnable(28, group, this))
    }

    val context = requireContext()
    SurfaceColorResolver.getColor(context, 2)
    val secondaryBackgroundColor = SurfaceColorResolver.getColor(context, 3)
    SurfaceColorResolver.getColor(context, 4)
    SurfaceColorResolver.getColor(context, 5)
    val uiMode = CommonCalls.resolveConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode
    // News article container background
    binding.newsArticleContainer.backgroundTintList =
      ColorStateList.valueOf(secondaryBackgroundColor)
    /* Setup the toolBar */
    binding.appbarLayout.collapsedToolbarTitle.setText(R.string.title_forecast)
    binding.appbarLayout
      .toolbar
      .inflateMenu(R.menu.menu_share)
    binding.appbarLayout
      .toolbar
      .setOnMenuItemClickListener(ForecastViewListener(this))
    ViewCompatHelper.setOnApplyWindowInsetsListener(binding.nestedScrollView, ForecastViewListener(this))
    binding.nestedScrollView.setOnScrollChangeListener(ForecastScrollListener(this, 4))

    // Observe places value
    weatherViewModel.placesRepository.getPlaces()
      .observe(viewLifecycleOwner, LiveDataObserverAdapter(7, ForecastStateCallback(this, 0)))
    // Bound to the view lifecycle, so callbacks stop once the view is destroyed and do not touch a
    // stale binding.
    premiumViewModel.premiumState
      .observe(viewLifecycleOwner, LiveDataObserverAdapter(7, ForecastStateCallback(this, 1)))
  }

  /** Updates AI Weekforecast News Article view based on given parameter. */
  fun updateNewsArticleSection(forecastData: List<ForecastItem>, updateNewsArticle: Boolean) {
    // Hidden when the feature flag is off. When it is on, premium users always get past this
    // check, and non-premium users only when updateNewsArticle is true.
    if (!generatedWeekForecastNewsArticleEnabled || (!premiumViewModel.isPremium() && !updateNewsArticle)) {
      binding.newsArticleContainer.visibility = View.GONE
      return
    }
    // show the AI-generated summary preview
    if (aiSummaryPreviewEnabled) {
      // The preview path returns here, so the show-article button is only set up when the preview
      // flag is off.
      binding.newsArticleContainer.visibility = View.VISIBLE
      weatherViewModel
        .loadNewsArticle(place, forecastData)
        .observe(viewLifecycleOwner, LiveDataObserverAdapter(7,
          NewsArticleCallback(this, updateNewsArticle, forecastData)))
      return
    }

    binding.buttonShowNewsArticle.visibility = View.VISIBLE
    binding.buttonShowNewsArticle.setOnClickListener(ForecastClickListener(this, 0))
  }

  /** Update the visibility of ad banner according to remote config flag and premium status. */
  fun updateAdBanner(isPremium: Boolean) {
    // Premium users return before any interstitial is loaded or the upgrade action is shown.
    if (isPremium) {
      binding.adViewForecast.visibility = View.GONE
      return
    }
    // Only the banner depends on this flag. The interstitial load and the upgrade menu item below
    // happen for every non-premium user.
    if ((remoteConfigViewModel.remoteConfigurations
          .instance as FirebaseRemoteConfig)
        .getBoolean("ad_banner_forecast_enabled")) {
      val adRequest = AdLoadRequest(AdRequestBuilder())
      binding.adViewForecast.loadAd(adRequest)
      binding.adViewForecast.visibility = View.VISIBLE
    }

    val premiumContext = premiumViewModel.appContext
    InterstitialLoader.load(premiumContext,
      premiumContext.getString(R.string.admob_interstitial_id_day_details_forecast),
      AdLoadRequest(AdRequestBuilder()), InterstitialLoadCallback(premiumViewModel, 0))

    binding.appbarLayout.toolbar.menu.findItem(R.id.action_upgrade).isVisible = true
  }

  /** Updates AI News Article view based on given parameter. */
  fun updateAiNewsArticle(isPremium: Boolean) {
    if (isPremium) {
      binding.generatedSummaryUpgradeNote.visibility = View.GONE
      return
    }
    if (!generatedWeekForecastNewsArticleEnabled) return
    // update the visibility of the news article container
    if (configurations.getUsageCount() <= 10L) return
    binding.generatedSummaryUpgradeNote.visibility = View.VISIBLE
    binding.generatedSummaryUpgradeNoteMessage.setOnClickListener(ForecastClickListener(this, 2))
    // check the stored trial state before showing the try ai summary button
    val trialState = Ref.BooleanRef()
    // The trial state is read right after this call, so the query must have written trialState by
    // the time execute returns.
    BlockingRunner.execute(AiTrialStateQuery(trialState, configurations, null))
    if (!trialState.element) {
      val settingsBuilder = RemoteConfigSettings(0)
      val remoteConfig = FirebaseRemoteConfig.getInstance()
      settingsBuilder.setMinimumFetchInterval(4800L)
      val settings = RemoteConfigSettings(settingsBuilder)
      Tasks.call(remoteConfig.executor, ConfigSettingsTask(0, remoteConfig, settings))
      remoteConfig.fetch().addOnCompleteListener(FetchCompleteListener(1))
      if (remoteConfig.getBoolean("ai_news_article_trial_enabled")) {
        binding.tryAiSummaryButton.visibility = View.VISIBLE
        binding.tryAiSummaryButton.setOnClickListener(ForecastClickListener(this, 3))
      }
    }
  }

  /**
   * Initialize local variables of this Fragment.
   */
  private fun initLocalVariables() {
    val unitPreferences = ClockPreferences(requireContext())
    DecimalFormat("#")
    val oneDigitFormat = DecimalFormat()
    val twoDigitFormat = DecimalFormat()
    WeatherProvider.valueOf(unitPreferences.getUnitPreference())
    oneDigitFormat.minimumFractionDigits = 1
    oneDigitFormat.maximumFractionDigits = 1
    twoDigitFormat.minimumFractionDigits = 1
    twoDigitFormat.maximumFractionDigits = 2
    // At most one fraction digit: 12.34 formats as "12.3", and 5.0 as "5" since no minimum is set.
    decimalFormat.maximumFractionDigits = 1
    // Both flags are read once per fragment instance, so later remote config changes take effect
    // only when the fragment is created again.
    generatedWeekForecastNewsArticleEnabled = (remoteConfigurations.instance
        as FirebaseRemoteConfig).getBoolean("generated_week_forecast_news_article_enabled")
    aiSummaryPreviewEnabled = (remoteConfigurations.instance
        as FirebaseRemoteConfig).getBoolean("ai_forecast_news_article_preview_enabled")
    // Created once in onCreate and reused by updateNoPlaceSelectedDialog.
    noPlaceSelectedDialog = NoPlaceDialogFactory(requireContext(), 2).create(
      requireActivity(),
      NavControllerLookup.findNavController(this),
      false
    )
  }

  /**
   * Show or hide the dialog for the case that no place is selected.
   */
  fun updateNoPlaceSelectedDialog(isPlaceSelected: Boolean) {
    if (isPlaceSelected) {
      setLoadingPageVisible(false)
      // Hidden rather than dismissed, so the same dialog can be shown again.
      noPlaceSelectedDialog.hide()
    } else {
      // The loading page stays up for as long as no place is selected.
      setLoadingPageVisible(true)
      noPlaceSelectedDialog.show()
    }
  }

  /**
   * Set the loading page of this [Fragment] to be visible.
   */
  fun setLoadingPageVisible(isVisible: Boolean) {
    if (isVisible) {
      binding.loadingPage.root.visibility = View.VISIBLE
    } else {
      binding.loadingPage.root.visibility = View.GONE
    }
  }

  /**
  * Opens a bottom sheet with detailed information about weather forecast.
  *
  * It includes the selected value type, and a flag indicating whether the
  * request originated from a trial button.
  *
  * @param valueType Selected forecast value type.
  * @param triggerFromTrialButton Boolean indicating whether the action was triggered by a trial button.
  */
  fun openWeekForecastSheet(valueType: ForecastValueType, triggerFromTrialButton: Boolean) {
    // The destination reads these keys. The value type is passed as the enum constant name, so
    // renaming a constant changes what is sent.
    val bundle = Bundle().apply {
      putString("value_type", valueType.name)
      putBoolean("from_trial_button", triggerFromTrialButton)
    }
    NavigationActions.navigate(
        NavControllerLookup.findNavController(this),
        R.id.action_forecastFragment_to_weekForecastBottomSheet,
        bundle,
        12
    )
  }

  /**
   * Add view to a FrameLayout and set its onClick listener.
   */
  fun addItemView(
      container: FrameLayout,
      forecastItem: ForecastItem,
      forecastItemViewFactory: ForecastItemViewFactory,
  ) {
    forecastItemViewFactory.createView(forecastItem).apply {
        // Inside apply, a qualified this is needed because plain this is the created view.
        setOnClickListener(ForecastItemClickListener(this@ForecastFragment, forecastItem, container, 1))
        // Each call adds another view. The container is not cleared first, so calling this twice
        // for the same container stacks two views.
        container.addView(this)
    }
  }
}
