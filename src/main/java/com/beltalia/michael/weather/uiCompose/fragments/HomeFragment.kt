package com.beltalia.michael.weather.uiCompose.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.beltalia.michael.weather.R
import unnamed.HomeNavigationAction
import unnamed.HomeViewModel
import unnamed.WeatherFormatter

/**
 * The home screen, the start destination: the selected place with its current weather; with no
 * place stored, the way to the place search to add one.
 */
class HomeFragment : Fragment() {
    val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.home_add_place).setOnClickListener { HomeNavigationAction(this, 6).invoke() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val place = viewModel.place
            view.requireViewById<View>(R.id.home_weather).visibility = if (place != null) View.VISIBLE else View.GONE
            view.requireViewById<View>(R.id.home_no_place).visibility = if (place == null) View.VISIBLE else View.GONE
            view.requireViewById<TextView>(R.id.home_place_name).text = place?.name
            if (state != null) {
                view.requireViewById<TextView>(R.id.home_temperature).text =
                    WeatherFormatter.formatTemperature(WeatherFormatter(requireContext()), state.currentWeather.mainTemperature)
                view.requireViewById<TextView>(R.id.home_description).text = state.currentWeather.weatherDescription
            }
        }
        viewModel.load()
    }
}
