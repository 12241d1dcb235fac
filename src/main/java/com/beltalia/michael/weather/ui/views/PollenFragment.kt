/*
 * Shows a pollen forecast as a bar chart with one bar per forecast entry for the chosen pollen
 * type, plus a date label under each bar. Data comes from two activity-scoped view models.
 * PollenViewModel supplies the selected place and the readings, and its changeDay is driven by the
 * previous and next buttons. WeatherViewModel supplies the place's timezone for the labels.
 * onViewCreated styles the chart once and wires the observers, and every rebuild goes through
 * updateChart, which reads the shared fields airPollutionForecast, pollenType and selectedPlace
 * and must only run once readings are stored and non-empty.
 */
package com.beltalia.michael.weather.ui.views

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import unnamed.Analytics
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import unnamed.CustomRoundedBarChartRenderer as RoundedBarChartRenderer
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.MaterialSharedAxis
import com.beltalia.michael.weather.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.Utils
import unnamed.setData
import unnamed.setExtraBottomOffset
import unnamed.setHighlightPerDragEnabled
import unnamed.setHighlightPerTapEnabled
import unnamed.setRenderer
import java.util.TimeZone
import unnamed.AirPollutionEntry
import unnamed.alder
import unnamed.birch
import unnamed.grass
import unnamed.mugwort
import unnamed.olive
import unnamed.ragweed
import unnamed.time
import unnamed.Place
import unnamed.FragmentPollenBinding
import unnamed.PollenLabelFormatter
import unnamed.PollenType
import unnamed.getDayLabel
import unnamed.getPollenLevelColor
import unnamed.ClockPreferences
import unnamed.ThemeColorResolver as SurfaceColorUtils
import unnamed.AnalyticsLogger as EventLogger
import unnamed.logEvent
import unnamed.MathUtils
import unnamed.PollenViewModel
import unnamed.WeatherDetailsViewModel as WeatherViewModel

class PollenFragment : Fragment() {

    /**
     * Assigned in onCreateView and used by onViewCreated, the observers and updateChart, so none
     * of them may run before the view is inflated.
     */
    private lateinit var binding: FragmentPollenBinding
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var pollenViewModel: PollenViewModel
    private var airPollutionEntry: AirPollutionEntry? = null
    /**
     * Copy of the latest rows from pollenData that updateChart reads index by index; the chip
     * listener checks isInitialized because a chip can change before the first emission.
     */
    private lateinit var airPollutionForecast: ArrayList<AirPollutionEntry>
    /**
     * Set only by the place observer when a place is non-null; updateChart reads it only when the
     * provider is OPEN_WEATHER_MAP.
     */
    private lateinit var selectedPlace: Place
    /**
     * Starts as GRASS, matching the chip listener's fallback when no chip is checked.
     */
    private var pollenType: PollenType = PollenType.GRASS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity's ViewModelProvider, so they outlive this
        // fragment and are shared with other fragments of the same activity.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
        pollenViewModel = ViewModelProvider(requireActivity())[PollenViewModel::class.java]
        // Entering slides forward along the Z axis over 800 ms, and returning runs the same axis
        // backward with the library's default duration.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 800 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        // Logged in onCreate, so once per fragment creation rather than on each view recreation.
        EventLogger.logEvent(Analytics.getInstance(), "view_pollen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container.
        val view = inflater.inflate(R.layout.fragment_pollen, container, false)
        binding = FragmentPollenBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Define Colors
        val context = requireContext()
        val surface1Color = SurfaceColorUtils.getSurfaceColor(context, 2)
        val surface2Color = SurfaceColorUtils.getSurfaceColor(context, 3)
        val surface3Color = SurfaceColorUtils.getSurfaceColor(context, 4)
        val surface4Color = SurfaceColorUtils.getSurfaceColor(context, 5)
        val surface5Color = SurfaceColorUtils.getSurfaceColor(context, 6)
        val surfaceVariantColor: Int =
            MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)

        // Tint containers
        val isDarkMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_YES != 0
        val containerBackgroundColor = if (isDarkMode) surface1Color else surface1Color
        // The three content containers share one tint, while the unit note gets the highest
        // surface level so it stands apart.
        binding.pollenContainer.backgroundTintList = ColorStateList.valueOf(containerBackgroundColor)
        binding.pollenForecastContainer.backgroundTintList = ColorStateList.valueOf(containerBackgroundColor)
        binding.pollenAvailabilityContainer.backgroundTintList = ColorStateList.valueOf(containerBackgroundColor)
        binding.dataUnitNote.backgroundTintList = ColorStateList.valueOf(surface5Color)

        // Setup BarChart
        val barChart = binding.pollenBarChart
        // The chart is styled once per view, and updateChart later changes only the data, the x
        // labels and the left-axis maximum.
        with(barChart) {
            description.isEnabled = false
            legend.isEnabled = false
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            // With touch off the chart cannot be panned, zoomed or highlighted, so it acts as a
            // static graphic.
            setTouchEnabled(false)

            // Y-Axis
            axisRight.isEnabled = false
            // Only the left axis is drawn, and its horizontal grid lines carry the scale without
            // an axis line.
            axisLeft.isEnabled = true
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(true)
            axisLeft.apply {
                textColor = MaterialColors.getColor(requireContext(), R.attr.secondaryTextColor, 0)
                gridColor = MaterialColors.getColor(requireContext(), R.attr.colorOutline, 0)
                // Granularity keeps y labels from repeating when the visible range is small.
                this.isGranularityEnabled = true
                this.xOffset = Utils.convertDpToPixel(10F)
                // The floor is fixed at zero and updateChart sets only the maximum, so readings
                // drawn as 0.0 sit on the baseline.
                this.axisMinimum = 0f
            }
            // X-Axis
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            // Date labels sit below the bars, 10 dp away from the plot area.
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.apply {
                textColor = MaterialColors.getColor(requireContext(), R.attr.secondaryTextColor, 0)
                this.textSize = 10F
                this.yOffset = Utils.convertDpToPixel(10F)
            }
            setExtraBottomOffset(10F)

            // The pixel size of bar_corner_radius_mini is handed to the rounded renderer that
            // replaces the default bar drawing.
            val cornerRadius =
                this@PollenFragment.resources.getDimensionPixelSize(R.dimen.bar_corner_radius_mini)
            setRenderer(RoundedBarChartRenderer(this, animator, viewPortHandler).apply {
                radius = cornerRadius
            })
        }

        // Toolbar
        binding.appbarLayout.toolbarTitle.setText(R.string.title_pollen)
        // The back arrow pops this destination off the navigation stack.
        binding.appbarLayout.toolbar
            .setNavigationOnClickListener { findNavController().navigateUp() }
        // build margins for ScrollView
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.nestedScrollView
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom margin tracks the system bar inset so the last content is not hidden
            // behind the navigation bar, and the insets are returned as received.
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = systemBars.bottom }
            insets
        }
        // The small toolbar title stays hidden (alpha 0) until the scroll passes the bottom of the
        // large in-page title, then shows fully with no fade between.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.appbarLayout.toolbarTitle.alpha =
                    if (scrollY > binding.expandedToolbarTitle.bottom) 1F else 0F
            })

        // interactions
        binding.previousDayButton.setOnClickListener { pollenViewModel.changeDay(-1) }
        // Day changes reach the chart only through the pollenData observer, because the buttons
        // never touch the chart themselves.
        binding.nextDayButton.setOnClickListener { pollenViewModel.changeDay(1) }
        binding.pollenTypeChipGroup
            .setOnCheckedStateChangeListener { _, checkedIds ->
                pollenType = when (checkedIds.firstOrNull()) {
                    // Only the first checked id counts, and no check or an unlisted id falls back
                    // to GRASS.
                    R.id.alder_chip -> PollenType.ALDER
                    R.id.birch_chip -> PollenType.BIRCH
                    R.id.mugwort_chip -> PollenType.MUGWORT
                    R.id.olive_chip -> PollenType.OLIVE
                    R.id.ragweed_chip -> PollenType.RAGWEED
                    else -> PollenType.GRASS
                }
                // The chart is rebuilt on every chip change once readings are present, so the
                // y-axis maximum and colors follow the newly selected type.
                if (::airPollutionForecast.isInitialized && airPollutionForecast.isNotEmpty()) updateChart()
            }

        // observe place
        pollenViewModel.repository.getSelectedPlace().observe(viewLifecycleOwner) { place ->
            place
                ?.let {
                    // Stored before any chart work so updateChart can read the place's id.
                    selectedPlace = it
                    // Alpha 0 on the availability container marks the no-place layout, so this
                    // animated swap runs only when switching from no place to a place, not on
                    // every emission.
                    if (binding.pollenAvailabilityContainer.alpha == 0f) {
                        TransitionManager.beginDelayedTransition(binding.pollenContainer)
                        binding.pollenAvailabilityContainer.alpha = 1F
                        binding.pollenForecastContainer.alpha = 0F
                    }
                }
                ?: run {
                    // With no place, the opposite swap runs on every emission, even when that
                    // layout is already showing.
                    TransitionManager.beginDelayedTransition(binding.pollenContainer)
                    binding.pollenAvailabilityContainer.alpha = 0F
                    binding.pollenForecastContainer.alpha = 1F
                }
        }

        // Each emission replaces the stored list, so a later chip change re-charts the same day's
        // rows.
        pollenViewModel.pollenData.observe(viewLifecycleOwner) { rows ->
            // the day's readings: charted for the chosen type; a day with none clears the chart
            airPollutionForecast = ArrayList(rows)
            // Clearing the data instead of calling updateChart avoids maxOf on an empty list,
            // which would throw.
            if (rows.isEmpty()) binding.pollenBarChart.data = null else updateChart()
            binding.pollenBarChart.invalidate()
        }
    }

    /**
     * Rebuilds the dataset from airPollutionForecast for pollenType. Bar i gets x = i, the i-th
     * label and the i-th color, so the three lists stay aligned by index for
     * IndexAxisValueFormatter and the per-bar colors.
     */
    private fun updateChart() {
        val entries = mutableListOf<BarEntry>()
        val formattedDateList = mutableListOf<String>()
        val colors = mutableListOf<Int>()

        // Determine timezone based on provider
        val timezone = if (ClockPreferences(requireContext()).weatherProvider == "OPEN_WEATHER_MAP") {
            // Falls back to the device zone when the weather data has no timezone; getWeatherData
            // needs selectedPlace to be set already.
            weatherViewModel.getWeatherData(selectedPlace.id).timezone ?: TimeZone.getDefault().id
        } else {
            TimeZone.getDefault().id
        }

        // Process each forecast entry
        airPollutionForecast.forEachIndexed { index, forecast ->
            // Set date labels
            val formatter = PollenLabelFormatter(requireContext())
            // A fresh formatter is made per entry and set to that entry's time in the chosen zone
            // before the day label is read.
            formatter.setTime(forecast.time, timezone)
            formattedDateList.add(formatter.getDayLabel(false))

            // Get pollen level for current type
            val value = when (pollenType) {
                // A missing reading becomes 0.0, so its bar has zero height and takes the color
                // for level 0.0.
                PollenType.ALDER -> forecast.alder ?: 0.0
                PollenType.BIRCH -> forecast.birch ?: 0.0
                PollenType.GRASS -> forecast.grass ?: 0.0
                PollenType.MUGWORT -> forecast.mugwort ?: 0.0
                PollenType.OLIVE -> forecast.olive ?: 0.0
                PollenType.RAGWEED -> forecast.ragweed ?: 0.0
            }

            // Create chart entry and determine color
            entries.add(BarEntry(index.toFloat(), value.toFloat()))
            // The color resource is picked from the type and the value, then resolved against the
            // current context's theme.
            colors.add(requireContext().getColor(getPollenLevelColor(pollenType, value)))
        }

        // Update chart UI
        val maxValue = entries.maxOf { it.y }

        with(binding.pollenBarChart) {
            // Set axis labels
            xAxis.valueFormatter = IndexAxisValueFormatter(formattedDateList)

            // Set y-axis max value, rounded to the type's step once the default is exceeded
            val axis = axisLeft
            when (pollenType) {
                PollenType.ALDER -> {
                    var maximum = 50F
                    // The threshold compares the float peak, but the rounding uses its truncated
                    // Int, so a peak of 50.9 passes 50 with intMax 50.
                    if (maxValue > 50F) {
                        val intMax = maxValue.toInt()
                        maximum = if (intMax + 5 >= 0) {
                            MathUtils.roundToStep(intMax, 10, 10, 10).toFloat()
                        } else {
                            (intMax / 10 * 10).toFloat()
                        }
                    }
                    axis.axisMaximum = maximum
                }

                // Example for GRASS: a peak of 30.7 exceeds 24, so intMax is 30 and intMax + 2 >=
                // 0 holds. roundToStep(30, 4, 4, 4) then sets the top, while a peak of 20 keeps
                // the default 24.
                PollenType.BIRCH, PollenType.GRASS -> {
                    var maximum = 24F
                    if (maxValue > 24F) {
                        val intMax = maxValue.toInt()
                        maximum = if (intMax + 2 >= 0) {
                            MathUtils.roundToStep(intMax, 4, 4, 4).toFloat()
                        } else {
                            (intMax / 4 * 4).toFloat()
                        }
                    }
                    axis.axisMaximum = maximum
                }

                // Mugwort uses the widest scale, with a default of 150 and a step of 30.
                PollenType.MUGWORT -> {
                    var maximum = 150F
                    if (maxValue > 150F) {
                        val intMax = maxValue.toInt()
                        maximum = if (intMax + 15 >= 0) {
                            MathUtils.roundToStep(intMax, 30, 30, 30).toFloat()
                        } else {
                            (intMax / 30 * 30).toFloat()
                        }
                    }
                    axis.axisMaximum = maximum
                }

                // Olive and ragweed share a default of 70 and use the same step of 10 as alder.
                PollenType.OLIVE, PollenType.RAGWEED -> {
                    var maximum = 70F
                    if (maxValue > 70F) {
                        val intMax = maxValue.toInt()
                        maximum = if (intMax + 5 >= 0) {
                            MathUtils.roundToStep(intMax, 10, 10, 10).toFloat()
                        } else {
                            (intMax / 10 * 10).toFloat()
                        }
                    }
                    axis.axisMaximum = maximum
                }
            }

            // Create and set dataset
            val dataSet = BarDataSet(binding.pollenForecastType.text.toString(), entries)
            dataSet.setDrawValues(false)
            dataSet.colors = colors
            // Each bar takes 0.6 of its one-unit x slot, leaving gaps between days.
            setData(BarData(dataSet).apply { barWidth = 0.6f })

            // Update chart
            invalidate()
        }
    }
}
