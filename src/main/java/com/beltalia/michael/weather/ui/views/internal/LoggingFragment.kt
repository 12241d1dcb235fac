/*
 * Shows a logging screen filtered by a selectable date period. onCreate looks up a
 * LoggingViewModel using the activity's store and factory, onCreateView checks the layout's
 * children and builds a BottomSheetHourDetailsBinding, and onViewCreated tints four layouts, wires
 * the toolbar, chip-group and start-date listeners, and computes the first range. updateDateRange
 * turns period into start and end Calendars, writes them into binding.start and binding.end, and
 * hands a DateRange to dateRange, which onViewCreated observes through LoggingUpdateCallback.
 * period and binding are the shared state, and updateDateRange needs binding, so it can run only
 * after onCreateView.
 */
package com.beltalia.michael.weather.ui.views.internal

import A7.ViewModelBuilder
import C8.LiveDataObserver
import E1.DateRange
import F1.ViewCompatHelper
import F8.PollenTypeChipListener
import O3.ThemeColorResolver
import O6.InsetsListener
import Y2.AppbarLayoutBinding
import a9.LoggingViewModel
import e9.DatePeriod
import e9.LoggingClickListener
import e9.LoggingUpdateCallback
import q6.FadeEnterTransition
import r8.BottomSheetHourDetailsBinding
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.beltalia.michael.weather.R
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.comparisons.ComparisonsKt

class LoggingFragment : Fragment() {

    /**
     * Written only at the end of a successful onCreateView; both updateDateRange and onViewCreated
     * read it.
     */
    lateinit var binding: BottomSheetHourDetailsBinding
    var startMillis: Long = 0
    var endMillis: Long = 0

    /**
     * Holds the currently selected date range and is observed by this fragment.
     */
    val dateRange = MutableLiveData<DateRange>()

    /**
     * The currently selected time period for filtering data.
     */
    var period: DatePeriod = DatePeriod.THIS_MONTH
    val decimalFormat = DecimalFormat()

    /**
     * Recalculates the start and end dates for the selected period, shows them
     * and publishes the new date range.
     */
    fun updateDateRange() {
        // Only the day of month is read from currentCal. startCal and endCal also start at the
        // current instant, so every branch keeps the current time of day and changes only date
        // fields.
        val currentCal = Calendar.getInstance()

        // Calendar instances to hold the start and end dates of the range.
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        // Updates the startCal and endCal based on the currently selected period.
        when (period.ordinal) {
            // Current month: on 15 April, start is 1 April and end is 1 May. Calendar.add rolls
            // the year over, so in December the end is 1 January of the next year.
            0 -> {
                startCal[Calendar.DAY_OF_MONTH] = 1
                endCal[Calendar.DAY_OF_MONTH] = 1
                endCal.add(Calendar.MONTH, 1)
            }

            // Previous month: on 15 April, start is 1 March and end is 1 April. In January, the
            // start moves back to 1 December of the previous year.
            1 -> {
                startCal[Calendar.DAY_OF_MONTH] = 1
                startCal.add(Calendar.MONTH, -1)
                endCal[Calendar.DAY_OF_MONTH] = 1
            }

            // On the 15th, start is the 14th and end is the 15th. Calendar is lenient by default,
            // so a day of 0 or below moves into the previous month: on 1 March, start is the
            // last day of February and end is 1 March.
            2 -> {
                startCal[Calendar.DAY_OF_MONTH] =
                    currentCal[Calendar.DAY_OF_MONTH] - 1
                endCal[Calendar.DAY_OF_MONTH] =
                    currentCal[Calendar.DAY_OF_MONTH]
            }

            // Start goes seven days back and end stays at today. Days of zero or below fall into
            // the previous month through the lenient Calendar: on 4 March in a non-leap year, day
            // −3 resolves to 25 February.
            3 -> {
                startCal[Calendar.DAY_OF_MONTH] =
                    currentCal[Calendar.DAY_OF_MONTH] - 7
            }

            // Start and end both stay at the current moment, so the range has zero length.
            4 -> {}

            else -> throw NoWhenBranchMatchedException()
        }

        // Updates the date text views and publishes the new date range.
        binding.start.text =
            DateFormat.format("dd.MM.yyyy", startCal.time).toString()
        binding.end.text = DateFormat.format("dd.MM.yyyy", endCal.time).toString()

        // The DateRange receives startCal first and endCal second, both as epoch milliseconds,
        // including the time of day kept above.
        dateRange.k(DateRange(startCal.timeInMillis, endCal.timeInMillis))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store and the default factory both come from the hosting activity, not from this
        // fragment.
        val activity = requireActivity()
        val viewModelStore = activity.viewModelStore
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        val creationExtras = ViewModelBuilder.creationExtrasOf(
            activity,
            viewModelStore,
            "store",
            defaultViewModelProviderFactory,
            "factory"
        )
        val provider = ViewModelBuilder.providerOf(
            creationExtras,
            "defaultCreationExtras",
            viewModelStore,
            defaultViewModelProviderFactory,
            creationExtras
        )
        val viewModelClass = LoggingViewModel::class
        // qualifiedName is null for local and anonymous classes, so no key can be built for them.
        // The key is the fixed DefaultKey prefix followed by the fully qualified LoggingViewModel
        // name.
        val qualifiedName = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = provider.j(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
            viewModelClass
        ) as LoggingViewModel
        // Assigned during onCreate so that it is ready before the fragment first enters.
        enterTransition = FadeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_logging, container, false)
        // Id of the view that is checked next; reported when a required view is missing
        var missingId = R.id.appbar_layout
        // missingId is updated before each lookup, and a null result leaves the block. A full pass
        // returns root, so the lines after the block run only when a required view was absent. A
        // present view of the wrong type fails its cast with ClassCastException instead.
        run {
            val appbarView = ComparisonsKt.d(view, R.id.appbar_layout) ?: return@run
            val appbarLayout = AppbarLayoutBinding.bind(appbarView)
            missingId = R.id.count_current_air_pollution
            val countCurrentAirPollution = ComparisonsKt.d(view, R.id.count_current_air_pollution) as TextView? ?: return@run
            missingId = R.id.count_current_weather
            val countCurrentWeather = ComparisonsKt.d(view, R.id.count_current_weather) as TextView? ?: return@run
            missingId = R.id.count_forecast_air_pollution
            val countForecastAirPollution = ComparisonsKt.d(view, R.id.count_forecast_air_pollution) as TextView? ?: return@run
            missingId = R.id.count_one_call
            val countOneCall = ComparisonsKt.d(view, R.id.count_one_call) as TextView? ?: return@run
            missingId = R.id.current_aqi_progress
            val currentAqiProgress = ComparisonsKt.d(view, R.id.current_aqi_progress) as ProgressBar? ?: return@run
            missingId = R.id.current_weather_progress
            val currentWeatherProgress = ComparisonsKt.d(view, R.id.current_weather_progress) as ProgressBar? ?: return@run
            missingId = R.id.date_chip_scroll_view
            // The scroll view and the four chips are only checked for presence; the binding keeps
            // the ChipGroup but not the individual chips.
            ComparisonsKt.d(view, R.id.date_chip_scroll_view) as HorizontalScrollView? ?: return@run
            missingId = R.id.date_suggestions_chip_group
            val dateSuggestionsChipGroup = ComparisonsKt.d(view, R.id.date_suggestions_chip_group) as ChipGroup? ?: return@run
            missingId = R.id.days_between
            val daysBetween = ComparisonsKt.d(view, R.id.days_between) as TextView? ?: return@run
            missingId = R.id.end
            val end = ComparisonsKt.d(view, R.id.end) as TextView? ?: return@run
            missingId = R.id.forecast_aqi_progress
            val forecastAqiProgress = ComparisonsKt.d(view, R.id.forecast_aqi_progress) as ProgressBar? ?: return@run
            missingId = R.id.last_7_days_chip
            ComparisonsKt.d(view, R.id.last_7_days_chip) as Chip? ?: return@run
            missingId = R.id.last_month_chip
            ComparisonsKt.d(view, R.id.last_month_chip) as Chip? ?: return@run
            missingId = R.id.layout_current_air_pollution
            val currentAirPollutionLayout = ComparisonsKt.d(view, R.id.layout_current_air_pollution) as LinearLayout? ?: return@run
            missingId = R.id.layout_current_weather
            val currentWeatherLayout = ComparisonsKt.d(view, R.id.layout_current_weather) as LinearLayout? ?: return@run
            missingId = R.id.layout_forecast_air_pollution
            val forecastAirPollutionLayout = ComparisonsKt.d(view, R.id.layout_forecast_air_pollution) as LinearLayout? ?: return@run
            missingId = R.id.layout_one_call
            val oneCallLayout = ComparisonsKt.d(view, R.id.layout_one_call) as LinearLayout? ?: return@run
            missingId = R.id.nested_scroll_view
            val nestedScrollView = ComparisonsKt.d(view, R.id.nested_scroll_view) as NestedScrollView? ?: return@run
            missingId = R.id.one_call_progress
            val oneCallProgress = ComparisonsKt.d(view, R.id.one_call_progress) as ProgressBar? ?: return@run
            missingId = R.id.start
            val start = ComparisonsKt.d(view, R.id.start) as TextView? ?: return@run
            missingId = R.id.this_month_chip
            ComparisonsKt.d(view, R.id.this_month_chip) as Chip? ?: return@run
            missingId = R.id.yesterday_chip
            ComparisonsKt.d(view, R.id.yesterday_chip) as Chip? ?: return@run
            // Unchecked cast of the inflated root; a root of any other type throws
            // ClassCastException after all the child checks have passed.
            val root = view as CoordinatorLayout
            binding = BottomSheetHourDetailsBinding(
                root,
                appbarLayout,
                countCurrentAirPollution,
                countCurrentWeather,
                countForecastAirPollution,
                countOneCall,
                currentAqiProgress,
                currentWeatherProgress,
                dateSuggestionsChipGroup,
                daysBetween,
                end,
                forecastAqiProgress,
                currentAirPollutionLayout,
                currentWeatherLayout,
                forecastAirPollutionLayout,
                oneCallLayout,
                nestedScrollView,
                oneCallProgress,
                start
            )
            return root
        }
        // Reached only on failure; the message carries the resource name of the last id stored in
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // surfaceColor, the result for argument 2, tints all four layouts below so that they share
        // one background.
        val surfaceColor = ThemeColorResolver.resolveColor(context, 2)
        ThemeColorResolver.resolveColor(context, 3)
        ThemeColorResolver.resolveColor(context, 4)
        ThemeColorResolver.resolveColor(context, 5)
        val uiMode = ViewModelBuilder.configFor(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

        // ColorStateList.valueOf wraps the single colour, so every view state draws the same tint.
        binding.currentAirPollutionLayout.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.currentWeatherLayout.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.forecastAirPollutionLayout.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.oneCallLayout.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        // region setup views and window insets listeners
        binding.appbarLayout.collapsingToolbar.title = "Logging"
        binding.appbarLayout.toolbar.title = "Logging"
        binding.appbarLayout.toolbar.setNavigationOnClickListener(LoggingClickListener(this, 0))
        ViewCompatHelper.setWindowInsetsListener(binding.nestedScrollView, InsetsListener(19))
        // endregion

        binding.dateSuggestionsChipGroup.setOnCheckedStateChangeListener(PollenTypeChipListener(this, 21))

        // Runs after the binding and the chip listener exist because it writes binding.start and
        // binding.end. It also produces the first range before the observer below is attached.
        updateDateRange()

        // Tied to viewLifecycleOwner, so LiveData drops this observer when the fragment's view
        // lifecycle is destroyed, not when the fragment itself is.
        dateRange.observe(viewLifecycleOwner, LiveDataObserver(12, LoggingUpdateCallback(this, 0)))

        // The same LoggingClickListener class also handles the toolbar navigation; the integer 1
        // here, against 0 there, tells the two apart.
        binding.start.setOnClickListener(LoggingClickListener(this, 1))
    }

}
