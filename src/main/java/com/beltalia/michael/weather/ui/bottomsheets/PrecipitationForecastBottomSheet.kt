/*
 * Shows a precipitation forecast in a bottom sheet. onCreate takes the weather view model,
 * onCreateView inflates and binds the layout, and onViewCreated tints the container, attaches the
 * click, toggle and weather-data listeners, and logs a view event. showPrecipitationChart draws
 * minute-by-minute values as a smoothed line chart, setForecastRange switches between the line and
 * bar charts, and formatTimeFrame builds a start–end label. Every method that touches binding must
 * run after onCreateView has assigned it, and onViewCreated relies on onCreate having set
 * weatherViewModel first.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.resolveConfiguration
import unnamed.LiveDataObserverAdapter
import unnamed.ForecastType
import unnamed.IndexLabelFormatter
import unnamed.PollenLabelFormatter
import unnamed.format
import unnamed.BottomSheetBase
import unnamed.DialogShowListener
import unnamed.DayClickListener
import unnamed.ForecastToggleListener
import unnamed.PrecipitationValueFormatter
import unnamed.SheetClickListener
import unnamed.SurfaceColorResolver
import unnamed.ThemeColorResolver
import unnamed.resolveColor
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import unnamed.Analytics
import unnamed.logEvent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import unnamed.PrecipitationSheetBinding
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.components.XAxis
import unnamed.getLineData
import unnamed.setHighlightPerDragEnabled
import unnamed.setHighlightPerTapEnabled
import java.text.DecimalFormat
import unnamed.MinutelyForecast
import unnamed.Place
import com.beltalia.michael.weather.R

class PrecipitationForecastBottomSheet : BottomSheetBase() {

    /**
     * Assigned in onCreateView; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for the other lateinit fields until
     * they are assigned.
     */
    lateinit var binding: PrecipitationSheetBinding
    val forecastHourCount = 12
    lateinit var forecastType: ForecastType
    lateinit var forecastState: Place
    lateinit var weatherViewModel: WeatherViewModel
    lateinit var locationName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to the activity makes this sheet share one view model instance with
        // the activity and its other fragments instead of creating its own.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.bottom_sheet_precipitation_forecast, container, false)
        // Binds to the view that was just inflated, so binding refers to this sheet's current view
        // hierarchy.
        val data = PrecipitationSheetBinding.bind(view)
        binding = data
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The safe call skips wiring the show listener when the fragment has no dialog.
        dialog?.setOnShowListener(DialogShowListener(this, 4))

        val context = requireContext()

        val primaryColor = SurfaceColorResolver.resolve(context, 2)
        val backgroundColor = SurfaceColorResolver.resolve(context, 3)
        val actionBackgroundColor = SurfaceColorResolver.resolve(context, 4)
        val contrastingTextColor = SurfaceColorResolver.resolve(context, 5)

        val uiMode = ViewModelBuilder.resolveConfiguration(
            6,
            context,
            context,
            R.attr.colorSurfaceVariant,
            0
        ).uiMode

        // Apply colors to background
        binding.precipitationContainer.backgroundTintList =
            ColorStateList.valueOf(backgroundColor)

        // Set listeners
        binding.closeButton.setOnClickListener(SheetClickListener(this, 0))
        binding.infoButton.setOnClickListener(SheetClickListener(this, 1))
        binding.nextHourCard.setOnClickListener(SheetClickListener(this, 2))
        binding.nextHoursCard.setOnClickListener(SheetClickListener(this, 3))

        binding.forecastRangeToggleGroup.addOnButtonCheckedListener(ForecastToggleListener(this, 0))

        // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed, so
        // the observer never writes into a binding whose view is gone.
        weatherViewModel.repository.weatherData().observe(
                /* owner = */viewLifecycleOwner,
                /* observer = */ LiveDataObserverAdapter(1, DayClickListener(this, 0))
        )

        // The bundle is left empty, so the event is logged without parameters.
        val event = Bundle()
        Analytics.getInstance().logEvent(event, "view_precipitation_forecast")
    }

    /**
     * Reuses one formatter for both ends, so each format call must come straight after its own
     * setTime; swapping the order would format the wrong instant.
     */
    fun formatTimeFrame(startTime: Long, endTime: Long, timeZone: String): String {
        val formatter = PollenLabelFormatter(
            requireContext()
        )
        formatter.setTime(startTime, timeZone)
        val startDate = formatter.format(true)

        formatter.setTime(endTime, timeZone)
        val endDate = formatter.format(true)
        return getString(R.string.ph_time_frame_with_words, startDate, endDate)
    }

    /**
     * Plots one point per list item, with x as the zero-based index and y as its precipitation,
     * while the labels count from one: values 0.2, 1.5, 0.0 give points (0, 0.2), (1, 1.5), (2,
     * 0.0) and labels "1", "2", "3".
     */
    fun showPrecipitationChart(minutelyPrecipitation: List<MinutelyForecast>) {

        val nextHours = mutableListOf<Entry>()
        val xAxisLabels = mutableListOf<String>()
        minutelyPrecipitation.forEachIndexed { index, minutely ->
            val entry = Entry().apply {
                x = (index).toFloat()
                // The !! requires every item to have a precipitation value; a null one throws
                // NullPointerException and stops the chart from being built.
                y = minutely.precipitation!!.toFloat()
            }
            nextHours.add(entry)
            xAxisLabels.add((index + 1).toString())
        }
        // The "#" pattern prints no fraction digits and rounds half-even by default, so 2.6
        // becomes "3" and 2.5 becomes "2".
        val decimalFormat = DecimalFormat("#")
        // Calculate the value with the highest precipitation
        val highestPrecipitation = minutelyPrecipitation.maxOfOrNull {
            // maxOfOrNull gives null for an empty list, which the elvis turns into 0, so an empty
            // forecast gets the smallest axis range.
            it.precipitation!!
        }?.toFloat() ?: 0.0f

        val context = requireContext()
        val colorAccent =
            context.getColor(R.color.rain_color)

        val dataSet = LineDataSet(nextHours, getString(R.string.precipitation)).apply {
            lineWidth = Utils.convertDpToPixel(2f)
            cubicIntensity = 0.2f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            // Clearing the colour lists before adding makes the accent the only colour, instead of
            // adding it after whatever the data set already holds.
            colors.clear()
            colors.add(colorAccent)
            setDrawCircles(false)
            circleColors.clear()
            circleColors.add(colorAccent)
            fillColor = colorAccent
            setDrawFilled(true)
            setDrawValues(false)
        }

        val lineData = LineData(dataSet)

        binding.precipitationLineChart.apply {

            // Empties the chart's previous data sets and redraws before the new data is assigned
            // further down.
            if (getLineData() != null) {
                val currentData = getLineData()
                currentData.dataSets.clear()
                currentData.notifyDataChanged()
                invalidate() // Refresh the chart

            }

            // Set basic properties
            description.isEnabled = false
            legend.isEnabled = false
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)

            // Configure right Y axis (hide it)
            axisRight.isEnabled = false

            // Configure left Y axis
            axisLeft.isEnabled = true
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(true)
            axisLeft.textColor = ThemeColorResolver.resolveColor(
                requireContext(),
                R.attr.secondaryTextColor,
                0
            )
            axisLeft.gridColor = ThemeColorResolver.resolveColor(
                requireContext(),
                R.attr.colorOutline,
                0
            )
            axisLeft.isGranularityEnabled = false
            // Pins the bottom of the axis at zero, so the scale never starts at the smallest value
            // in the data.
            axisLeft.axisMinimum = 0f

            // Checks thresholds from the top down and takes the first match. A peak of 12.5
            // matches ">= 12" and gives 14, a peak of 3 gives 4, and a peak of 2.9 falls to the
            // else branch and gives 3. Below 50, the chosen maximum is always above the peak.
            val maxRainfall = when {
                highestPrecipitation >= 40 -> 50f
                highestPrecipitation >= 35 -> 40f
                highestPrecipitation >= 30 -> 35f
                highestPrecipitation >= 25 -> 30f
                highestPrecipitation >= 20 -> 25f
                highestPrecipitation >= 18 -> 20f
                highestPrecipitation >= 14 -> 18f
                highestPrecipitation >= 12 -> 14f
                highestPrecipitation >= 10 -> 12f
                highestPrecipitation >= 9 -> 10f
                highestPrecipitation >= 8 -> 9f
                highestPrecipitation >= 7 -> 8f
                highestPrecipitation >= 6 -> 7f
                highestPrecipitation >= 5 -> 6f
                highestPrecipitation >= 4 -> 5f
                highestPrecipitation >= 3 -> 4f
                else -> 3f
            }

            // Raise the maximum value to the next predefined level above it
            axisLeft.axisMaximum = maxRainfall

            axisLeft.granularity = 1f

            axisLeft.valueFormatter = PrecipitationValueFormatter(
                this@PrecipitationForecastBottomSheet,
                1
            )

            // Configure X axis
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.labelRotationAngle = 0f
            xAxis.position = XAxis.XAxisPosition.BOTTOM

            xAxis.textColor = ThemeColorResolver.resolveColor(
                requireContext(),
                R.attr.secondaryTextColor,
                0
            )
            xAxis.valueFormatter = IndexLabelFormatter(
                3,
                this@PrecipitationForecastBottomSheet,
                decimalFormat
            )
            xAxis.textSize = 10f

            // Set the data and refresh
            this.data = lineData
            this.invalidate()
        }
    }

    /**
     * A true argument shows the line chart under the 60-minute title, and false shows the bar
     * chart under the 12-hour title. Each branch hides one note and neither sets a note back to
     * visible.
     */
    fun setForecastRange(hourly: Boolean) {
        // An INVISIBLE chart keeps its layout space, so switching charts does not shift the sheet.
        if (hourly) {
            binding.forecastRangeTitle.text = (getString(R.string.next_60_minutes))
            binding.precipitationBarChart.visibility = View.INVISIBLE
            binding.precipitationLineChart.visibility = View.VISIBLE
            binding.hoursNote.visibility = View.GONE
        } else  {
            binding.forecastRangeTitle.text = (getString(R.string.next_12_hours))
            binding.precipitationLineChart.visibility = View.INVISIBLE
            binding.precipitationBarChart.visibility = View.VISIBLE
            binding.minutesNote.visibility = View.GONE
        }
    }
}
