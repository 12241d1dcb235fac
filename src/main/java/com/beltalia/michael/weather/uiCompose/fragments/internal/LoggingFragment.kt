/*
 * Shows a screen of four accent-tinted panels and a date range picked from suggestion chips.
 * onCreateView checks each required view ID and builds a LoggingBinding. onViewCreated tints the
 * panels and wires up the toolbar, insets, chips and start-date click, then computes the first
 * range and starts observing dateRangeState. updateDateRange turns selectedPeriod into start and
 * end Calendars, writes both dates to the screen and publishes their millis as a RangePair through
 * dateRangeState. The range is only recomputed there, so any change to selectedPeriod needs
 * another call before the screen follows.
 */
package com.beltalia.michael.weather.uiCompose.fragments.internal

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup
import com.beltalia.michael.weather.R

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Objects

import unnamed.AppbarLayoutBinding
import unnamed.ColorScheme
import unnamed.DateRangeHandler
import unnamed.invoke
import unnamed.DatePeriod
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.ErrorReporter
import unnamed.LoggingBinding
import unnamed.LoggingClickListener
import unnamed.ObserverAdapter
import unnamed.PurchasesListener
import unnamed.RangeLiveData
import unnamed.RangePair
import unnamed.ScrollViewInsetsListener
import unnamed.ViewCompatUtils
import unnamed.collapsingToolbarLayout
import unnamed.doOnApplyWindowInsets
import unnamed.fail
import unnamed.toolbar

/**
 * binding is assigned in onCreateView and read by onViewCreated and updateDateRange, so
 * updateDateRange must not run before the view has been created.
 */
class LoggingFragment : Fragment() {
    // ########## Initialization parameters ########## \\
    lateinit var binding: LoggingBinding
    var rangeStartMillis: Long = 0
    var rangeEndMillis: Long = 0
    /**
     * Holds the latest RangePair that updateDateRange publishes; onViewCreated observes it.
     */
    val dateRangeState = RangeLiveData()
    /**
     * Chooses which branch updateDateRange takes; because it starts at THIS_MONTH, the first range
     * shown is the current month.
     */
    var selectedPeriod = DatePeriod.THIS_MONTH
    val decimalFormat: DecimalFormat = DecimalFormat()

    // ########## Lifecycle callbacks ########## \\
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_logging, container, false)
        // The chip IDs and date_chip_scroll_view are checked here even though the binding keeps
        // only the chip group, so each of them must exist in the layout.
        val requiredIds = listOf(
            R.id.appbar_layout,
            R.id.count_current_air_pollution,
            R.id.count_current_weather,
            R.id.count_forecast_air_pollution,
            R.id.count_one_call,
            R.id.current_aqi_progress,
            R.id.current_weather_progress,
            R.id.date_chip_scroll_view,
            R.id.date_suggestions_chip_group,
            R.id.days_between,
            R.id.end,
            R.id.forecast_aqi_progress,
            R.id.last_7_days_chip,
            R.id.last_month_chip,
            R.id.layout_current_air_pollution,
            R.id.layout_current_weather,
            R.id.layout_forecast_air_pollution,
            R.id.layout_one_call,
            R.id.nested_scroll_view,
            R.id.one_call_progress,
            R.id.start,
            R.id.this_month_chip,
            R.id.yesterday_chip
        )
        // Look up the required views in order and stop at the first missing one
        val foundViews = mutableMapOf<Int, View>()
        var appBarBinding: AppbarLayoutBinding? = null
        for (id in requiredIds) {
            val view = ViewCompatUtils.findViewByIdRecursive<View>(root, id)
            // As soon as one ID is missing, the lookup stops and no view is returned, so
            // onViewCreated never runs and binding stays unassigned.
            if (view == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: ${root.resources.getResourceName(id)}"
                )
                return null
            }
            if (id == R.id.appbar_layout) {
                appBarBinding = AppbarLayoutBinding.bind(view)
            }
            foundViews[id] = view
        }

        // Every getValue key appears in requiredIds, so none is absent after the loop, and
        // requireNotNull holds because appbar_layout was found; a mismatched view type fails the
        // cast.
        binding = LoggingBinding(
            root as CoordinatorLayout,
            requireNotNull(appBarBinding),
            foundViews.getValue(R.id.count_current_air_pollution) as TextView,
            foundViews.getValue(R.id.count_current_weather) as TextView,
            foundViews.getValue(R.id.count_forecast_air_pollution) as TextView,
            foundViews.getValue(R.id.count_one_call) as TextView,
            foundViews.getValue(R.id.current_aqi_progress) as ProgressBar,
            foundViews.getValue(R.id.current_weather_progress) as ProgressBar,
            foundViews.getValue(R.id.date_suggestions_chip_group) as ChipGroup,
            foundViews.getValue(R.id.days_between) as TextView,
            foundViews.getValue(R.id.end) as TextView,
            foundViews.getValue(R.id.forecast_aqi_progress) as ProgressBar,
            foundViews.getValue(R.id.layout_current_air_pollution) as LinearLayout,
            foundViews.getValue(R.id.layout_current_weather) as LinearLayout,
            foundViews.getValue(R.id.layout_forecast_air_pollution) as LinearLayout,
            foundViews.getValue(R.id.layout_one_call) as LinearLayout,
            foundViews.getValue(R.id.nested_scroll_view) as NestedScrollView,
            foundViews.getValue(R.id.one_call_progress) as ProgressBar,
            foundViews.getValue(R.id.start) as TextView
        )

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Backgrounds
        ColorScheme(Objects.requireNonNull(requireContext()))
            .accent
            .also { accent ->
                binding.layoutCurrentAirPollution.backgroundTintList = ColorStateList.valueOf(accent)
                // ColorStateList.valueOf yields one color for every state, so each panel keeps the
                // same accent tint whether it is pressed, focused or disabled.
                binding.layoutCurrentWeather.backgroundTintList = ColorStateList.valueOf(accent)
                binding.layoutForecastAirPollution.backgroundTintList = ColorStateList.valueOf(accent)
                binding.layoutOneCall.backgroundTintList = ColorStateList.valueOf(accent)
            }

        // Toolbar
        (binding.appBarLayout.collapsingToolbarLayout as CollapsingToolbarLayout).title = "Logging"
        (binding.appBarLayout.toolbar as MaterialToolbar).title = "Logging"
        (binding.appBarLayout.toolbar as MaterialToolbar).setNavigationOnClickListener(LoggingClickListener(this, 0))

        // Insets
        binding.nestedScrollView.doOnApplyWindowInsets(ScrollViewInsetsListener(18))

        // Chips
        binding.dateSuggestionsChipGroup.setOnCheckedStateChangeListener(PurchasesListener(this, 12))

        // Initial Update
        updateDateRange()
        // updateDateRange runs first, writing the default period's dates into the start and end
        // text; the unchecked cast needs the suppression because the function type cannot be
        // verified at runtime, and tying the observer to viewLifecycleOwner binds it to this
        // view's lifetime.
        @Suppress("UNCHECKED_CAST")
        dateRangeState.observe(viewLifecycleOwner, ObserverAdapter(DateRangeHandler(this, 0) as (Any?) -> Any?, 0))

        // Click start date in range
        binding.start.setOnClickListener(LoggingClickListener(this, 1))
    }

    // ########## Methods ########## \\
    fun updateDateRange() {
        // Only DAY_OF_MONTH is read from today; start and end are separate copies of the current
        // moment, and no branch clears hours, minutes or seconds, so each bound keeps the current
        // time of day.
        val today = Calendar.getInstance()
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        when (selectedPeriod) {
            // On the 15th, start becomes the 1st of this month and end the 1st of the next, so end
            // is the first day after the month.
            DatePeriod.THIS_MONTH -> {
                start.set(Calendar.DAY_OF_MONTH, 1)
                end.set(Calendar.DAY_OF_MONTH, 1)
                end.add(Calendar.MONTH, 1)
            }

            // On the 15th, start moves to the 1st and then back one month, and end stays on the
            // 1st of this month, so the range covers the whole previous month.
            DatePeriod.LAST_MONTH -> {
                start.set(Calendar.DAY_OF_MONTH, 1)
                start.add(Calendar.MONTH, -1)
                end.set(Calendar.DAY_OF_MONTH, 1)
            }

            // Calendar is lenient by default, so day 0 or below rolls into the previous month. On
            // day 10, start is day 9 and end is day 10. On day 1, start becomes the last
            // day of the previous month.
            DatePeriod.YESTERDAY -> {
                start.set(Calendar.DAY_OF_MONTH, today[Calendar.DAY_OF_MONTH] - 1)
                end.set(Calendar.DAY_OF_MONTH, today[Calendar.DAY_OF_MONTH])
            }

            // Only start moves and end stays at now. On the 3rd, day -4 rolls leniently into the
            // previous month and lands exactly seven days back, on the 24th after a 28-day month.
            DatePeriod.LAST_7_DAYS -> start.set(Calendar.DAY_OF_MONTH, today[Calendar.DAY_OF_MONTH] - 7)

            // Both bounds stay at the current moment, so start and end show the same date.
            DatePeriod.DAY -> {}
        }

        // The pattern pads day and month to two digits, so day 5 of month 3 shows as 05.03
        // followed by the four-digit year.
        binding.start.text = DateFormat.format("dd.MM.yyyy", start.time).toString()
        binding.end.text = DateFormat.format("dd.MM.yyyy", end.time).toString()
        // The bounds are published as epoch millis, the same instants shown as text above, so the
        // observer gets exactly the range on screen.
        val dateRange = RangePair(start.timeInMillis, end.timeInMillis)
        dateRangeState.setValue(dateRange)
    }
}
