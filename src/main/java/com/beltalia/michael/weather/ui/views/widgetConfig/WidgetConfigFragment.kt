/*
 * Lets the user set up or edit a home-screen app widget: it picks the widget's place, size, shape
 * or value, and premium-only display options, and shows a preview of the chosen widget type.
 * onCreate gathers view models, preferences and navigation arguments. onCreateView binds every
 * view by hand, reads the widget id from the hosting activity's intent and enters edit mode when a
 * stored WidgetConfig exists. onViewCreated then resolves the widget type from the provider label
 * and configures the controls, so these callbacks must run in that order. A place can come from
 * the arguments, the stored config, the activity-scoped PlaceOriginViewModel, the repository's
 * current place or, after a search, a Room query for the newest place, and every path ends in
 * updateSelectedPlace. Size choices travel as a fragment result under the key "widget_size" and
 * are rendered by updateSizeChip.
 */
package com.beltalia.michael.weather.ui.views.widgetConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.AnalyticsEvents
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import unnamed.PremiumDialogBuilder
import unnamed.WidgetOptionsBinding
import unnamed.AppBarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.material.transition.MaterialSharedAxis
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase_Impl
import unnamed.LandingPageBinding
import unnamed.PlaceDao
import unnamed.PlaceLiveDataCallable
import com.beltalia.michael.weather.databinding.WidgetConfigBinding
import androidx.viewbinding.ViewBindings
import unnamed.LocationPermissionHelper
import unnamed.hasBackgroundLocationPermission
import unnamed.WeatherValue
import unnamed.Place
import unnamed.WidgetConfig
import unnamed.PremiumFeature
import unnamed.WeatherProvider
import unnamed.WidgetConfigRepository
import unnamed.AppConfigurations
import unnamed.ClockPreferences
import unnamed.WidgetSizes
import unnamed.SurfaceColorHelper
import unnamed.PlaceOriginViewModel
import unnamed.RemoteConfigViewModel
import unnamed.PlaceSelectionViewModel
import unnamed.WidgetDimensions
import unnamed.WidgetShape
import unnamed.WidgetType
import unnamed.PlaceSelectionState
import unnamed.PreviewOptions
import unnamed.WidgetConfigClickListener
import unnamed.hasCustomSize
import unnamed.size
import unnamed.valueOption
import unnamed.shape
import unnamed.showDetailsOnAppStart
import unnamed.localTimeForPlace
import unnamed.transparency
import unnamed.followPlace
import unnamed.sizesFor
import unnamed.isCurrentLocationEnabled

/**
 * Holds the state shared by the lifecycle callbacks and the click handlers. The lateinit fields
 * are assigned in onCreate, onCreateView or onViewCreated, and reading one before its callback has
 * run throws UninitializedPropertyAccessException.
 */
class WidgetConfigFragment : Fragment() {
    lateinit var binding: WidgetConfigBinding
    lateinit var widgetConfigRepository: WidgetConfigRepository
    lateinit var weatherViewModel: PlaceSelectionViewModel
    lateinit var widgetConfigViewModel: PlaceOriginViewModel
    lateinit var sharedViewModel: RemoteConfigViewModel
    lateinit var configurations: AppConfigurations
    lateinit var preferences: ClockPreferences
    lateinit var appWidgetManager: AppWidgetManager
    /**
     * Stays 0 until onCreateView reads the intent extras. When extras exist but lack
     * EXTRA_APPWIDGET_ID, it becomes AppWidgetManager.INVALID_APPWIDGET_ID. onViewCreated passes
     * it to getAppWidgetInfo, so by then it has to name a widget bound to this app.
     */
    var appWidgetId: Int = 0
    /**
     * Provider label loaded in onViewCreated. Both the type lookup and the preview setup compare
     * it with localized string resources by exact equality, so a label that matches no resource
     * falls through to their default branches.
     */
    lateinit var widgetLabel: String
    /**
     * A WidgetType constant derived from widgetLabel, not a numeric widget id; it keys
     * WidgetSizes.sizesFor and the description text.
     */
    lateinit var widgetId: WidgetType
    /**
     * This field and the label strings after it are filled from resources in onViewCreated, just
     * before the preview branch chain reads them, so they are valid only from that point on.
     */
    lateinit var widgetAqi: String
    lateinit var widgetCurrentWeather: String
    lateinit var widgetDashboard: String
    lateinit var widgetWind: String
    lateinit var widgetDailyForecast: String
    lateinit var widgetDailyForecastList: String
    lateinit var widgetClockCurrentWeather: String
    lateinit var widgetUvIndex: String
    lateinit var widgetSun: String
    lateinit var widgetMoon: String
    lateinit var widgetCurrentDataTile: String
    lateinit var widgetHourlyForecast: String
    lateinit var widgetFancyCurrentWeather: String
    lateinit var widgetMultiPane: String
    lateinit var locationHandler: LocationPermissionHelper
    /**
     * True when the widget follows a place, set through setFollowingPlace or restored from the
     * stored config. It drives the follow chip in updateSelectedPlace and is one of the three
     * conditions for the background location note.
     */
    var isFollowingPlace: Boolean = false
    /**
     * Set only in onCreateView, when a stored config exists for appWidgetId and no place came in
     * through the arguments; it keeps onViewCreated from replacing the edit title.
     */
    var isEditing: Boolean = false
    /**
     * The stored config for appWidgetId, or null for a new widget. Every option is restored from
     * it with an elvis fallback, so a null entity yields the defaults.
     */
    var widgetEntity: WidgetConfig? = null
    var selectedPlace: Place? = null
    var isFromSearch: Boolean = false
    var animatePlaceSelected: Boolean = false
    /**
     * Set by the preview branch chain. When true, the preview's premium_indicator is hidden and
     * the premium label chip is shown instead.
     */
    var hasCompactPreview: Boolean = false
    var isPremiumUser: Boolean = false
    /**
     * Name of a WeatherValue constant. updateOptionLabel passes it to WeatherValue.valueOf, so it
     * must match a constant name exactly or valueOf throws IllegalArgumentException.
     */
    var lastSelectedOption: String = ""
    /**
     * Ordinal of the current shape, written by updateShapeLabel; the edit button computes the next
     * shape from it.
     */
    var shapeIndex: Int = 0
    lateinit var shape: WidgetShape
    /**
     * Size format labels for the current widget type, set by the preview branch chain. Entry 0
     * fills the main size chip; entries 1 and 2 fill the secondary and tertiary chips only when
     * present.
     */
    lateinit var widgetSizes: List<String>
    /**
     * Carries the flag restored from hasCustomSize and sent as is_fixed_height in the size result;
     * when true, updateSizeChip shows the fixed-height chip.
     */
    var isBackgroundLocationNoted: Boolean = false
    /**
     * Holds a value taken from WidgetSizes.sizesFor(widgetId), not a position in that list; the
     * size dialog and updateSizeChip convert it to a position with indexOf.
     */
    var selectedSizeIndex: Int = 0
    var weatherProvider: WeatherProvider = WeatherProvider.OPEN_WEATHER_MAP
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    val placesSelectionState = PlaceSelectionState(null)
    /**
     * Flags set per widget type by the preview branch chain and read right after it to decide
     * which controls appear; the edit button handler also reads shapeOption later.
     */
    val previewOptions = PreviewOptions()

    /**
     * PlaceSelectionViewModel is scoped to this fragment, while PlaceOriginViewModel and
     * RemoteConfigViewModel are scoped to the activity. Any fragment of the same activity that
     * sets the shared selectedPlace is therefore seen by the observer in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weatherViewModel = ViewModelProvider(this)[PlaceSelectionViewModel::class.java]
        widgetConfigViewModel = ViewModelProvider(requireActivity())[PlaceOriginViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[RemoteConfigViewModel::class.java]
        widgetConfigRepository = WidgetConfigRepository(requireContext())
        configurations = AppConfigurations(requireContext())
        widgetConfigRepository = WidgetConfigRepository(requireContext())
        preferences = ClockPreferences(requireContext())
        locationHandler = LocationPermissionHelper(requireActivity(), 2)

        // The stored provider name must equal a WeatherProvider constant name, or valueOf throws
        // IllegalArgumentException.
        weatherProvider = WeatherProvider.valueOf(preferences.weatherProvider)

        // Premium status is read once per fragment creation, and onViewCreated uses this snapshot
        // to lock the premium options.
        isPremiumUser = configurations.isPremium()

        // Arguments exist when this screen is reached with navigation extras; each flag defaults
        // to false when its key is missing.
        if (arguments != null) {
            isFromSearch = requireArguments().getBoolean("from_search_fragment", false)
            animatePlaceSelected = requireArguments().getBoolean("animate_place_selected", false)
            requireArguments().getString("place_address_title", "")

            // get selected place from arguments
            selectedPlace = requireArguments().getSerializable("place") as Place?
            if (selectedPlace != null) isFollowingPlace = false
        }

        // The long Z-axis enter animation plays only when the caller asked for it. Reenter and
        // exit transitions are always set, moving backward when returning here and forward when
        // leaving.
        if (animatePlaceSelected) {
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 1000 }
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)

        // Logged once per fragment creation with an empty parameter bundle.
        AnalyticsEvents.get().logEvent(Bundle(), "view_widget_configuration")

    }

    /**
     * Builds the binding by looking up each view by id instead of calling a generated inflate
     * method. It then reads the widget id and, for an existing widget, loads its config and place.
     * Because the layout is inflated with a null parent, the root's own layout params are not
     * resolved here; the fragment manager attaches the returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout
        val root = layoutInflater.inflate(R.layout.fragment_widget_config, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChildView(parent: View, id: Int): T =
            ViewBindings.findChildViewById(parent, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Bind the layout to the fragment
        val appbarLayout = AppBarBinding.bind(requireChildView<View>(root, R.id.appbar_layout))
        val buttonAddWidget = requireChildView<MaterialButton>(root, R.id.button_add_widget)
        // Views fetched with a plain findChildViewById and a nullable cast may be absent from the
        // inflated layout. The binding keeps them nullable, and the listeners in onViewCreated use
        // ?. so that a missing one is skipped.
        val buttonSelectPlace = ViewBindings.findChildViewById(root, R.id.button_select_place) as MaterialButton?
        val contentSelectorOptions = requireChildView<TextView>(root, R.id.content_selector_options)
        val contentSelectorPlace = requireChildView<TextView>(root, R.id.content_selector_place)
        val currentlySelectedPlaceButton =
            ViewBindings.findChildViewById(root, R.id.currently_selected_place_button) as MaterialButton?
        val editWidgetButton = requireChildView<ImageButton>(root, R.id.edit_widget_button)
        ViewBindings.findChildViewById<View>(root, R.id.expanded_toolbar_title)
        val followPlaceLabel = requireChildView<Chip>(root, R.id.follow_place_label)
        val followSelectedPlaceButton =
            ViewBindings.findChildViewById(root, R.id.follow_selected_place_button) as MaterialButton?
        ViewBindings.findChildViewById<View>(root, R.id.guideline_center)
        // The result is discarded; the call only checks that the view exists and throws
        // NullPointerException naming the resource if it does not.
        requireChildView<Guideline>(root, R.id.guideline_end)
        requireChildView<Guideline>(root, R.id.guideline_start)
        val insetHelperLayout = ViewBindings.findChildViewById(root, R.id.inset_helper_layout) as LinearLayout?
        val landingPage = LandingPageBinding.bind(requireChildView<View>(root, R.id.landing_page))
        val nestedScrollView = requireChildView<NestedScrollView>(root, R.id.nested_scroll_view)
        val noPlaceSelectedCard = requireChildView<MaterialCardView>(root, R.id.no_place_selected_card)
        val noteBackgroundLocationPermission =
            requireChildView<LinearLayout>(root, R.id.note_background_location_permission)
        val placeSelection = requireChildView<LinearLayout>(root, R.id.place_selection)
        val premiumLabel = requireChildView<Chip>(root, R.id.premium_label)
        val previewFrame = requireChildView<FrameLayout>(root, R.id.preview_frame)
        val previewLayout = requireChildView<FrameLayout>(root, R.id.preview_layout)
        requireChildView<TextView>(root, R.id.select_place_description)
        requireChildView<TextView>(root, R.id.select_place_header)
        val selectedPlaceView = requireChildView<TextView>(root, R.id.selected_place)
        val selectedPlaceCard = requireChildView<MaterialCardView>(root, R.id.selected_place_card)
        val selectedWidgetContainer = requireChildView<ConstraintLayout>(root, R.id.selected_widget_container)
        val showPlaceOptionsButton = ViewBindings.findChildViewById(root, R.id.show_place_options_button) as MaterialButton?
        val showPlaceOptionsReselectButton =
            ViewBindings.findChildViewById(root, R.id.show_place_options_reselect_button) as ImageButton?
        val viewRoot = requireChildView<View>(root, R.id.view_root)
        val widgetDescription = requireChildView<TextView>(root, R.id.widget_description)
        val widgetLabelView = requireChildView<TextView>(root, R.id.widget_label)
        // The option views below are searched inside this included view rather than root, and it
        // is later cast to LinearLayout for WidgetOptionsBinding.
        val widgetOptionsView = requireChildView<View>(root, R.id.widget_options)

        val dividerBackgroundTransparency =
            requireChildView<MaterialDivider>(widgetOptionsView, R.id.divider_background_transparency)
        val dividerHideCurrentWeather =
            requireChildView<MaterialDivider>(widgetOptionsView, R.id.divider_hide_current_weather)
        val dividerLocalTimeForPlace =
            requireChildView<MaterialDivider>(widgetOptionsView, R.id.divider_local_time_for_place)
        val dividerShowAdditionalData =
            requireChildView<MaterialDivider>(widgetOptionsView, R.id.divider_show_additional_data)
        requireChildView<MaterialDivider>(widgetOptionsView, R.id.divider_show_am_pm)
        val dividerShowDetailsOnAppStart =
            requireChildView<MaterialDivider>(widgetOptionsView, R.id.divider_show_details_on_app_start)
        val noteNoOptionsForWidget = requireChildView<TextView>(widgetOptionsView, R.id.note_no_options_for_widget)
        val noteOptionsPremium = requireChildView<TextView>(widgetOptionsView, R.id.note_options_premium)
        val switchHideCurrentWeather =
            requireChildView<MaterialSwitch>(widgetOptionsView, R.id.switch_hide_current_weather)
        val switchLocalTimeForPlace =
            requireChildView<MaterialSwitch>(widgetOptionsView, R.id.switch_local_time_for_place)
        val switchShowAdditionalData =
            requireChildView<MaterialSwitch>(widgetOptionsView, R.id.switch_show_additional_data)
        val switchShowAmPm = requireChildView<MaterialSwitch>(widgetOptionsView, R.id.switch_show_am_pm)
        val switchShowDetailsOnAppStart =
            requireChildView<MaterialSwitch>(widgetOptionsView, R.id.switch_show_details_on_app_start)
        requireChildView<ImageView>(widgetOptionsView, R.id.transparency_icon)
        val transparencyLevelDescription =
            requireChildView<Chip>(widgetOptionsView, R.id.transparency_level_description)
        val transparencyLevelOption =
            requireChildView<ConstraintLayout>(widgetOptionsView, R.id.transparency_level_option)
        val transparencyLevelSlider = requireChildView<Slider>(widgetOptionsView, R.id.transparency_level_slider)
        val transparencyOptionLabel = requireChildView<TextView>(widgetOptionsView, R.id.transparency_option_label)
        // Arguments are positional and must follow the constructor's parameter order; a swapped
        // pair of same-typed views would still compile but bind the wrong widgets.
        val widgetOptions = WidgetOptionsBinding(
            dividerBackgroundTransparency, dividerHideCurrentWeather, dividerLocalTimeForPlace,
            dividerShowAdditionalData, dividerShowDetailsOnAppStart, noteNoOptionsForWidget, noteOptionsPremium,
            switchHideCurrentWeather, switchLocalTimeForPlace, switchShowAdditionalData, switchShowAmPm,
            switchShowDetailsOnAppStart, transparencyLevelDescription, transparencyLevelOption,
            transparencyLevelSlider, transparencyOptionLabel, widgetOptionsView as LinearLayout
        )

        val widgetSize = requireChildView<Chip>(root, R.id.widget_size)
        val widgetSizeButton = requireChildView<ImageButton>(root, R.id.widget_size_button)
        val widgetSizeFixedHeight = requireChildView<Chip>(root, R.id.widget_size_fixed_height)
        val widgetSizeSecondary = requireChildView<Chip>(root, R.id.widget_size_secondary)
        val widgetSizeTertiary = requireChildView<Chip>(root, R.id.widget_size_tertiary)
        requireChildView<LinearLayout>(root, R.id.widget_sizes_container)
        requireChildView<TextView>(root, R.id.your_location_header)
        requireChildView<ImageView>(root, R.id.your_location_icon)

        // Positional like the options binding. The cast requires the inflated root to be a
        // CoordinatorLayout, otherwise ClassCastException is thrown.
        binding = WidgetConfigBinding(
            root as CoordinatorLayout, appbarLayout, buttonAddWidget, buttonSelectPlace, contentSelectorOptions,
            contentSelectorPlace, currentlySelectedPlaceButton, editWidgetButton, followPlaceLabel,
            followSelectedPlaceButton, insetHelperLayout, landingPage, nestedScrollView, noPlaceSelectedCard,
            noteBackgroundLocationPermission, placeSelection, premiumLabel, previewFrame, previewLayout,
            selectedPlaceView, selectedPlaceCard, selectedWidgetContainer, showPlaceOptionsButton,
            showPlaceOptionsReselectButton, viewRoot, widgetDescription, widgetLabelView, widgetOptions,
            widgetSize, widgetSizeButton, widgetSizeFixedHeight, widgetSizeSecondary, widgetSizeTertiary
        )

        // Hides the landing page. Any exception from the cast or the call is swallowed, so the
        // screen still opens.
        try {
            (landingPage.root as CoordinatorLayout).visibility = View.GONE
        } catch (e: Exception) {
        }

        // Retrieve and store widgetId from the activity intent
        val intent: Intent? = requireActivity().intent
        // The widget id arrives in the hosting activity's intent, not in the fragment arguments.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )

                // A place passed through the arguments takes precedence. With one present, the
                // stored config is still kept in widgetEntity for the option defaults, but edit
                // mode, the edit title and followPlace are not applied. Example: an existing
                // widget reopened with a place argument keeps the add title, and isFollowingPlace
                // stays false.
                val existingWidget = widgetConfigRepository.getWidgetConfig(appWidgetId)
                widgetEntity = existingWidget
                if (existingWidget != null && selectedPlace == null) {
                    // Loads the place synchronously from the repository. placeId must be non-null
                    // for a stored config, since the !! throws otherwise.
                    selectedPlace =
                        weatherViewModel.repository.getPlace(existingWidget.placeId!!)
                    isEditing = true
                    binding.appbarLayout.toolbarTitle.text = getString(R.string.title_edit_widget)
                    // Change the button text
                    binding.buttonAddWidget.text = getString(R.string.update_widget)
                    // Restores the follow mode from the stored config;
                    // updateBackgroundLocationNote reads it on resume.
                    isFollowingPlace = widgetEntity!!.followPlace
                }
            }
        }
        return binding.root
    }

    /**
     * Re-evaluates the note each time the screen returns. This covers coming back from the app
     * settings screen that the note itself opens, where the permission may have changed.
     */
    override fun onResume() {
        super.onResume()
        updateBackgroundLocationNote()
    }

    /**
     * Runs after onCreateView, so binding, appWidgetId and widgetEntity are already set. It
     * resolves the widget type from the provider label and wires the listeners. It also picks
     * sizes, options and a preview layout per type, and restores option values from widgetEntity
     * or from defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply dynamic colors
        val context = requireContext()
        // Surface level 2 tints the widget container; level 3 tints the options panel, its
        // no-options note and the permission note.
        val surface2Color = SurfaceColorHelper.getSurfaceColor(context, 2)
        val surface3Color = SurfaceColorHelper.getSurfaceColor(context, 3)
        SurfaceColorHelper.getSurfaceColor(context, 4)
        SurfaceColorHelper.getSurfaceColor(context, 5)
        SurfaceColorHelper.getSurfaceColor(context, 6)
        MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode

        binding.selectedWidgetContainer.backgroundTintList = ColorStateList.valueOf(surface2Color)
        binding.widgetOptions.noteNoOptionsForWidget.backgroundTintList = ColorStateList.valueOf(surface3Color)
        binding.widgetOptions.root.backgroundTintList = ColorStateList.valueOf(surface3Color)
        binding.noteBackgroundLocationPermission.backgroundTintList = ColorStateList.valueOf(surface3Color)

        // Goes through the back dispatcher so that registered back callbacks and navigation's own
        // back handling run.
        binding.appbarLayout.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.appbarLayout.toolbarTitle.visibility = View.VISIBLE

        // set the title to Add Widget
        if (!isEditing) {
            // Only new widgets get this title; edit mode already set its own title in
            // onCreateView.
            binding.appbarLayout.toolbarTitle.setText(R.string.title_add_widget)
        }
        // Requires inset_helper_layout in this layout. Pads it by the system bar insets on every
        // side and returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.insetHelperLayout!!) { v, insets ->
            val systemBarInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBarInsets.top,
                left = systemBarInsets.left,
                right = systemBarInsets.right,
                bottom = systemBarInsets.bottom
            )
            insets
        }

        appWidgetManager = AppWidgetManager.getInstance(requireContext())

        // Requires appWidgetId to be a widget bound to this app, because getAppWidgetInfo returns
        // null for any other id.
        widgetLabel = appWidgetManager.getAppWidgetInfo(appWidgetId).loadLabel(
            requireActivity().packageManager
        )

        // Maps the label to a type by exact comparison with each localized widget label; the first
        // match wins and an unmatched label yields WIDGET_CURRENT. Example: a label equal to
        // widget_label_wind gives WIDGET_WIND, which then selects the wind sizes in
        // WidgetSizes.sizesFor.
        widgetId = when {
            widgetLabel == requireContext().getString(R.string.widget_label_current_weather) -> WidgetType.WIDGET_CURRENT
            widgetLabel == requireContext().getString(R.string.widget_label_air_quality) -> WidgetType.WIDGET_AIR_QUALITY
            widgetLabel == requireContext().getString(R.string.widget_label_wind) -> WidgetType.WIDGET_WIND
            widgetLabel == requireContext().getString(R.string.widget_label_uv_index) -> WidgetType.WIDGET_UV_INDEX
            widgetLabel == requireContext().getString(R.string.widget_label_daily_forecast) -> WidgetType.WIDGET_DAILY_FORECAST
            widgetLabel == requireContext().getString(R.string.widget_label_daily_forecast_list) -> WidgetType.WIDGET_DAILY_FORECAST_LIST
            widgetLabel == requireContext().getString(R.string.widget_label_dashboard) -> WidgetType.WIDGET_DASHBOARD
            widgetLabel == requireContext().getString(R.string.widget_label_clock_current_weather) -> WidgetType.WIDGET_CLOCK_CURRENT_WEATHER
            widgetLabel == requireContext().getString(R.string.widget_label_sun) -> WidgetType.WIDGET_SUN
            widgetLabel == requireContext().getString(R.string.widget_label_moon) -> WidgetType.WIDGET_MOON
            widgetLabel == requireContext().getString(R.string.widget_label_current_tiles) -> WidgetType.WIDGET_CURRENT_VALUES_TILE
            widgetLabel == requireContext()
                .getString(R.string.widget_label_hourly_forecast) -> WidgetType.WIDGET_HOURLY_FORECAST

            widgetLabel == requireContext()
                .getString(R.string.widget_label_fancy_current_weather) -> WidgetType.WIDGET_FANCY_CURRENT_WEATHER

            widgetLabel == requireContext()
                .getString(R.string.widget_label_multi_pane) -> WidgetType.WIDGET_MULTI_PANE

            else -> WidgetType.WIDGET_CURRENT
        }

        binding.widgetLabel.text = widgetLabel

        // Logs widget_option_linked_place and then hands the click to WidgetConfigClickListener
        // with code 11.
        binding.buttonAddWidget.setOnClickListener {
            logWidgetOption("linked_place")
            WidgetConfigClickListener(this, 11).onClick(it)
        }

        // The two selectors act as tabs: exactly one is selected and only its panel is visible.
        // The same place-tab state is set as the default further down.
        binding.contentSelectorPlace.setOnClickListener {
            binding.contentSelectorPlace.isSelected = true
            binding.contentSelectorOptions.isSelected = false
            binding.placeSelection.visibility = View.VISIBLE
            binding.widgetOptions.root.visibility = View.GONE
        }

        binding.contentSelectorOptions.setOnClickListener {
            binding.contentSelectorOptions.isSelected = true
            binding.contentSelectorPlace.isSelected = false
            binding.placeSelection.visibility = View.GONE
            binding.widgetOptions.root.visibility = View.VISIBLE
        }

        // Both buttons reload the repository's current place through setFollowingPlace and differ
        // only in the follow flag.
        binding.followSelectedPlaceButton?.setOnClickListener {
            setFollowingPlace(true)
        }

        binding.currentlySelectedPlaceButton?.setOnClickListener {
            setFollowingPlace(false)
        }

        // All three place buttons share navigateToPlaceSelection, which picks the navigation
        // action that is valid from the current destination.
        binding.buttonSelectPlace?.setOnClickListener {
            navigateToPlaceSelection()
        }

        binding.showPlaceOptionsButton?.setOnClickListener {
            navigateToPlaceSelection()
        }

        binding.showPlaceOptionsReselectButton?.setOnClickListener {
            navigateToPlaceSelection()
        }

        // The size chip opens the size sheet (WidgetConfigClickListener code 10).
        binding.widgetSize.setOnClickListener(WidgetConfigClickListener(this, 10))

        // Moves to the next shape only when the widget type offers shapes. The next ordinal is
        // (shapeIndex + 1) modulo the number of shapes, so with two shapes 0 goes to 1 and 1 wraps
        // back to 0.
        binding.editWidgetButton.setOnClickListener {
            if (previewOptions.shapeOption) {
                val shapes = WidgetShape.values()
                shape = shapes[(shapeIndex + 1) % shapes.size]
                updateShapeLabel(shape)
                logWidgetOption("shape")
            }
        }

        // Offers one label per supported size by truncating the four labels to the length of
        // sizesFor. It preselects the position of selectedSizeIndex; indexOf gives -1 when that
        // value is not listed, which leaves nothing checked. A choice posts the size value, not
        // its position, with is_fixed_height set true. Example: when sizesFor returns three
        // values, the labels are Small, Default and Medium, and picking Medium sends the third
        // value.
        binding.widgetSizeButton.setOnClickListener {
            val sizes = WidgetSizes.sizesFor(widgetId)
            val labels = arrayOf(
                getString(R.string.size_small),
                getString(R.string.size_default),
                getString(R.string.size_medium),
                getString(R.string.size_large)
            ).take(sizes.size).toTypedArray()
            MaterialAlertDialogBuilder(requireContext())
                .setSingleChoiceItems(labels, sizes.indexOf(selectedSizeIndex)) { dialog, which ->
                    isBackgroundLocationNoted = true
                    parentFragmentManager.setFragmentResult(
                        "widget_size",
                        bundleOf("widget_size" to sizes[which], "is_fixed_height" to isBackgroundLocationNoted)
                    )
                    dialog.dismiss()
                }
                .show()
        }

        // Fires for programmatic changes too, so setting the slider value while restoring options
        // also refreshes the label.
        binding.widgetOptions.transparencyLevelSlider.addOnChangeListener { slider, value, fromUser ->
            updateTransparencyLabel(value.toInt())
        }

        // Receives every result posted under widget_size on the parent fragment manager, including
        // the one from the size dialog above. It stores the value and the flag, refreshes the chip
        // and logs the change. Delivery follows this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("widget_size", this) { requestKey, bundle ->
            selectedSizeIndex = bundle.getInt("widget_size")
            isBackgroundLocationNoted = bundle.getBoolean("is_fixed_height")
            updateSizeChip(selectedSizeIndex, isBackgroundLocationNoted)
            logWidgetOption("size")
        }

        // After a search, watches the place table through Room's invalidation tracker. The query
        // selects the single place with the newest last_update, and each change to the table
        // re-runs it and feeds the result to updateSelectedPlace. The casts require the DAO to be
        // a PlaceDao and its database an AppDatabase_Impl.
        if (isFromSearch) {
            val placeDao = weatherViewModel.repository.placeDao as PlaceDao
            val query = RoomSQLiteQuery.acquire("SELECT * FROM place ORDER BY last_update DESC LIMIT 1", 0)
            val database: RoomDatabase = placeDao.database as AppDatabase_Impl
            database.invalidationTracker
                .createLiveData(arrayOf("place"), PlaceLiveDataCallable(placeDao, query, 3))
                .observe(viewLifecycleOwner) { place -> updateSelectedPlace(place) }
        }

        // Defaults to the place tab, the same state the place selector's click handler sets.
        binding.contentSelectorPlace.isSelected = true
        binding.placeSelection.visibility = View.VISIBLE
        binding.widgetOptions.root.visibility = View.GONE
        // Places published to the activity-scoped view model arrive here. The observer is bound to
        // the view lifecycle, so it stops when the view is destroyed.
        widgetConfigViewModel.selectedPlace.observe(viewLifecycleOwner) { place ->
            updateSelectedPlace(place)
        }

        // Renders the place from the arguments or the stored config; with neither, the add button
        // stays hidden until a place arrives.
        updateSelectedPlace(selectedPlace)

        // Cached for the preview branch chain below, which compares widgetLabel with these the
        // same way the type lookup does.
        widgetAqi = getString(R.string.widget_label_air_quality)
        widgetCurrentWeather = getString(R.string.widget_label_current_weather)
        widgetDashboard = getString(R.string.widget_label_dashboard)
        widgetWind = getString(R.string.widget_label_wind)
        widgetDailyForecast = getString(R.string.widget_label_daily_forecast)
        widgetDailyForecastList = getString(R.string.widget_label_daily_forecast_list)
        widgetClockCurrentWeather = getString(R.string.widget_label_clock_current_weather)
        widgetUvIndex = getString(R.string.widget_label_uv_index)
        widgetSun = getString(R.string.widget_label_sun)
        widgetMoon = getString(R.string.widget_label_moon)
        widgetCurrentDataTile = getString(R.string.widget_label_current_tiles)
        widgetHourlyForecast = getString(R.string.widget_label_hourly_forecast)
        widgetFancyCurrentWeather = getString(R.string.widget_label_fancy_current_weather)
        widgetMultiPane = getString(R.string.widget_label_multi_pane)

        // Determine widget dimensions and preview layout based on widget type
        val previewDimensions = when {
            // Each branch sets the size formats, option flags and compact flag for one widget
            // type, and yields the preview size in dp paired with the preview layout. Example: the
            // wind label gives the single format 2x1, turns on the size and details-on-start
            // options, and returns WidgetDimensions.sizeWind with preview_widget_wind.
            widgetLabel == widgetAqi -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_3x2),
                    getString(R.string.widget_format_2x2),
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.detailsOnAppStartOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeDefault to R.layout.preview_widget_air_quality
            }

            widgetLabel == widgetCurrentWeather -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_3x2),
                    getString(R.string.widget_format_5x2),
                    getString(R.string.widget_format_2x2)
                )
                previewOptions.detailsOnAppStartOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeDefault to R.layout.preview_widget_current_weather
            }

            widgetLabel == widgetWind -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.sizeOption = true
                previewOptions.detailsOnAppStartOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeWind to R.layout.preview_widget_wind
            }

            widgetLabel == widgetDailyForecast -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_4x1),
                    getString(R.string.widget_format_3x1),
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.sizeOption = true
                previewOptions.hideCurrentWeatherOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeWide to R.layout.preview_widget_daily_forecast
            }

            widgetLabel == widgetDailyForecastList -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_3x2),
                    getString(R.string.widget_format_4x2),
                    getString(R.string.widget_format_2x2)
                )
                // noOptions marks types without type-specific options; the note about it is shown
                // only on versions where transparency is hidden as well.
                previewOptions.noOptions = true
                hasCompactPreview = true
                WidgetDimensions.sizeList to R.layout.preview_widget_daily_forecast_list
            }

            widgetLabel == widgetDashboard -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_5x2),
                    getString(R.string.widget_format_4x2)
                )
                previewOptions.localTimeOption = true
                hasCompactPreview = true
                WidgetDimensions.sizeLarge to R.layout.preview_widget_dashboard
            }


            widgetLabel == widgetClockCurrentWeather -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_4x1),
                    getString(R.string.widget_format_3x1),
                    getString(R.string.widget_format_5x1)
                )
                previewOptions.sizeOption = true
                previewOptions.detailsOnAppStartOption = true
                previewOptions.additionalDataOption = true
                previewOptions.localTimeOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeWide to R.layout.preview_widget_clock_current_weather
            }

            widgetLabel == widgetUvIndex -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.sizeOption = true
                previewOptions.detailsOnAppStartOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeSmall to R.layout.preview_widget_uv_index
            }

            widgetLabel == widgetSun -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_3x2),
                    getString(R.string.widget_format_2x2),
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.localTimeOption = true
                hasCompactPreview = true
                WidgetDimensions.sizeDefault to R.layout.preview_widget_sun
            }

            widgetLabel == widgetMoon -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_3x2),
                    getString(R.string.widget_format_2x2),
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.noOptions = true
                hasCompactPreview = true
                WidgetDimensions.sizeDefault to R.layout.preview_widget_moon
            }

            widgetLabel == widgetCurrentDataTile -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.sizeOption = true
                previewOptions.valueOption = true
                previewOptions.detailsOnAppStartOption = true
                hasCompactPreview = false
                WidgetDimensions.sizeSmall to R.layout.preview_widget_current_values_tile
            }

            widgetLabel == widgetHourlyForecast -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_4x1),
                    getString(R.string.widget_format_3x1),
                    getString(R.string.widget_format_2x1)
                )
                previewOptions.sizeOption = true
                previewOptions.hideCurrentWeatherOption = true
                hasCompactPreview = true
                WidgetDimensions.sizeWide to R.layout.preview_widget_hourly_forecast
            }

            widgetLabel == widgetFancyCurrentWeather -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_3x2),
                    getString(R.string.widget_format_2x2)
                )
                previewOptions.shapeOption = true
                previewOptions.detailsOnAppStartOption = true
                hasCompactPreview = true
                WidgetDimensions.sizeDefault to R.layout.preview_widget_fancy_current_weather
            }

            widgetLabel == widgetMultiPane -> {
                widgetSizes = listOf(
                    getString(R.string.widget_format_5x2),
                    getString(R.string.widget_format_4x2)
                )
                previewOptions.noOptions = true
                hasCompactPreview = true
                WidgetDimensions.sizeLarge to R.layout.preview_widget_multi_pane
            }

            else -> Size(0, 0) to 0
        }

        val (dimensions, previewLayoutId) = previewDimensions

        // Below Android 12 (API 31), the transparency row is hidden further down, so a type
        // without options would leave the panel empty. From API 31 on, transparency remains
        // available.
        if (previewOptions.noOptions && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            binding.widgetOptions.noteNoOptionsForWidget.visibility = View.VISIBLE
        }

        // For a new widget, the size falls back to value 0 without the fixed-height flag.
        if (previewOptions.sizeOption) {
            binding.widgetSizeButton.visibility = View.VISIBLE

            isBackgroundLocationNoted = widgetEntity?.hasCustomSize ?: false
            selectedSizeIndex = widgetEntity?.size ?: 0

            updateSizeChip(selectedSizeIndex, isBackgroundLocationNoted)
        }

        if (previewOptions.valueOption) {
            binding.editWidgetButton.visibility = View.VISIBLE

            // Defaults to the WIND_SPEED constant name when no value is stored.
            lastSelectedOption = widgetEntity?.valueOption ?: "WIND_SPEED"
            updateOptionLabel(lastSelectedOption)
        }

        if (previewOptions.shapeOption) {
            binding.editWidgetButton.visibility = View.VISIBLE

            // The stored shape is an ordinal into WidgetShape.values(), and 0 is used for a new
            // widget.
            shape = WidgetShape.values()[widgetEntity?.shape ?: 0]
            updateShapeLabel(shape)
        }

        if (previewOptions.hideCurrentWeatherOption) {
            binding.widgetOptions.switchHideCurrentWeather.visibility = View.VISIBLE
            binding.widgetOptions.dividerHideCurrentWeather.visibility = View.VISIBLE
        }

        if (previewOptions.detailsOnAppStartOption) {
            binding.widgetOptions.switchShowDetailsOnAppStart.visibility = View.VISIBLE
            binding.widgetOptions.dividerShowDetailsOnAppStart.visibility = View.VISIBLE
        }

        if (previewOptions.additionalDataOption) {
            binding.widgetOptions.switchShowAdditionalData.visibility = View.VISIBLE
            binding.widgetOptions.dividerShowAdditionalData.visibility = View.VISIBLE
        }

        if (previewOptions.localTimeOption) {
            binding.widgetOptions.switchLocalTimeForPlace.visibility = View.VISIBLE
            binding.widgetOptions.dividerLocalTimeForPlace.visibility = View.VISIBLE
        }

        // Entry 0 always fills the main chip, so the chosen branch must list at least one format.
        binding.widgetSize.text = widgetSizes[0]

        if (widgetSizes.size > 1) {
            binding.widgetSizeSecondary.text = widgetSizes[1]
            binding.widgetSizeSecondary.visibility = View.VISIBLE
        }

        if (widgetSizes.size > 2) {
            binding.widgetSizeTertiary.text = widgetSizes[2]
            binding.widgetSizeTertiary.visibility = View.VISIBLE
        }

        // Apply dimensions if needed
        val params = binding.previewLayout.layoutParams as FrameLayout.LayoutParams
        // Converts the preview width from dp to pixels with the display density. For example, a
        // width of 110 at density 2.625 gives 288.75, which is truncated to 288. A height of 0
        // leaves the layout's own height in place.
        params.width = (dimensions.width * Resources.getSystem().displayMetrics.density).toInt()
        if (dimensions.height != 0) {
            params.height = (dimensions.height * Resources.getSystem().displayMetrics.density).toInt()
        }

        // Inflate the selected layout
        val previewLayout = layoutInflater.inflate(
            previewLayoutId,
            binding.previewLayout
        )

        // The preview was inflated into the preview container with attachment, and inflate returns
        // that container, so this lookup searches inside it. For compact types, the preview layout
        // must contain a premium_indicator ImageView or the cast fails.
        if (hasCompactPreview) {
            (previewLayout.findViewById<View>(R.id.premium_indicator) as ImageView).visibility =
                android.view.View.GONE
        }

        // Set the appropriate description for each widget type
        if (widgetId !== WidgetType.WIDGET_CURRENT_VALUES_TILE && widgetId !== WidgetType.WIDGET_FANCY_CURRENT_WEATHER) {
            // The tile and fancy types are skipped because updateOptionLabel and updateShapeLabel
            // already wrote the description. The when covers every WidgetType without an else, so
            // a new constant needs a branch here or compilation fails.
            binding.widgetDescription.text = when (widgetId) {
                WidgetType.WIDGET_CURRENT -> requireContext().getString(R.string.widget_description_current_weather)
                WidgetType.WIDGET_AIR_QUALITY -> requireContext().getString(R.string.widget_description_air_quality)
                WidgetType.WIDGET_WIND -> requireContext().getString(R.string.widget_description_wind)
                WidgetType.WIDGET_UV_INDEX -> requireContext().getString(R.string.widget_description_uv_index)
                WidgetType.WIDGET_DAILY_FORECAST -> requireContext().getString(R.string.widget_description_daily_forecast)
                WidgetType.WIDGET_DAILY_FORECAST_LIST -> requireContext().getString(R.string.widget_description_daily_forecast_list)
                WidgetType.WIDGET_DASHBOARD -> requireContext().getString(R.string.widget_description_dashboard)
                WidgetType.WIDGET_CLOCK_CURRENT_WEATHER -> requireContext().getString(R.string.widget_description_clock_current_weather)
                WidgetType.WIDGET_SUN -> requireContext().getString(R.string.widget_description_sun)
                WidgetType.WIDGET_MOON -> requireContext().getString(R.string.widget_description_moon)
                WidgetType.WIDGET_CURRENT_VALUES_TILE -> requireContext().getString(R.string.widget_description_current_tile)
                WidgetType.WIDGET_HOURLY_FORECAST -> requireContext().getString(R.string.widget_description_hourly_forecast)
                WidgetType.WIDGET_FANCY_CURRENT_WEATHER -> requireContext().getString(R.string.widget_description_fancy_current_weather)
                WidgetType.WIDGET_MULTI_PANE -> requireContext().getString(R.string.widget_description_multi_pane)
            }

        }

        // Compact types also show the premium chip, pairing with the indicator hidden inside the
        // preview.
        if (hasCompactPreview) {
            binding.premiumLabel.visibility = View.VISIBLE
        }

        // Restores the toggles from the stored config. Without one, every switch starts off except
        // local time for place, which starts on.
        binding.widgetOptions.switchShowAdditionalData.isChecked = widgetEntity?.showAdditionalData ?: false

        binding.widgetOptions.switchShowDetailsOnAppStart.isChecked = widgetEntity?.showDetailsOnAppStart ?: false

        binding.widgetOptions.switchLocalTimeForPlace.isChecked = widgetEntity?.localTimeForPlace ?: true

        binding.widgetOptions.switchShowAmPm.isChecked = widgetEntity?.showAmPm ?: false

        binding.widgetOptions.switchHideCurrentWeather.isChecked = widgetEntity?.hideCurrentWeather ?: false

        // Stored transparency is a percentage mapped to the five slider steps: 100 to 0, 70 to 1,
        // 50 to 2, 30 to 3 and 0 to 4. Any other value falls back to step 0. Example: a stored 50
        // becomes 2.0, and the label shows widget_transparency_level_3.
        val extractedValue = when (widgetEntity?.transparency ?: 100) {
            100 -> 0.0f
            70 -> 1.0f
            50 -> 2.0f
            30 -> 3.0f
            0 -> 4.0f
            else -> 0.0f
        }
        binding.widgetOptions.transparencyLevelSlider.value = extractedValue
        updateTransparencyLabel(extractedValue.toInt())

        // Non-premium users see the options but cannot change them. The upsell note appears only
        // when the no-options note is hidden, so the two notes never show together, and tapping it
        // opens the upgrade dialog.
        if (!isPremiumUser) {
            binding.widgetOptions.switchShowDetailsOnAppStart.isEnabled = false
            binding.widgetOptions.switchShowAdditionalData.isEnabled = false
            binding.widgetOptions.switchLocalTimeForPlace.isEnabled = false
            binding.widgetOptions.switchHideCurrentWeather.isEnabled = false

            binding.widgetOptions.transparencyOptionLabel.isEnabled = false

            binding.widgetOptions.transparencyLevelSlider.isEnabled = false

            if (binding.widgetOptions.noteNoOptionsForWidget.visibility != View.VISIBLE) {
                binding.widgetOptions.noteOptionsPremium.visibility = View.VISIBLE
                binding.widgetOptions.noteOptionsPremium.setOnClickListener {
                    showUpgradeDialog()
                }
            }
        }

        // Transparency is offered only from Android 12 (API 31) on; below that, the row and its
        // divider are removed.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            binding.widgetOptions.transparencyLevelOption.visibility = View.GONE
            binding.widgetOptions.dividerBackgroundTransparency.visibility = View.GONE
        }

    }

    /**
     * Shows the note only when the widget follows a place, current location is enabled in
     * preferences and background location permission is missing; in every other case it is hidden.
     * Tapping it opens this app's system details screen through a package URI. It is called on
     * resume and after each place update, since both inputs can change then.
     */
    fun updateBackgroundLocationNote() {
        val isCurrentLocationEnabled = preferences.isCurrentLocationEnabled()
        val hasBackgroundLocation = locationHandler.hasBackgroundLocationPermission()

        if (isFollowingPlace && isCurrentLocationEnabled && !hasBackgroundLocation)
            binding.noteBackgroundLocationPermission.apply {
                visibility = View.VISIBLE

                setOnClickListener {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
            }
        else
            binding.noteBackgroundLocationPermission.visibility = View.GONE
    }

    /**
     * NavController resolves an action id against the current destination and throws when the
     * action is not defined there. The action is therefore chosen by whether the place-origin
     * bottom sheet is currently shown. A null current destination throws at the !!.
     */
    fun navigateToPlaceSelection() {
        val navController = findNavController()

        // Check the current destination
        val currentDestination = navController.currentDestination!!

        if (currentDestination.id == R.id.selectPlaceOriginBottomSheet) findNavController().navigate(
            R.id.action_selectPlaceOriginBottomSheet_to_placesListFragment
        )
        else findNavController().navigate(
            R.id.action_widgetConfigFragment_to_placesListFragment
        )
    }

    /**
     * Records the ordinal so the edit button can step from it, then shows the shape name in the
     * description. Only ordinals 0 and 1 have names; any other throws
     * NoWhenBranchMatchedException.
     */
    fun updateShapeLabel(shape: WidgetShape) {
        shapeIndex = shape.ordinal
        binding.widgetDescription.visibility = View.VISIBLE

        binding.widgetDescription.text =
            when (shape.ordinal) {
                0 -> getString(R.string.shape_circular)
                1 -> getString(R.string.shape_squared)
                else -> throw NoWhenBranchMatchedException()
            }
    }

    /**
     * Looks up the constant by name and labels it by ordinal. Only ordinals 7, 9 and 11 to 14 have
     * labels, and any other ordinal clears the description. valueOf throws for a name that is not
     * a WeatherValue constant.
     */
    fun updateOptionLabel(optionSelection: String) {
        binding.widgetDescription.visibility = View.VISIBLE

        binding.widgetDescription.text = when (WeatherValue.valueOf(optionSelection).ordinal) {

            7 -> getString(R.string.wind_speed)
            9 -> getString(R.string.cloudiness)
            11 -> getString(R.string.humidity)
            12 -> getString(R.string.pressure)
            13 -> getString(R.string.visibility)
            14 -> getString(R.string.dew_point)

            else -> ""
        }
    }

    /**
     * The parameter shadows the field of the same name. sizeIndex is a size value, and its
     * position in sizesFor picks the label: 0 to 3 give Small, Default, Medium and Large, and a
     * value not in the list gives an empty label. Example: with three sizes and sizeIndex equal to
     * the third, the position is 2 and the chip reads Medium. Without the flag, the chip is
     * hidden.
     */
    fun updateSizeChip(sizeIndex: Int, isBackgroundLocationNoted: Boolean) {

        if (isBackgroundLocationNoted) {
            val index = WidgetSizes.sizesFor(widgetId)
                .indexOf(sizeIndex)
            binding.widgetSizeFixedHeight.text = when (index) {
                0 -> getString(R.string.size_small)
                1 -> getString(R.string.size_default)
                2 -> getString(R.string.size_medium)
                3 -> getString(R.string.size_large)
                else -> ""
            }
            binding.widgetSizeFixedHeight.visibility = View.VISIBLE
        } else {
            binding.widgetSizeFixedHeight.visibility = View.GONE
        }
    }


    /**
     * A null place only hides the add button and leaves the card and the stored place unchanged. A
     * non-null place becomes selectedPlace and its name is shown; the follow chip mirrors
     * isFollowingPlace, and the selected-place card replaces the empty one. The note is refreshed
     * last in both cases, since it depends on isFollowingPlace.
     */
    fun updateSelectedPlace(place: Place?) {

        if (place == null)
            binding.buttonAddWidget.visibility = View.GONE
        else {
            binding.buttonAddWidget.visibility = View.VISIBLE

            selectedPlace = place

            binding.selectedPlace.text = place.name

            if (isFollowingPlace) {
                binding.followPlaceLabel.visibility = View.VISIBLE
            } else {
                binding.followPlaceLabel.visibility = View.GONE
            }

            binding.noPlaceSelectedCard.visibility = View.GONE
            binding.selectedPlaceCard.visibility = View.VISIBLE
        }

        updateBackgroundLocationNote()
    }

    /**
     * Opens the premium dialog for widget functions with the source tag origin_widget_options and
     * the nav controller; the positive button set here dismisses the dialog.
     */
    fun showUpgradeDialog() {
        PremiumDialogBuilder(
            requireContext(),
            PremiumFeature.WIDGET_FUNCTIONS,
            "origin_widget_options",
            findNavController()
        ).b()
            .setPositiveButton(R.string.upgrade) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * A Kotlin property named isFollowingPlace already compiles to a JVM setter named
     * setFollowingPlace, so this function gets another JVM name to avoid a clashing signature.
     */
    @JvmName("updateFollowingPlace")
    fun setFollowingPlace(isFollowingPlace: Boolean) {
        this.isFollowingPlace = isFollowingPlace
        // Re-renders from the repository's current place rather than the previously selected one,
        // so choosing either follow mode replaces the displayed place.
        updateSelectedPlace(weatherViewModel.repository.getCurrentPlace())
    }

    /**
     * Maps slider steps 0 to 4 to the transparency level strings 1 to 5. The slider listener and
     * the restore step both call it with the truncated slider value.
     */
    fun updateTransparencyLabel(value: Int) {
        val level = when (value) {
            0 -> R.string.widget_transparency_level_1
            1 -> R.string.widget_transparency_level_2
            2 -> R.string.widget_transparency_level_3
            3 -> R.string.widget_transparency_level_4
            4 -> R.string.widget_transparency_level_5
            else -> 0
        }
        binding.widgetOptions.transparencyLevelDescription.text = getString(level)
    }

    /**
     * JvmStatic exposes logWidgetOption as a static method to Java callers, in addition to the
     * companion access Kotlin uses.
     */
    companion object {
        @JvmStatic
        fun logWidgetOption(option: String) {
            // Builds the event name by prefixing the option, so size becomes widget_option_size,
            // and logs it with an empty bundle.
            val eventName = "widget_option_$option"
            val params = Bundle()
            AnalyticsEvents.get().logEvent(params, eventName)
        }

    }
}
