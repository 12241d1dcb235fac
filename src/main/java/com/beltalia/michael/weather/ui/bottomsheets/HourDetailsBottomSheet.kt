/*
 * Shows one hourly forecast for a place in a bottom sheet. onCreate loads the hour through the
 * activity's view model by the "hour_id" argument and reads the "place" argument. onCreateView
 * inflates the binding, and onViewCreated then fills it. It tints the containers, expands the
 * sheet when shown, writes the weather values through HourValueTools, and shows a sunrise or
 * sunset chip when the hour shares its hour of day with one. The details button opens
 * DetailsDataPagerActivity with the same hour id and place, then dismisses the sheet.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.Analytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import unnamed.BottomSheetBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import com.beltalia.michael.weather.R
import unnamed.HourlyForecast
import unnamed.Place
import unnamed.BottomSheetHourDetailsBinding
import unnamed.PollenLabelFormatter
import kotlin.ranges.LongRange as TimeRange
import unnamed.HourValueTools
import unnamed.ThemeColorResolver
import unnamed.getColor
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import java.util.Calendar

/**
 * Needed for the untyped getSerializable call used below API 33.
 */
@Suppress("Deprecation")
class HourDetailsBottomSheet : BottomSheetBase() {


    /**
     * Set in onCreateView, so it is only read from onViewCreated onward.
     */
    private lateinit var binding: BottomSheetHourDetailsBinding
    /**
     * Assigned only in onCreate when arguments exist; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hour: HourlyForecast

    /**
     * Like hour, assigned only when arguments are present.
     */
    private lateinit var place: Place
    private lateinit var weatherUiTools: HourValueTools
    private lateinit var weatherViewModel: WeatherViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the sheet shares the same view model instance, and its
        // repository, with its host.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
        weatherUiTools = HourValueTools(requireContext(), 2)
        if (arguments != null) {
            // Bundle.getLong gives 0 when the key is absent.
            val hourId = requireArguments().getLong("hour_id")
            // The lookup runs directly in onCreate, and its result becomes hour before any view
            // code reads it.
            weatherViewModel.repository.hourlyForecastDao.getHourlyForecast(hourId)
                .let { this.hour = it }
            val args = requireArguments()
            // API 33 offers the typed overload; older versions use the untyped one with a safe
            // cast.
            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("place", Place::class.java)
            } else {
                args.getSerializable("place") as? Place
            }
            // The hard cast throws if the argument was missing or of another type.
            place = serializable as Place
            // The same event is logged whether or not arguments were supplied.
            Analytics.getInstance().logEvent("view_hour_details")
        } else {
            Analytics.getInstance().logEvent("view_hour_details")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetHourDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //colors (theme based)
        val context = requireContext()
        // Only this result is kept; it tints the three data containers below, while the following
        // lookups' results are discarded.
        val backgroundColor = ThemeColorResolver.getColor(context, 2)
        ThemeColorResolver.getColor(context, 3)
        ThemeColorResolver.getColor(context, 4)
        ThemeColorResolver.getColor(context, 5)
        ThemeColorResolver.getColor(context, 6)
        MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode

        binding.valuesContainer.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        binding.precipitationDataContainer.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        binding.windDataContainer.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // Runs when the dialog is shown. It finds Material's sheet view and sets it expanded, so
        // the sheet opens at full height; if the view is not found, nothing changes.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Hands the hour id and place on, so the next screen can load the same data.
        binding.allDetailsButton.setOnClickListener {
            requireActivity().startActivity(
                Intent(requireContext(), DetailsDataPagerActivity::class.java)
                    .putExtra("hour_id", hour.id)
                    .putExtra("place", place)
            )
            dismiss()
        }
        // Catches the case where onCreate had no arguments and hour or place were never set; the
        // views then stay as inflated.
        try {

            // Content is filled only when sunset is known. A null sunrise leaves onViewCreated at
            // once through the return in the range below.
            if (hour.sysSunset != null) {
                val timeRange = TimeRange(
                    hour.sysSunrise ?: return,
                    hour.sysSunset!!
                )

                //date and time
                val helperFormatter = PollenLabelFormatter(requireContext())
                // The formatter holds the hour's timestamp and timezone, and the date and time
                // strings are read from it afterwards.
                helperFormatter.setTime(hour.timestamp, hour.timezone)
                val dateString = helperFormatter.getDate(showDay = true, showMonth = true)
                val timeString = helperFormatter.getTime(true)


                //icon
                val isNight = weatherUiTools.isNight(hour)

                //header
                binding.bsHeader.text = getString(R.string.ph_2_items_comma_separated, dateString, timeString)

                //place
                binding.placeName.text = place.name


                // isNight picks the icon variant for the same weather.
                weatherUiTools.setWeatherIcon(
                    binding.basicWeatherDataContainer.weatherIcon as ImageView,
                    hour,
                    isNight
                )
                weatherUiTools.setWeatherDescription(binding.basicWeatherDataContainer.weatherDescription, hour.weatherDescription!!)
                weatherUiTools.setTemperature(binding.basicWeatherDataContainer.temperature, hour.temp, true)
                weatherUiTools.setTemperature(binding.basicWeatherDataContainer.feelsLike, hour.feelsLike, false)
                weatherUiTools.setWindIcon(hour.windGust, binding.basicWeatherDataContainer.windIcon, true)
                weatherUiTools.setUvIcon(hour.uvIndexMax, binding.basicWeatherDataContainer.uvIcon, true)
                weatherUiTools.setClouds(binding.clouds, hour.clouds)
                weatherUiTools.setUvIndex(binding.uvIndex, hour.uvIndexMax)
                weatherUiTools.setHumidity(binding.humidity, hour.humidity)
                weatherUiTools.setPressure(binding.pressure, hour.pressure)
                weatherUiTools.setPrecipitationProbability(binding.pop, hour.probabilityOfPrecipitation)
                weatherUiTools.setPrecipitationVolume(binding.rainVolume, hour.rainVolumeLast1Hour)
                // The snow row is shown only for a volume above zero; otherwise it keeps the
                // layout's own visibility.
                if (hour.snowVolumeLast1Hour != null && hour.snowVolumeLast1Hour!! > 0.0) {
                    weatherUiTools.setPrecipitationVolume(binding.snowVolume, hour.snowVolumeLast1Hour)
                    binding.snowVolume.visibility = View.VISIBLE
                }
            // A missing wind speed is shown as 0.0.
            weatherUiTools.setWindSpeed(
                    binding.wind, hour.windSpeed ?: 0.0,
                )
                // Replaces the wind view's header with a "from" text built from the direction; a
                // missing direction counts as 0.0 degrees.
                binding.wind.headerView.text =
                    (weatherUiTools.context as Context).getString(
                        R.string.ph_wind_direction_from, weatherUiTools.getWindDirection(
                            hour.windDegrees ?: 0.0, true
                        )
                    )
            weatherUiTools.setGusts(binding.gusts, hour.windGust)
                // show sunrise
                val timestamp = hour.timestamp!!
                val sunriseTime = hour.sysSunrise!!
                val timestampCalendar = Calendar.getInstance()
                timestampCalendar.timeInMillis = timestamp
                val sunriseCalendar = Calendar.getInstance()
                sunriseCalendar.timeInMillis = sunriseTime
                // Hours are compared in the device's default time zone, while the chip text is
                // formatted with hour.timezone. For example, an hour at 06:00 and a sunrise at
                // 06:42 both give HOUR_OF_DAY 6, so the sunrise chip is shown.
                if (timestampCalendar.get(Calendar.HOUR_OF_DAY) == sunriseCalendar.get(Calendar.HOUR_OF_DAY)) {
                    val sunriseFormatter = PollenLabelFormatter(requireContext())
                    sunriseFormatter.setTime(hour.sysSunrise, hour.timezone)
                    binding.chipSunrise.text = getString(
                        R.string.ph_sunrise_at_time,
                        sunriseFormatter.getTime(true)
                    )
                    binding.chipSunrise.visibility = View.VISIBLE
                } else {
                    // show sunset
                    val currentTimestamp = hour.timestamp!!
                    val sunsetTime = hour.sysSunset!!
                    val currentCalendar = Calendar.getInstance()
                    currentCalendar.timeInMillis = currentTimestamp
                    val sunsetCalendar = Calendar.getInstance()
                    sunsetCalendar.timeInMillis = sunsetTime
                    // Sunset is checked only when sunrise did not match, so at most one chip
                    // becomes visible.
                    if (currentCalendar.get(Calendar.HOUR_OF_DAY) == sunsetCalendar.get(Calendar.HOUR_OF_DAY)) {
                        val sunsetFormatter = PollenLabelFormatter(requireContext())
                        sunsetFormatter.setTime(hour.sysSunset, hour.timezone)
                        binding.chipSunset.text = getString(
                            R.string.ph_sunset_at_time,
                            sunsetFormatter.getTime(true)
                        )
                        binding.chipSunset.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: UninitializedPropertyAccessException) {
                // Leaves the sheet showing only what was set before the exception.
                return
        }
    }

}
