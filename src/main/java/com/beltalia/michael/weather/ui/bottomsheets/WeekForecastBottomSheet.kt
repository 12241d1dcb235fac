/*
 * Shows a multi-day forecast for the selected place in a bottom sheet, with a chip group that
 * switches between data types drawn as bar or line charts. onCreate gets the view models, reads
 * the remote flags, starts text-to-speech and picks the starting ValueType from the arguments.
 * onViewCreated tints the containers, adds unit labels to the chips, hides chips the provider
 * can't fill, checks the starting chip and registers listeners and LiveData observers.
 * updateCharts reads valueType, weatherSettings and chartProvider, clears both charts and rebuilds
 * the one for the current type with a y axis fitted to the data. textToSpeech lives from onCreate
 * until onDestroy shuts it down.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.Analytics
import unnamed.logEvent
import unnamed.resolveConfiguration
import androidx.core.view.OneShotPreDrawListener
import androidx.transition.Transition
import unnamed.duration
import androidx.transition.TransitionManager
import unnamed.BottomSheetBase
import unnamed.chipChecks
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import unnamed.WeekSheetPreDraw
import unnamed.RemoteConfigHolder as RemoteConfigurations
import unnamed.remoteConfig
import unnamed.UnitConverter
import unnamed.BottomSheetWeekForecastBinding
import unnamed.WeekChartMath
import unnamed.DialogShowListener as SheetShowListener
import unnamed.SpeakButtonClickListener
import unnamed.TextToSpeechInitListener
import unnamed.WeekForecastClickListener
import unnamed.WeekForecastObserverCallback
import unnamed.Place
import unnamed.ClockPreferences
import androidx.transition.AutoTransition
import unnamed.XAxisLabelRenderer
import unnamed.setXAxisRenderer
import unnamed.transformer
import unnamed.viewPortHandler
import unnamed.LiveDataObserver
import unnamed.WeatherParameter
import unnamed.WeatherProvider
import unnamed.getUnit
import unnamed.MeasureUnit
import unnamed.RemoteConfigViewModel as ConfigurationsViewModel
import unnamed.PremiumViewModel
import unnamed.isPremium
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import unnamed.selectedPlace
import unnamed.getWeekForecast
import unnamed.WeekForecastViewModel
import unnamed.UnitFormats as ChartProvider
import unnamed.prepareData
import unnamed.createBarData
import unnamed.createLineData
import unnamed.setBarData
import unnamed.lineData
import unnamed.barData
import unnamed.notifyDataChanged
import unnamed.precipitation
import unnamed.snowfall
import unnamed.uvIndex
import unnamed.ThemeColorResolver
import unnamed.resolveColor
import unnamed.SurfaceColorResolver
import unnamed.ChipCheckedStateListener
import unnamed.ValueType
import unnamed.WeatherSettings
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * The sheet takes its settings from the arguments bundle, not from constructor parameters:
 * "value_type" must hold a ValueType name and "from_trial_button" a boolean.
 */
class WeekForecastBottomSheet() : BottomSheetBase() {
    // Properties
    lateinit var binding: BottomSheetWeekForecastBinding
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the host activity
     * uses and supplies the selected place and the forecast LiveData.
     */
    lateinit var weatherViewModel: WeatherViewModel
    /**
     * Scoped to this sheet, unlike the activity-scoped models above, so it is kept only while this
     * fragment lives.
     */
    lateinit var weekForecastViewModel: WeekForecastViewModel
    /**
     * Activity-scoped; onViewCreated reads isPremium once and also observes premiumState.
     */
    lateinit var premiumViewModel: PremiumViewModel
    /**
     * Created in onCreate and read only there, for the two feature flags.
     */
    lateinit var remoteConfigurations: RemoteConfigurations
    /**
     * Taken from selectedPlace in onCreate; its name fills the header and it is the key for the
     * forecast request in onViewCreated.
     */
    lateinit var place: Place
    lateinit var weatherSettings: WeatherSettings
    /**
     * Read at the start of updateCharts and never assigned in this class, so it and
     * weatherSettings must be set before updateCharts runs or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chartProvider: ChartProvider
    var forecastList: List<*> = emptyList<Any>()
    /**
     * Stays TEMP_MAX only when the sheet has no arguments; otherwise onCreate replaces it.
     */
    var valueType: ValueType = ValueType.TEMP_MAX
    /**
     * Number of days requested from getWeekForecast in onViewCreated.
     */
    val forecastDays = 8
    /**
     * Built in onCreate with an init listener and released in onDestroy, so it spans the whole
     * fragment lifetime rather than the view's.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Both flags are read once in onCreate, so a changed remote value takes effect only on the
     * next sheet.
     */
    var generatedSummaryEnabled: Boolean = false
    var newsArticleEnabled: Boolean = false
    var ttsInitialized: Boolean = false
    var fromTrialButton: Boolean = false

    /**
     * Starts a delayed AutoTransition on the root, so the layout changes made after this call in
     * the same frame animate over duration milliseconds. updateNewsArticle uses 800 ms when
     * showing the speak button and 400 ms when hiding it.
     */
    fun animateLayout(binding: BottomSheetWeekForecastBinding = this.binding, duration: Long = 800) {
        val transition: Transition = AutoTransition()
        transition.duration = duration
        TransitionManager.beginDelayedTransition(binding.root, transition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two models come from the activity's provider and are shared with it. The
        // week-forecast model below comes from this fragment's provider and belongs to the sheet.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
        weekForecastViewModel = ViewModelProvider(this)[WeekForecastViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        val configurationsViewModel =
            ViewModelProvider(requireActivity())[ConfigurationsViewModel::class.java]
        requireContext()
        remoteConfigurations = RemoteConfigurations(3)

        val preferences = ClockPreferences(requireContext())
        DecimalFormat("#")
        val decimalFormat = DecimalFormat()
        val preciseDecimalFormat = DecimalFormat()
        WeatherProvider.valueOf(preferences.weatherProvider)
        decimalFormat.minimumFractionDigits = 1
        decimalFormat.maximumFractionDigits = 1
        preciseDecimalFormat.minimumFractionDigits = 1
        preciseDecimalFormat.maximumFractionDigits = 2
        // Both keys are looked up through remoteConfig on the holder built just above.
        generatedSummaryEnabled =
            remoteConfigurations.remoteConfig.getBoolean("generated_week_forecast_summary_enabled")
        newsArticleEnabled =
            remoteConfigurations.remoteConfig.getBoolean("generated_week_forecast_news_article_enabled")
        // TextToSpeech starts its engine asynchronously and reports the outcome through the
        // listener, so the engine can't be assumed ready right after this line.
        textToSpeech = TextToSpeech(requireContext(), TextToSpeechInitListener(this, 0))
        // The sheet cannot work without a selected place, and !! throws if value is null.
        place = weatherViewModel.selectedPlace.value!!
        // The arguments are optional. When they are present, the !! throws NullPointerException if
        // "value_type" is missing, and valueOf throws IllegalArgumentException if the name matches
        // no constant.
        if (arguments != null) {
            valueType = ValueType.valueOf(requireArguments().getString("value_type")!!)
            fromTrialButton = requireArguments().getBoolean("from_trial_button")
            // RAIN and SNOW share one chart, so they become PRECIPITATION. Opening the sheet with
            // SNOW therefore checks the precipitation chip and draws rain and snow together.
            if (valueType == ValueType.RAIN || valueType == ValueType.SNOW) {
                valueType = ValueType.PRECIPITATION
            }
        }
        // The event name is built from the type name after the RAIN/SNOW change above, so both are
        // logged under PRECIPITATION.
        ViewModelBuilder.logEvent(Analytics.getInstance(), WeekChartMath.concat("view_week_forecast_", valueType.name))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root view to the
        // container itself.
        binding = BottomSheetWeekForecastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the speech engine. It runs in onDestroy rather than onDestroyView because the
        // engine is created in onCreate.
        textToSpeech.shutdown()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when the fragment isn't shown as a dialog, and then no show listener is
        // set.
        dialog?.setOnShowListener(SheetShowListener(this, 12))
        val context = requireContext()
        SurfaceColorResolver.resolve(context, 2)
        // This surface-variant color tints all five containers below. setChipColors can later
        // override the primary and secondary ones.
        val colorSurfaceVariant = SurfaceColorResolver.resolve(context, 3)
        SurfaceColorResolver.resolve(context, 4)
        SurfaceColorResolver.resolve(context, 5)
        val uiMode = ViewModelBuilder.resolveConfiguration(
            6, context, context, com.beltalia.michael.weather.R.attr.colorSurfaceVariant, 0
        ).uiMode

        binding.chartContainer.backgroundTintList =
            ColorStateList.valueOf(colorSurfaceVariant)
        with(binding.primaryForecastContainer) {
            backgroundTintList = ColorStateList.valueOf(colorSurfaceVariant)
        }
        with(binding.secondaryForecastContainer) {
            backgroundTintList = ColorStateList.valueOf(colorSurfaceVariant)
        }
        with(binding.generatedSummaryContainer) {
            backgroundTintList = ColorStateList.valueOf(colorSurfaceVariant)
        }
        with(binding.newsArticleContainer) {
            backgroundTintList = ColorStateList.valueOf(colorSurfaceVariant)
        }

        // Each unit is read from preferences by name, and valueOf throws IllegalArgumentException
        // for a stored string that names no MeasureUnit. unitLabel then turns the unit into text.
        val precipitationUnit =
            MeasureUnit.valueOf(ClockPreferences(requireContext()).getUnit(WeatherParameter.PRECIPITATION))
        val precipitationUnitLabel = unitLabel(precipitationUnit)
        val windSpeedUnit =
            MeasureUnit.valueOf(ClockPreferences(requireContext()).getUnit(WeatherParameter.WIND_SPEED))
        val windSpeedUnitLabel = unitLabel(windSpeedUnit)
        val windGustUnit =
            MeasureUnit.valueOf(ClockPreferences(requireContext()).getUnit(WeatherParameter.GUST))
        val windGustUnitLabel = unitLabel(windGustUnit)
        val airPressureUnit = MeasureUnit.valueOf(
            ClockPreferences(requireContext()).getUnit(
                WeatherParameter.AIR_PRESSURE
            )
        )
        val airPressureUnitLabel = unitLabel(airPressureUnit)

        // Appends the unit in parentheses to the chip's layout text, for example "(mm)" for
        // millimeters. A fresh binding is inflated for each view, so the label is added once per
        // view.
        binding.typePrecipitationChip.text =
            "${binding.typePrecipitationChip.text} (${precipitationUnitLabel})"
        binding.typeWindChip.text = "${binding.typeWindChip.text} (${windSpeedUnitLabel})"
        binding.typeGustsChip.text = "${binding.typeGustsChip.text} (${windGustUnitLabel})"
        binding.typePressureChip.text = "${binding.typePressureChip.text} (${airPressureUnitLabel})"
        // The overview chip needs both the remote flag and premium status, and premium is checked
        // only once here. A later premium change reaches the sheet only through the premiumState
        // observer.
        if (newsArticleEnabled && premiumViewModel.isPremium()) {
            binding.typeOverviewChip.visibility = View.VISIBLE
        } else {
            binding.typeOverviewChip.visibility = View.GONE
        }

        // The provider is read again from preferences, and valueOf throws IllegalArgumentException
        // for an unknown name.
        val weatherProvider =
            WeatherProvider.valueOf(ClockPreferences(requireContext()).weatherProvider)
        // This hides chips by WeatherProvider ordinal. Ordinal 1 drops pressure and gusts,
        // ordinal 2 drops pressure, humidity and cloudiness, and any other ordinal throws.
        when (weatherProvider.ordinal) {
            // Ordinal 0 keeps every chip visible.
            0 -> {}

            1 -> {
                binding.typePressureChip.visibility = View.GONE
                binding.typeGustsChip.visibility = View.GONE
            }

            2 -> {
                binding.typePressureChip.visibility = View.GONE
                binding.typeHumidityChip.visibility = View.GONE
                binding.typeCloudinessChip.visibility = View.GONE
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Maps the ValueType ordinal to its chip, with the same numbering updateCharts uses.
        // Ordinals 4, 5 and 6 all map to the precipitation chip, and any ordinal not listed gives
        // 0.
        val chipId = when (valueType.ordinal) {
            15 -> com.beltalia.michael.weather.R.id.type_overview_chip
            4, 5, 6 -> com.beltalia.michael.weather.R.id.type_precipitation_chip
            7 -> com.beltalia.michael.weather.R.id.type_wind_chip
            8 -> com.beltalia.michael.weather.R.id.type_gusts_chip
            9 -> com.beltalia.michael.weather.R.id.type_cloudiness_chip
            10 -> com.beltalia.michael.weather.R.id.type_uv_index_chip
            11 -> com.beltalia.michael.weather.R.id.type_humidity_chip
            12 -> com.beltalia.michael.weather.R.id.type_pressure_chip
            else -> 0
        }
        // Checks the chip that belongs to the initial value type
        val checkableGroup = binding.dataTypeChipGroup.chipChecks
        val checkable = checkableGroup.chipsById[chipId]
        // check runs only when chipId is found in chipsById, and the drawable state is refreshed
        // only when check reports true.
        if (checkable != null && checkableGroup.check(checkable)) {
            binding.dataTypeChipGroup.refreshDrawableState()
        }

        val rootView = view as? ViewGroup
        if (rootView != null) {
            // OneShotPreDrawListener runs its action once, just before the root's first draw, and
            // then removes itself. The cast fails over to no listener if the view isn't a
            // ViewGroup.
            OneShotPreDrawListener.add(rootView, WeekSheetPreDraw(17, rootView, this))
        }

        // The chip group listener, both click listeners and the three observers all receive this
        // sheet, so their handlers act on its state and binding.
        binding.dataTypeChipGroup.setOnCheckedStateChangeListener(ChipCheckedStateListener(this, 4))
        binding.generatedSummaryUpgradeNoteMessage.setOnClickListener(WeekForecastClickListener(this, 0))
        binding.aiGeneratedChip.setOnClickListener(WeekForecastClickListener(this, 1))
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even though
        // the sheet and its view models may live longer.
        weekForecastViewModel.generatedSummary.observe(
            viewLifecycleOwner,
            LiveDataObserver(2, WeekForecastObserverCallback(this, 2))
        )
        binding.placeName.text = place.name
        premiumViewModel.premiumState.observe(
            viewLifecycleOwner,
            LiveDataObserver(2, WeekForecastObserverCallback(this, 1))
        )
        // Requests forecastDays (8) days for the place taken in onCreate. The callback passed with
        // index 0 receives the result.
        weatherViewModel.getWeekForecast(place, forecastDays)
            .observe(viewLifecycleOwner, LiveDataObserver(2, WeekForecastObserverCallback(this, 0)))
    }

    /**
     * Labels are chosen by MeasureUnit ordinal, so reordering that enum changes the labels.
     * Ordinals above 16 throw. This sheet's unit tables count the three measurement systems
     * (Metric, Imperial, Standard) before MeasureUnit's first constant, hence the ordinal + 3.
     */
    private fun unitLabel(unit: MeasureUnit): String = when (unit.ordinal + 3) {
        // The index is ordinal + 3, so indexes 0 to 2 can't be reached, and 16 is the highest with
        // a label, making ordinal 13 the last that returns. For example, MeasureUnit ordinal 6
        // gives index 9, which is "mm".
        0 -> "Metric"
        1 -> "Imperial"
        2 -> "Standard"
        3 -> "Celsius (\u00b0C)"
        4 -> "Fahrenheit (\u00b0F)"
        5 -> "km/h"
        6 -> "mph"
        7 -> "m/s"
        8 -> "Bft"
        9 -> "mm"
        10 -> "in"
        11 -> "hPa"
        12 -> "bar"
        13 -> "mBar"
        14 -> "in Hg"
        15 -> "km"
        16 -> "mi"
        else -> throw NoWhenBranchMatchedException()
    }

    fun updateNewsArticle(title: String, content: String, isDataAvailable: Boolean) {
        // When data is available the speak button is shown and gets a new listener holding this
        // title and content, which replaces any earlier one. Otherwise the button is hidden with a
        // shorter 400 ms animation.
        if (isDataAvailable) {
            animateLayout()
            binding.speakButton.visibility = View.VISIBLE
            binding.speakButton.setOnClickListener(SpeakButtonClickListener(this, content, title, 0))
        } else {
            animateLayout(duration = 400L)
            binding.speakButton.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the chart for the current valueType. It first empties the provider's lists and both
     * charts and hides both, then fills only the chart the type needs and sets its axis range from
     * the forecast values converted to the user's unit.
     */
    fun updateCharts() {
        val provider = chartProvider
        val barChart = binding.barChart
        val lineChart = binding.lineChart
        // Clearing these lists leaves nothing from the previously shown type when the new type is
        // prepared.
        provider.primaryColors.clear()
        provider.windEntries.clear()
        provider.primaryEntries.clear()
        provider.secondaryEntries.clear()
        // lineData is null until data has been set once. When it exists, its data sets are removed
        // and the chart is redrawn empty.
        if (lineChart.lineData != null) {
            val lineData = lineChart.lineData
            lineData.dataSets.clear()
            lineData.notifyDataChanged()
            lineChart.invalidate()
        }
        // Both charts start hidden. Each line branch below makes lineChart visible only after its
        // data is set.
        lineChart.visibility = View.INVISIBLE
        if (barChart.barData != null) {
            val barData = barChart.barData
            barData.dataSets.clear()
            barData.notifyDataChanged()
            barChart.invalidate()
        }
        // Resets the x axis to single-bar spacing. The precipitation branch changes these four
        // values when snow is present.
        barChart.xAxis.centerAxisLabels = false
        barChart.xAxis.drawGridLinesOn = false
        barChart.xAxis.spaceMin = 0.5f
        barChart.xAxis.spaceMax = 0.5f
        barChart.visibility = View.INVISIBLE
        binding.chartContainer.visibility = View.VISIBLE
        // Ordinals match the chip mapping in onViewCreated. A type not listed here, such as the
        // overview chip's ordinal 15, leaves both charts empty and hidden while the container
        // stays visible.
        when (valueType.ordinal) {
            // Values shown as bars: precipitation, clouds, UV index and humidity
            4, 5, 6, 9, 10, 11 -> {
                val type = valueType
                val forecast = weatherSettings
                // prepareData runs before provider.hourly is read below, so the limit lines,
                // formatters and entries belong to this type.
                provider.prepareData(type)
                ChartProvider.addLimitLines(barChart.axisLeft, type, forecast, provider.context)
                val context = provider.context
                val secondaryTextColor =
                    ThemeColorResolver.resolveColor(context, com.beltalia.michael.weather.R.attr.secondaryTextColor, 0)
                val tertiaryColor =
                    ThemeColorResolver.resolveColor(context, com.beltalia.michael.weather.R.attr.colorTertiary, 0)
                // The x axis labels are drawn with the tertiary and secondary text colors and one
                // medium sans-serif typeface.
                barChart.setXAxisRenderer(
                    XAxisLabelRenderer(
                        barChart.viewPortHandler,
                        barChart.xAxis,
                        barChart.transformer,
                        listOf(tertiaryColor, secondaryTextColor),
                        listOf(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    )
                )
                barChart.xAxis.valueFormatter = provider.chartData
                // maxOf and minOf over days throw NoSuchElementException if it is empty. A null
                // value counts as 0.0.
                val days = provider.hourly
                when (type.ordinal) {
                    4, 5, 6 -> {
                        val precipitationUnit =
                            MeasureUnit.valueOf(provider.settings.getUnit(WeatherParameter.PRECIPITATION))
                        // Values are stored in millimeters, ordinal 10 is inches
                        var maxPrecipitation = days.maxOf { it.precipitation ?: 0.0 }
                        // Dividing by 25.4 converts millimeters to inches, so 12.7 mm becomes 0.5
                        // in. The same conversion is applied to snowfall below.
                        if (precipitationUnit.ordinal + 3 == 10) {
                            maxPrecipitation /= 25.4
                        }
                        val localMaxPrecipitation = maxPrecipitation.toFloat()
                        var maxSnow = days.maxOf { it.snowfall ?: 0.0 }
                        if (precipitationUnit.ordinal + 3 == 10) {
                            maxSnow /= 25.4
                        }
                        val localMaxSnow = maxSnow.toFloat()
                        val localMax =
                            if (localMaxPrecipitation > localMaxSnow) localMaxPrecipitation else localMaxSnow
                        // True only when both rain and snow maxima are above zero. A week with 3
                        // mm of rain and no snow gives false, so the bars are drawn ungrouped.
                        val hasSnow = localMaxPrecipitation > 0.0 && localMaxSnow > 0.0
                        barChart.axisLeft.valueFormatter = provider.labelFormatter
                        barChart.axisLeft.labelCount = 6
                        barChart.axisLeft.isGranularityEnabled = true
                        // Millimeter axes step by 2. Any other precipitation unit steps by 0.1.
                        barChart.axisLeft.granularity = (
                            if (precipitationUnit == MeasureUnit.MILLIMETER) {
                                2f
                            } else {
                                0.1f
                            }
                        )
                        val axisLeft = barChart.axisLeft
                        val axisMaximum: Float
                        // Millimeter axes keep a ceiling of 12 unless the maximum exceeds it. Then
                        // localMax + 4 is truncated and passed to roundDownSum. For example, 15.2
                        // mm gives 19. Because localMax is above 12 there, rounded is at least 16.
                        if (precipitationUnit == MeasureUnit.MILLIMETER) {
                            var maximum = 12f
                            if (localMax > maximum) {
                                val rounded = (localMax + 4).toInt()
                                maximum = (if (rounded >= 0) {
                                    WeekChartMath.roundDownSum(2, rounded, 4, 4)
                                } else {
                                    4 * ((rounded - 2) / 4)
                                }).toFloat()
                            }
                            axisMaximum = maximum
                        } else {
                            // Other units use stepped ceilings. A maximum of 0.6 gives 0.8, 1.2
                            // gives 1.5, 3.5 gives 4, and anything above 10 jumps to 50.
                            val max = localMax.toDouble()
                            axisMaximum = when {
                                max > 10.0 -> 50f
                                max > 4.0 -> 10f
                                max > 3.0 -> 4f
                                max > 2.0 -> 3f
                                max > 1.5 -> 2f
                                max > 1.0 -> 1.5f
                                max > 0.8 -> 1f
                                max > 0.5 -> 0.8f
                                else -> 0.5F
                            }
                        }
                        axisLeft.axisMaximum = axisMaximum
                        barChart.axisLeft.axisMinimum = 0.0f
                        // This runs after the reset at the top. With snow present the x axis uses
                        // the alternative values, and the same flag is passed to setBarCornerRadius and
                        // createBarData.
                        if (hasSnow) {
                            // Centered labels, grid lines and asymmetric spacing leave room for
                            // two bars per day.
                            barChart.xAxis.centerAxisLabels = true
                            barChart.xAxis.drawGridLinesOn = true
                            barChart.xAxis.spaceMin = 0.0f
                            barChart.xAxis.spaceMax = 1.0f
                        }
                        // createBarData is always asked for RAIN here, whichever precipitation
                        // ordinal is active. hasSnow decides whether a second series is included.
                        ChartProvider.setBarCornerRadius(barChart, hasSnow)
                        ChartProvider.setBarData(
                            provider,
                            barChart,
                            provider.createBarData(ValueType.RAIN, false, hasSnow)
                        )
                    }

                    // Fixed axis from 0 to 100 in steps of 20, independent of the data.
                    9 -> {
                        barChart.axisLeft.valueFormatter = provider.labelFormatter
                        barChart.axisLeft.drawLabelsOn = true
                        barChart.axisLeft.drawTopYLabelEntry = true
                        barChart.axisLeft.isGranularityEnabled = true
                        barChart.axisLeft.granularity = 20f
                        barChart.axisLeft.axisMinimum = 0f
                        barChart.axisLeft.axisMaximum = 100f
                        ChartProvider.setBarCornerRadius(barChart, true)
                        ChartProvider.setBarData(
                            provider,
                            barChart,
                            provider.createBarData(ValueType.CLOUDS, true, false)
                        )
                    }

                    10 -> {
                        // The ceiling stays 12 unless the week's maximum exceeds it. Then it
                        // becomes the rounded maximum plus 3, so 12.6 rounds to 13 and gives 16.
                        val maxUvIndex = days.maxOf { it.uvIndex ?: 0.0 }.toFloat()
                        barChart.axisLeft.valueFormatter = provider.labelFormatter
                        barChart.axisLeft.drawLabelsOn = true
                        barChart.axisLeft.decimals = 1
                        barChart.axisLeft.drawTopYLabelEntry = true
                        barChart.axisLeft.isGranularityEnabled = true
                        barChart.axisLeft.granularity = 3f
                        barChart.axisLeft.axisMinimum = 0f
                        barChart.axisLeft.axisMaximum = (
                            if (maxUvIndex > 12.0) (maxUvIndex.roundToInt() + 3).toFloat() else 12f
                        )
                        ChartProvider.setBarCornerRadius(barChart, true)
                        ChartProvider.setBarData(
                            provider,
                            barChart,
                            provider.createBarData(ValueType.UV_INDEX, true, false)
                        )
                    }

                    // Same fixed 0 to 100 axis in steps of 20 as the cloudiness branch.
                    11 -> {
                        barChart.axisLeft.valueFormatter = provider.labelFormatter
                        barChart.axisLeft.drawLabelsOn = true
                        barChart.axisLeft.drawTopYLabelEntry = true
                        barChart.axisLeft.isGranularityEnabled = true
                        barChart.axisLeft.granularity = 20f
                        barChart.axisLeft.axisMinimum = 0f
                        barChart.axisLeft.axisMaximum = 100f
                        ChartProvider.setBarCornerRadius(barChart, true)
                        ChartProvider.setBarData(
                            provider,
                            barChart,
                            provider.createBarData(ValueType.HUMIDITY, true, false)
                        )
                    }

                    else -> {}
                }
            }

            // Values shown as lines: wind speed, wind gusts and pressure
            7, 8, 12 -> {
                val type = valueType
                val forecast = weatherSettings
                // As with bars, prepareData runs first so that hourly and the formatters match the
                // line type.
                provider.prepareData(type)
                ChartProvider.addLimitLines(lineChart.axisLeft, type, forecast, provider.context)
                val context = provider.context
                val secondaryTextColor =
                    ThemeColorResolver.resolveColor(context, com.beltalia.michael.weather.R.attr.secondaryTextColor, 0)
                val tertiaryColor =
                    ThemeColorResolver.resolveColor(context, com.beltalia.michael.weather.R.attr.colorTertiary, 0)
                lineChart.setXAxisRenderer(
                    XAxisLabelRenderer(
                        lineChart.viewPortHandler,
                        lineChart.xAxis,
                        lineChart.transformer,
                        listOf(tertiaryColor, secondaryTextColor),
                        listOf(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    )
                )
                lineChart.xAxis.valueFormatter = provider.chartData
                val preferences = provider.settings
                val days = provider.hourly
                when (type.ordinal) {
                    7 -> {
                        val windSpeedUnit =
                            MeasureUnit.valueOf(preferences.getUnit(WeatherParameter.WIND_SPEED))
                        // Maximum and minimum speeds are converted to the chosen unit and rounded
                        // before any axis math, so the thresholds below are in that unit.
                        val windspeedMax = days.maxOf { it.windSpeed ?: 0.0 }
                        val windspeedMaxConverted =
                            UnitConverter.convertSpeed(windspeedMax, windSpeedUnit).roundToInt()
                        val windspeedMin = days.minOf { it.windSpeed ?: 0.0 }
                        val windspeedMinConverted =
                            UnitConverter.convertSpeed(windspeedMin, windSpeedUnit).roundToInt()
                        val windspeedGap = windspeedMaxConverted - windspeedMinConverted
                        // The unit is read from preferences again. Indexes 5, 6 and 7 are km/h,
                        // mph and m/s, and every other unit gets a fixed 0 to 12 axis.
                        when (MeasureUnit.valueOf(preferences.getUnit(WeatherParameter.WIND_SPEED)).ordinal + 3) {
                            // km/h: the ceiling is at least 50. The floor stays 0 unless the
                            // spread reaches 50 or the maximum passes 70. Then the minimum is cut
                            // to a multiple of 10, after first subtracting 10 when it is below 5.
                            5 -> {
                                val resultsFar = windspeedGap >= 50
                                lineChart.axisLeft.labelCount = 5
                                lineChart.axisLeft.isGranularityEnabled = true
                                lineChart.axisLeft.granularity = 10f
                                lineChart.axisLeft.axisMaximum = (
                                    (if (windspeedMaxConverted >= 50) {
                                        if (windspeedMaxConverted + 5 >= 0) {
                                            WeekChartMath.roundDownSum(windspeedMaxConverted, 10, 10, 10)
                                        } else {
                                            windspeedMaxConverted / 10 * 10
                                        }
                                    } else {
                                        50
                                    }).toFloat()
                                )
                                // Kotlin integer division truncates toward zero. A minimum of 23
                                // gives a floor of 20, a minimum of 2 gives -8 / 10 * 10 = 0, and
                                // a minimum of 0 gives -10 / 10 * 10 = -10.
                                lineChart.axisLeft.axisMinimum = (
                                    if (!resultsFar && windspeedMaxConverted <= 70) {
                                        0f
                                    } else {
                                        ((if (windspeedMinConverted - 5 < 0) windspeedMinConverted - 10 else windspeedMinConverted) / 10 * 10).toFloat()
                                    }
                                )
                            }

                            // mph follows the km/h rule with a ceiling of at least 40, a spread
                            // threshold of 40 and a maximum cutoff of 60.
                            6 -> {
                                val resultsFar = windspeedGap >= 40
                                lineChart.axisLeft.labelCount = 5
                                lineChart.axisLeft.isGranularityEnabled = true
                                lineChart.axisLeft.granularity = 10f
                                lineChart.axisLeft.axisMaximum = (
                                    (if (windspeedMaxConverted >= 40) {
                                        if (windspeedMaxConverted + 5 >= 0) {
                                            WeekChartMath.roundDownSum(windspeedMaxConverted, 10, 10, 10)
                                        } else {
                                            windspeedMaxConverted / 10 * 10
                                        }
                                    } else {
                                        40
                                    }).toFloat()
                                )
                                lineChart.axisLeft.axisMinimum = (
                                    if (!resultsFar && windspeedMaxConverted <= 60) {
                                        0f
                                    } else {
                                        ((if (windspeedMinConverted - 5 < 0) windspeedMinConverted - 10 else windspeedMinConverted) / 10 * 10).toFloat()
                                    }
                                )
                            }

                            // m/s steps by 4, with a ceiling of at least 16. The floor stays 0
                            // unless the spread reaches 16 or the maximum passes 24. A minimum of
                            // 1 then gives -3 / 4 * 4 = 0.
                            7 -> {
                                val resultsFar = windspeedGap >= 16
                                lineChart.axisLeft.labelCount = 6
                                lineChart.axisLeft.isGranularityEnabled = true
                                lineChart.axisLeft.granularity = 4f
                                lineChart.axisLeft.axisMaximum = (
                                    if (windspeedMaxConverted >= 16) {
                                        (if (windspeedMaxConverted + 2 >= 0) {
                                            WeekChartMath.roundDownSum(windspeedMaxConverted, 4, 4, 4)
                                        } else {
                                            windspeedMaxConverted / 4 * 4
                                        }).toFloat()
                                    } else {
                                        16f
                                    }
                                )
                                lineChart.axisLeft.axisMinimum = (
                                    if (!resultsFar && windspeedMaxConverted <= 24) {
                                        0f
                                    } else {
                                        ((if (windspeedMinConverted - 2 < 0) windspeedMinConverted - 4 else windspeedMinConverted) / 4 * 4).toFloat()
                                    }
                                )
                            }

                            else -> {
                                // Units without their own rule, such as Bft, get a fixed 0 to 12
                                // axis in steps of 2. Granularity is not enabled in this branch.
                                lineChart.axisLeft.labelCount = 6
                                lineChart.axisLeft.granularity = 2f
                                lineChart.axisLeft.axisMinimum = 0f
                                lineChart.axisLeft.axisMaximum = 12f
                            }
                        }
                        lineChart.axisLeft.drawLabelsOn = true
                        lineChart.axisLeft.valueFormatter = provider.labelFormatter
                        // Setting data and then calling invalidate redraws the chart before it
                        // becomes visible.
                        lineChart.data = provider.createLineData(ValueType.WIND_SPEED)
                        lineChart.invalidate()
                        lineChart.visibility = View.VISIBLE
                    }

                    8 -> {
                        val windGustUnit =
                            MeasureUnit.valueOf(preferences.getUnit(WeatherParameter.GUST))
                        // Gusts use their own unit preference, which can differ from the wind
                        // speed unit.
                        val windGustMax = days.maxOf { it.windGust ?: 0.0 }
                        val windGustMaxConverted =
                            UnitConverter.convertSpeed(windGustMax, windGustUnit).roundToInt()
                        val windGustMin = days.minOf { it.windGust ?: 0.0 }
                        val windGustMinConverted =
                            UnitConverter.convertSpeed(windGustMin, windGustUnit).roundToInt()
                        val gustGap = windGustMaxConverted - windGustMinConverted
                        when (windGustUnit.ordinal + 3) {
                            // km/h gusts: the ceiling is at least 60. The floor is 0 unless the
                            // spread reaches 60 or the maximum passes 70. The floor rounding is
                            // the same as for wind speed.
                            5 -> {
                                val resultsFar = gustGap >= 60
                                lineChart.axisLeft.labelCount = 6
                                lineChart.axisLeft.isGranularityEnabled = true
                                lineChart.axisLeft.granularity = 10f
                                lineChart.axisLeft.axisMaximum = (
                                    (if (windGustMaxConverted >= 60) {
                                        if (windGustMaxConverted + 5 >= 0) {
                                            WeekChartMath.roundDownSum(windGustMaxConverted, 10, 10, 10)
                                        } else {
                                            windGustMaxConverted / 10 * 10
                                        }
                                    } else {
                                        60
                                    }).toFloat()
                                )
                                lineChart.axisLeft.axisMinimum = (
                                    if (!resultsFar && windGustMaxConverted <= 70) {
                                        0f
                                    } else {
                                        ((if (windGustMinConverted - 5 < 0) windGustMinConverted - 10 else windGustMinConverted) / 10 * 10).toFloat()
                                    }
                                )
                            }

                            // mph gusts use a ceiling of at least 50, a spread threshold of 50 and
                            // a maximum cutoff of 60.
                            6 -> {
                                val resultsFar = gustGap >= 50
                                lineChart.axisLeft.labelCount = 6
                                lineChart.axisLeft.isGranularityEnabled = true
                                lineChart.axisLeft.granularity = 10f
                                lineChart.axisLeft.axisMaximum = (
                                    (if (windGustMaxConverted >= 50) {
                                        if (windGustMaxConverted + 5 >= 0) {
                                            WeekChartMath.roundDownSum(windGustMaxConverted, 10, 10, 10)
                                        } else {
                                            windGustMaxConverted / 10 * 10
                                        }
                                    } else {
                                        50
                                    }).toFloat()
                                )
                                lineChart.axisLeft.axisMinimum = (
                                    if (!resultsFar && windGustMaxConverted <= 60) {
                                        0f
                                    } else {
                                        ((if (windGustMinConverted - 5 < 0) windGustMinConverted - 10 else windGustMinConverted) / 10 * 10).toFloat()
                                    }
                                )
                            }

                            // m/s gusts step by 4 with a ceiling of at least 20. The floor is 0
                            // unless the spread reaches 20 or the maximum passes 24.
                            7 -> {
                                val resultsFar = gustGap >= 20
                                lineChart.axisLeft.labelCount = 6
                                lineChart.axisLeft.isGranularityEnabled = true
                                lineChart.axisLeft.granularity = 4f
                                lineChart.axisLeft.axisMaximum = (
                                    if (windGustMaxConverted >= 20) {
                                        (if (windGustMaxConverted + 2 >= 0) {
                                            WeekChartMath.roundDownSum(windGustMaxConverted, 4, 4, 4)
                                        } else {
                                            windGustMaxConverted / 4 * 4
                                        }).toFloat()
                                    } else {
                                        20f
                                    }
                                )
                                lineChart.axisLeft.axisMinimum = (
                                    if (!resultsFar && windGustMaxConverted <= 24) {
                                        0f
                                    } else {
                                        ((if (windGustMinConverted - 2 < 0) windGustMinConverted - 4 else windGustMinConverted) / 4 * 4).toFloat()
                                    }
                                )
                            }

                            else -> {
                                // Other gust units get the same fixed 0 to 12 axis as wind speed.
                                lineChart.axisLeft.labelCount = 6
                                lineChart.axisLeft.granularity = 2f
                                lineChart.axisLeft.axisMinimum = 0f
                                lineChart.axisLeft.axisMaximum = 12f
                            }
                        }
                        lineChart.axisLeft.drawLabelsOn = true
                        lineChart.axisLeft.valueFormatter = provider.labelFormatter
                        lineChart.data = provider.createLineData(ValueType.WIND_GUST)
                        lineChart.invalidate()
                        lineChart.visibility = View.VISIBLE
                    }

                    12 -> {
                        val pressureUnit =
                            MeasureUnit.valueOf(preferences.getUnit(WeatherParameter.AIR_PRESSURE))
                        // Values are stored in hPa, ordinal 12 is bar and 14 inches of mercury
                        var pressureMax = days.maxOf { it.pressure ?: 0.0 }
                        when (pressureUnit.ordinal + 3) {
                            // For 1013 hPa, bar gives 1.013 and inches of mercury give about
                            // 29.91.
                            12 -> pressureMax *= 0.001
                            14 -> pressureMax *= 0.029529983071445
                        }
                        var pressureMin = days.minOf { it.pressure ?: 0.0 }
                        when (pressureUnit.ordinal + 3) {
                            12 -> pressureMin *= 0.001
                            14 -> pressureMin *= 0.029529983071445
                        }
                        // Only hPa and mBar get a fitted axis. Other units keep whatever
                        // addLimitLines configured.
                        if (pressureUnit != MeasureUnit.HECTOPASCAL && pressureUnit != MeasureUnit.MILLIBAR) {
                            lineChart.axisLeft.drawLabelsOn = true
                        } else {
                            // Both extremes must lie in 998 to 1029.9. A week from 1005 to 1020
                            // qualifies and gets an axis from 998 to 1030 with five forced labels.
                            val withinNormalRange =
                                998.0 <= pressureMax && pressureMax <= 1029.9 &&
                                        998.0 <= pressureMin && pressureMin <= 1029.9
                            // 1038 is the ceiling when the maximum is not above 1038 and the week
                            // is outside the normal range.
                            var axisMaximum = 1038
                            if (withinNormalRange) {
                                val axisLeft = lineChart.axisLeft
                                axisLeft.labelCount = 5
                                axisLeft.forceLabelsOn = true
                            } else {
                                val axisLeft = lineChart.axisLeft
                                // Outside the normal range 7 labels are used, and forceLabelsOn is set only
                                // while the data stays between 990 and 1038. A maximum of 1035
                                // with a minimum of 995 gives an axis from 990 to 1038.
                                val forceLabels = pressureMax < 1038 && pressureMin > 990
                                axisLeft.labelCount = 7
                                axisLeft.forceLabelsOn = forceLabels
                            }
                            lineChart.axisLeft.drawLabelsOn = true
                            lineChart.axisLeft.valueFormatter = provider.labelFormatter
                            lineChart.axisLeft.isGranularityEnabled = true
                            lineChart.axisLeft.granularity = 8f
                            val maximumAxis = lineChart.axisLeft
                            // Above 1038, pressureMax + 4 is truncated and passed to roundDownSum.
                            // For example, 1041.5 gives 1045.
                            if (pressureMax > 1038) {
                                val rounded = (pressureMax + 4).toInt()
                                axisMaximum = if (rounded >= 0) {
                                    WeekChartMath.roundDownSum(4, rounded, 8, 8)
                                } else {
                                    (rounded - 4) / 8 * 8
                                }
                            } else if (withinNormalRange) {
                                axisMaximum = 1030
                            }
                            maximumAxis.axisMaximum = axisMaximum.toFloat()
                            val minimumAxis = lineChart.axisLeft
                            // Below 990, pressureMin - 4 is truncated and rounded the same way.
                            // For example, 985 gives 981. Otherwise the floor is 990 outside the
                            // normal range and 998 inside it.
                            val axisMinimum = if (pressureMin < 990) {
                                val rounded = (pressureMin - 4).toInt()
                                (if (rounded >= 0) {
                                    WeekChartMath.roundDownSum(4, rounded, 8, 8)
                                } else {
                                    (rounded - 4) / 8 * 8
                                }).toFloat()
                            } else if (!withinNormalRange) {
                                990f
                            } else {
                                998f
                            }
                            minimumAxis.axisMinimum = axisMinimum
                        }
                        // Data is set for every pressure unit, including bar and inches of
                        // mercury, which skipped the fitted axis above.
                        lineChart.data = provider.createLineData(ValueType.PRESSURE)
                        lineChart.invalidate()
                        lineChart.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * isSelected chooses the primary or the secondary forecast block. In both cases
     * defaultColorResId tints the container, and selectedColorResId colors the text and the icon.
     * This overrides the surface-variant tint from onViewCreated.
     */
    fun setChipColors(
        defaultColorResId: Int, selectedColorResId: Int, isSelected: Boolean
    ) {
        if (isSelected) {
            // Both ids must be color resources. Context.getColor throws
            // Resources.NotFoundException for an id that names none.
            val backgroundColorStateList =
                ColorStateList.valueOf(requireContext().getColor(defaultColorResId))
            with(binding.primaryForecastContainer) {
                backgroundTintList = backgroundColorStateList
            }
            val color = requireContext().getColor(selectedColorResId)
            with(binding.primaryForecast) {
                setTextColor(color)
            }
            val backgroundLeadingIconColorStateList =
                ColorStateList.valueOf(requireContext().getColor(selectedColorResId))
            with(binding.primaryForecastIcon) {
                imageTintList = backgroundLeadingIconColorStateList
            }
        } else {
            val backgroundColorStateList =
                ColorStateList.valueOf(requireContext().getColor(defaultColorResId))
            with(binding.secondaryForecastContainer) {
                backgroundTintList = backgroundColorStateList
            }
            val color = requireContext().getColor(selectedColorResId)
            with(binding.secondaryForecast) {
                setTextColor(color)
            }
            val backgroundLeadingIconColorStateList =
                ColorStateList.valueOf(requireContext().getColor(selectedColorResId))
            with(binding.secondaryForecastIcon) {
                imageTintList = backgroundLeadingIconColorStateList
            }
        }
    }
}
