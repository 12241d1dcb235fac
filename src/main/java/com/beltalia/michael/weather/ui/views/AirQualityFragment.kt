/*
 * Shows air-pollution readings and a forecast bar chart for a place. Data arrives as LiveData from
 * the repository of an activity-scoped view model and is observed from onViewCreated.
 * updateBarChart then draws one bar per forecast entry for the component in selectedComponent. The
 * chart's fixed look (no touch, left axis from zero, rounded-bar renderer) is set once in
 * onViewCreated, while each updateBarChart call replaces the labels, bar colors, data and
 * left-axis maximum. The host activity must implement OnFragmentInteractionListener, which
 * onAttach checks. place and airPollutionForecast must hold data before a chart update.
 */
package com.beltalia.michael.weather.ui.views

import unnamed.ShareContentCallback
import unnamed.CustomRoundedBarChartRenderer
import unnamed.PollenLabelFormatter
import unnamed.PollutantColorResolver
import unnamed.PollutantType
import unnamed.aqiColor
import unnamed.pollenColor
import unnamed.ThemeColorResolver
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import unnamed.ClickListener
import unnamed.HelpDialogClickListener
import unnamed.MenuItemListener
import unnamed.ScrollChangeListener
import unnamed.ZeroBasedFormatter
import unnamed.LiveDataObserver
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.beltalia.michael.weather.R
import unnamed.OnFragmentInteractionListener
import java.util.TimeZone
import kotlin.math.roundToInt
import unnamed.AirPollutionEntry
import unnamed.aod
import unnamed.aqi
import unnamed.co
import unnamed.no2
import unnamed.o3
import unnamed.pm10
import unnamed.pm25
import unnamed.so2
import unnamed.Place
import unnamed.AirQualityBinding
import unnamed.AirComponent
import unnamed.ClockPreferences

class AirQualityFragment : Fragment() {

    /**
     * Assigned in onCreateView, so view access is only valid from onCreateView onward.
     */
    lateinit var binding: AirQualityBinding
    /**
     * Set in onAttach, which throws for any other host, so onViewCreated can call it without a
     * null check.
     */
    lateinit var mListener: OnFragmentInteractionListener
    lateinit var weatherViewModel: WeatherViewModel

    /**
     * Never assigned in this class, so reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var airPollutionCurrent: AirPollutionEntry
    /**
     * Forecast entries charted in list order: entry i becomes the bar at x = i and takes label i.
     * Starts empty, and an empty list makes updateBarChart throw at its maxOf step.
     */
    var airPollutionForecast: ArrayList<AirPollutionEntry> = ArrayList()
    /**
     * Its id selects the weather data whose timezone formats the chart labels when the provider is
     * OPEN_WEATHER_MAP.
     */
    lateinit var place: Place

    /**
     * Picks which measurement updateBarChart plots and how it scales the axis. Starts at AQI.
     */
    var selectedComponent: AirComponent = AirComponent.AQI

    /**
     * Fails fast on a host without OnFragmentInteractionListener instead of failing later at the
     * in-app review request.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of the same activity that asks this way gets
        // the same view model instance.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
        // The forward Z-axis transition runs for 800 ms on entry. The return transition keeps its
        // default duration.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { setDuration(800L) }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        Firebase.analytics.logEvent("view_air_quality", Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_air_quality, container, false)

        // Binds the already inflated view rather than inflating again, so binding and the returned
        // view are the same hierarchy.
        binding = AirQualityBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        val surfaceColor = ThemeColorResolver.getSurfaceColor(context, 2)
        ThemeColorResolver.getSurfaceColor(context, 3)
        ThemeColorResolver.getSurfaceColor(context, 4)
        ThemeColorResolver.getSurfaceColor(context, 5)
        ThemeColorResolver.getSurfaceColor(context, 6)
        MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode

        // All listed containers share the surface color from elevation level 2 as their background
        // tint.
        binding.airComponentWarningRestIndicator.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.airPollutionContainer.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.coContainer.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.dustContainer.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.aodContainer.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.nh3Container.backgroundTintList = ColorStateList.valueOf(surfaceColor)
        binding.airForecastContainer.backgroundTintList = ColorStateList.valueOf(surfaceColor)

        val chart = binding.aqiBarChart

        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        // Highlighting and touch are all off, so the chart is display-only.
        chart.isHighlightPerTapEnabled = false
        chart.isHighlightPerDragEnabled = false

        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)

        chart.axisRight.isEnabled = false
        chart.axisLeft.isEnabled = true
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawGridLines(true)
        chart.axisLeft.textColor = MaterialColors.getColor(requireContext(), R.attr.secondaryTextColor, 0)
        chart.axisLeft.gridColor = MaterialColors.getColor(requireContext(), R.attr.colorOutline, 0)
        chart.axisLeft.isGranularityEnabled = true
        chart.axisLeft.xOffset = 10f
        // Axis minimum is fixed at 0. Only axisMaximum changes per component in updateBarChart.
        chart.axisLeft.axisMinimum = 0f

        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.textColor = MaterialColors.getColor(requireContext(), R.attr.secondaryTextColor, 0)
        chart.xAxis.textSize = 10f
        chart.xAxis.yOffset = 10f

        chart.extraBottomOffset = 10f

        val cornerRadius = resources.getDimensionPixelSize(R.dimen.bar_corner_radius_mini)
        // Replaces the chart's default bar renderer, and its corner radius comes from the
        // bar_corner_radius_mini dimension.
        val renderer = CustomRoundedBarChartRenderer(chart, chart.animator, chart.viewPortHandler)
        renderer.radius = cornerRadius
        chart.renderer = renderer

        binding.appbarLayout.toolbarTitle.setText(R.string.title_air_quality)
        binding.appbarLayout.toolbar.setNavigationOnClickListener(ClickListener(this, 1))
        binding.appbarLayout.toolbar.inflateMenu(R.menu.menu_help)
        binding.appbarLayout.toolbar.setOnMenuItemClickListener(MenuItemListener(this))

        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, MenuItemListener(this))
        binding.nestedScrollView.setOnScrollChangeListener(ScrollChangeListener(this, 0))

        binding.forecastDataChipGroup.setOnCheckedStateChangeListener(MenuItemListener(this))

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed, even if the
        // fragment itself remains.
        val airPollutionData = weatherViewModel.repository.getAirPollution()
        airPollutionData.observe(viewLifecycleOwner, LiveDataObserver(9, ShareContentCallback(this, 15)))

        mListener.requestInAppReview()

        // The safe call is there because this view can be null in the binding, and then no help
        // listener is set.
        binding.buttonHelpAqiComponents?.setOnClickListener(ClickListener(this, 2))

        binding.coContainer.setOnClickListener(ClickListener(this, 3))
        binding.dustContainer.setOnClickListener(ClickListener(this, 4))
        binding.aodContainer.setOnClickListener(ClickListener(this, 0))
    }

    /**
     * Rebuilds the whole chart from airPollutionForecast for selectedComponent. It makes parallel
     * lists of bars, labels and colors, scales the left axis to the largest bar, then sets new
     * BarData and invalidates to redraw.
     */
    fun updateBarChart() {
        val barEntries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        val barColors = ArrayList<Int>()

        // Only the OPEN_WEATHER_MAP provider uses the place's own timezone, falling back to the
        // device default when that is null. Every other provider uses the device default.
        val timezone = if (ClockPreferences(requireContext()).weatherProvider == "OPEN_WEATHER_MAP") {
            weatherViewModel.getWeatherData(this.place.id).timezone ?: TimeZone.getDefault().id
        } else {
            TimeZone.getDefault().id
        }
        // place is lateinit, so it must be set before this runs or access throws
        // UninitializedPropertyAccessException.
        val entries: List<AirPollutionEntry> = airPollutionForecast

        // A new label formatter is built for every entry. Each label shows that entry's timestamp
        // in the chosen timezone.
        entries.forEachIndexed { index, entry ->
            val formatter = PollenLabelFormatter(requireContext())
            formatter.setTime(entry.timestamp, timezone)
            labels.add(formatter.formatTime(false))

            when (selectedComponent) {
                AirComponent.AQI -> {
                    // A missing reading plots as a zero-height bar and is colored as zero, rather
                    // than being skipped, so bars and labels stay aligned.
                    val value = entry.aqi ?: 0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(aqiColor(value, requireContext(), false))
                }
                AirComponent.AOD -> {
                    val value = entry.aod ?: 0.0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(pollenColor(value, requireContext()))
                }
                AirComponent.CO -> {
                    val value: Number = entry.co ?: 0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(PollutantColorResolver(PollutantType.CO).getColor(value.toDouble(), requireContext()))
                }
                AirComponent.DUST -> {
                    val value: Number = entry.dust ?: 0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    // Ranges are checked in order and the first match wins, so shared edges fall
                    // to the lower band. Values are truncated by toInt, so 30.9 gives 30 and
                    // aqi_color_1. 31 gives aqi_color_3, 100 gives aqi_color_4, and 101 or any
                    // negative value gives aqi_color_5.
                    barColors.add(requireContext().getColor(
                        when (value.toInt()) {
                            in 0..30 -> R.color.aqi_color_1
                            in 30..60 -> R.color.aqi_color_3
                            in 60..100 -> R.color.aqi_color_4
                            else -> R.color.aqi_color_5
                        }
                    ))
                }
                AirComponent.PM2_5 -> {
                    val value = entry.pm25 ?: 0.0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(PollutantColorResolver(PollutantType.PM2_5).getColor(value, requireContext()))
                }
                AirComponent.PM10 -> {
                    val value = entry.pm10 ?: 0.0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(PollutantColorResolver(PollutantType.PM10).getColor(value, requireContext()))
                }
                AirComponent.O3 -> {
                    val value = entry.o3 ?: 0.0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(PollutantColorResolver(PollutantType.O3).getColor(value, requireContext()))
                }
                AirComponent.NO2 -> {
                    val value = entry.no2 ?: 0.0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(PollutantColorResolver(PollutantType.NO2).getColor(value, requireContext()))
                }
                AirComponent.SO2 -> {
                    val value = entry.so2 ?: 0.0
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                    barColors.add(PollutantColorResolver(PollutantType.SO2).getColor(value, requireContext()))
                }
                else -> {}
            }
        }

        // maxOf throws NoSuchElementException when barEntries is empty, which happens when the
        // forecast is empty.
        val maxValue = barEntries.maxOf { it.y }

        // Labels are looked up by bar index, which matches because each bar's x is its list index.
        binding.aqiBarChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        // Each component has a default maximum. Larger data raises it with roundUpTo to a multiple
        // of the component's step.
        when(selectedComponent) {
            AirComponent.AQI -> {
                var axisMax = 120f
                // The minus 1 leaves exact multiples in place. For example, max 140 becomes
                // roundUpTo(139, 20) = 159 / 20 * 20 = 140, and max 135 becomes 154 / 20 * 20 =
                // 140.
                if (maxValue > 120f) axisMax = roundUpTo(maxValue.toInt() - 1, 20).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
            }
            AirComponent.AOD -> {
                // Above 1.6 the maximum is the rounded max plus one. For example, 2.3 rounds to 2
                // and gives 3, while 1.7 rounds to 2 and also gives 3.
                binding.aqiBarChart.axisLeft.axisMaximum = if (maxValue > 1.6f) (maxValue.roundToInt() + 1).toFloat() else 1.6f
                // Granularity is set only here, so it stays on the shared axis after switching to
                // another component.
                binding.aqiBarChart.axisLeft.granularity = 0.2f
            }
            AirComponent.CO -> {
                var axisMax = 2400f
                // No minus 1 is applied here, so an exact multiple still moves up a step. Max 2500
                // gives (2500 + 400) / 400 * 400 = 2800, and max 2800 gives 3200.
                if (maxValue > 2400f) axisMax = roundUpTo(maxValue.toInt(), 400).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
                // Set only for CO. It stays on the axis for later components, since no other
                // branch assigns a formatter.
                binding.aqiBarChart.axisLeft.valueFormatter = ZeroBasedFormatter()
            }
            AirComponent.DUST -> {
                var axisMax = 160f
                // For example, max 175 gives (175 + 30) / 30 * 30 = 180.
                if (maxValue > 160f) axisMax = roundUpTo(maxValue.toInt(), 30).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
            }
            AirComponent.PM2_5 -> {
                var axisMax = 100f
                // For example, max 130 gives (130 + 20) / 20 * 20 = 140.
                if (maxValue > 100f) axisMax = roundUpTo(maxValue.toInt(), 20).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
            }
            AirComponent.PM10 -> {
                var axisMax = 180f
                if (maxValue > 180f) axisMax = roundUpTo(maxValue.toInt(), 30).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax

            }
            AirComponent.O3 -> {
                var axisMax = 500f
                // O3 and NO2 share the same 500 default and step of 100. For example, max 620
                // gives 700.
                if (maxValue > 500f) axisMax = roundUpTo(maxValue.toInt(), 100).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
            }
            AirComponent.NO2 -> {
                var axisMax = 500f
                if (maxValue > 500f) axisMax = roundUpTo(maxValue.toInt(), 100).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
            }
            AirComponent.SO2 -> {
                var axisMax = 1000f
                // For example, max 1100 gives (1100 + 200) / 200 * 200 = 1200.
                if (maxValue > 1000f) axisMax = roundUpTo(maxValue.toInt(), 200).toFloat()
                binding.aqiBarChart.axisLeft.axisMaximum = axisMax
            }
            else -> {

            }
        }

        // The data set label copies the text currently shown in forecastChartDataTypeLabel. Each
        // bar's color is taken from barColors by bar index.
        val dataSet = BarDataSet(binding.forecastChartDataTypeLabel.text.toString(), barEntries).apply {
            setDrawValues(false)
            colors = barColors
        }

        binding.aqiBarChart.apply {
            // A bar width of 0.6 leaves gaps between bars at unit x spacing. invalidate is needed
            // because changing data alone does not trigger a redraw.
            data = BarData(dataSet).apply { barWidth = 0.6f }
            invalidate()
        }
    }

    // Rounds up to the next multiple of step above value
    private fun roundUpTo(value: Int, step: Int): Int =
        if (value + step / 2 >= 0) (value + step) / step * step else value / step * step

    /**
     * The component name is appended to the analytics event name, so each component logs as its
     * own event. The dialog shows the given title and message resources with a single OK button.
     */
    fun showHelpDialog(titleRes: Int, messageRes: Int, component: AirComponent) {
        Firebase.analytics.logEvent("air_quality_show_help_dialog_" + component.name, Bundle())

        MaterialAlertDialogBuilder(requireContext()).apply {
            setIcon(R.drawable.icon_air_wave)
            setTitle(titleRes)
            setMessage(messageRes)
            setPositiveButton(R.string.ok, HelpDialogClickListener())
        }.show()
    }
}
