/*
 * Shows the details of one hourly forecast in a bottom sheet. onCreate loads the hour from the
 * view model's repository by the "hour_id" argument and reads the Place from the "place" argument.
 * onCreateView inflates the layout and keeps its binding. onViewCreated then tints the containers
 * and fills the header, weather, precipitation, wind and detail views, plus a sunrise or sunset
 * chip. The hour and place fields are filled in onCreate, so onViewCreated depends on onCreate
 * having run with arguments present.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import astronomy.SunData
import ca.g_2
import com.google.android.gms.internal.ads.d61
import com.beltalia.michael.weather.R
import unnamed.HourlyForecast
import unnamed.Place
import databinding.HourlyForecastDetailsBinding
import ec.a_2
import f5.v_2
import tools.TimeFormatter
import tools.WeatherUiTools
import viewmodel.WeatherViewModel
import zf.s_2

class HourlyForecastBottomSheet : g_2() {
    lateinit var binding: HourlyForecastDetailsBinding
    lateinit var weatherViewModel: WeatherViewModel
    lateinit var weatherUiTools: WeatherUiTools
    /**
     * Built in onViewCreated only when the hour has both sun times; the sunrise and sunset chips
     * read their times from it.
     */
    lateinit var sunData: SunData

    /**
     * Both are lateinit and assigned only when arguments exist; Kotlin throws on any read before
     * assignment.
     */
    lateinit var hour: HourlyForecast
    lateinit var place: Place

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        weatherViewModel = v_2(requireActivity()).i(WeatherViewModel::class.java)
        weatherUiTools = WeatherUiTools(requireContext())

        if (arguments != null) {
            // Bundle.getLong returns 0 when the key is absent, so the DAO lookup would then use id
            // 0.
            val id = requireArguments().getLong("hour_id")
            hour = weatherViewModel.run { repository.hourlyForecastDao.get(id) }
            // The caller must put a serializable Place under "place" next to "hour_id".
            place = requireArguments().getSerializable("place") as Place
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot: View =
            inflater.inflate(R.layout.bottom_sheet_hourly_forecast_details, container, false)
        // The binding is kept in a field because onViewCreated reads every view through it.
        binding = HourlyForecastDetailsBinding.bind(viewRoot)

        return viewRoot
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val background = j1.c_2.a(2, requireContext())
        j1.c_2.a(3, requireContext())
        j1.c_2.a(4, requireContext())
        j1.c_2.a(5, requireContext())
        j1.c_2.a(6, requireContext())
        d61.r(requireContext(), R.attr.colorSurfaceVariant, 0)
        com.google.android.gms.internal.ads.e_2.q(requireContext())

        // One background color tints all three data containers so they match.
        binding.valuesContainer.backgroundTintList = ColorStateList.valueOf(background)
        binding.precipitationDataContainer.backgroundTintList = ColorStateList.valueOf(background)
        binding.windDataContainer.backgroundTintList = ColorStateList.valueOf(background)

        // The listener runs when the dialog is shown, at which point the design_bottom_sheet view
        // can be looked up.
        getDialog()?.setOnShowListener { d ->
            val dialog: Dialog = d as Dialog
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            // lets the sheet's own rounded background show through
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(
                    Color.TRANSPARENT
                )
            }
        }

        binding.allDetailsButton.setOnClickListener { _ ->
            dismiss()
        }

        try {
            // Everything below, including the analytics event, runs only when both sunrise and
            // sunset are non-null; otherwise the views keep their layout defaults.
            if (hour.sysSunset != null && hour.sysSunrise != null) {
                sunData = SunData(hour.sysSunrise!!, hour.sysSunset!!)

                // One formatter set to the hour's timestamp and timezone produces both the date
                // and the time. The date's first character is uppercased, so a lowercase weekday
                // name at the start gets a capital letter.
                val formattedDate = TimeFormatter(requireContext()).apply {
                    this.setTime(hour.timestamp, hour.timezone)
                }
                val date = formattedDate.formatDate().replaceFirstChar { it.uppercase() }
                val time = formattedDate.formatTime(true)
                // the offset has to be present for an hour to be shown
                hour.timezoneOffset!!
                // This day/night flag picks the weather icon variant passed to setWeatherIcon.
                val day = weatherUiTools.isDaytime(hour)

                // Date and time are joined through a comma-separated format string.
                binding.bsHeader.text = getString(R.string.ph_2_items_comma_separated, date, time)
                binding.placeName.text = place.name

                weatherUiTools.apply {
                    setWeatherIcon(binding.basicWeatherDataContainer.J, hour, day)
                    setWeatherDescription(binding.basicWeatherDataContainer.I, hour.weatherDescription!!)
                    setTemperature(binding.basicWeatherDataContainer.D, hour.temp, true)
                    setTemperature(binding.basicWeatherDataContainer.F, hour.feelsLike, false)
                    setGustIndicator(
                        hour.windGust,
                        binding.basicWeatherDataContainer.C,
                        true
                    )
                    setUvIndexIndicator(hour.uvIndexMax, binding.basicWeatherDataContainer.H, true)

                    setPrecipitationProbability(binding.pop, hour.probabilityOfPrecipitation)
                    setPrecipitationVolume(binding.rainVolume, hour.rainVolumeLast1Hour)
                    // Snow only becomes visible for a strictly positive volume, so 0.0 or null
                    // leave the row as laid out. Rain is always set.
                    if (hour.snowVolumeLast1Hour != null && hour.snowVolumeLast1Hour!! > 0.0) {
                        setPrecipitationVolume(binding.snowVolume, hour.snowVolumeLast1Hour)
                        binding.snowVolume.visibility = View.VISIBLE
                    }

                    // A missing speed or direction is shown as 0.0 instead of being skipped.
                    setWind(binding.wind, hour.windSpeed ?: 0.0, hour.windDegrees ?: 0.0)

                    setClouds(binding.clouds, hour.clouds)
                    setUvIndex(binding.uvIndex, hour.uvIndexMax)
                    setGusts(binding.gusts, hour.windGust)
                    setHumidity(binding.humidity, hour.humidity)
                    setPressure(binding.pressure, hour.pressure)
                }

                binding.apply {
                    // The sunrise check wins; the sunset chip is considered only when the sunrise
                    // check fails, so at most one chip is made visible. Each chip formats its sun
                    // time in the hour's own timezone.
                    if (com.bumptech.glide.manager.e_2.x(hour.timestamp!!, hour.sysSunrise!!)) {
                        chipSunrise.text = getString(
                            R.string.ph_sunrise_at_time,
                            TimeFormatter(
                                requireContext()
                            ).apply { setTime(sunData.sunrise, hour.timezone) }.formatTime(true)
                        )
                        chipSunrise.visibility = View.VISIBLE

                    } else if (com.bumptech.glide.manager.e_2.x(hour.timestamp!!, hour.sysSunset!!)) {
                        chipSunset.text = getString(
                            R.string.ph_sunset_at_time,
                            TimeFormatter(
                                requireContext()
                            ).apply { setTime(sunData.sunset, hour.timezone) }.formatTime(true)
                        )
                        chipSunset.visibility = View.VISIBLE
                    }
                }

                // The "view_hour_details" event is logged with an empty Bundle only after all
                // views are filled.
                a_2.a().apply {
                    a(Bundle(), "view_hour_details")
                }
            }
        } catch (e: s_2) {
        }
    }
}
