/*
 * Shows the current weather details for the place held by a WeatherViewModel shared at activity
 * scope. onCreate sets up the view model, helpers and shared-axis transitions, and logs an
 * analytics event. onCreateView then inflates the binding, which onViewCreated needs to tint the
 * data containers, wire the toolbar and window insets, and observe the shown place. The collapsed
 * toolbar title follows scrolling: with an expanded title whose bottom is 120 px, a scrollY of 121
 * shows it and 120 hides it.
 */
package com.beltalia.michael.weather.ui.views

import analytics.Analytics
import databinding.CurrentWeatherDetailsBinding
import unnamed.Place
import unnamed.ClockPreferences
import share.ShareBitmapBuilder
import theme.getThemeColor
import viewmodel.WeatherViewModel

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.MaterialSharedAxis

import com.beltalia.michael.weather.R

/**
 * A fragment that displays detailed information about the current weather.
 *
 * This fragment observes the shown place and displays its weather in a detailed
 * view.
 */
class CurrentDetailsFragment : Fragment() {
    lateinit var binding: CurrentWeatherDetailsBinding
    lateinit var weatherViewModel: WeatherViewModel
    lateinit var contextHelper: ClockPreferences
    lateinit var iconProvider: ShareBitmapBuilder
    lateinit var unitFormatter: Place

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to requireActivity() returns the same WeatherViewModel instance
        // that other fragments in this activity use, so a place chosen elsewhere appears here.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class]

        iconProvider = ShareBitmapBuilder(requireContext(), 2)

        contextHelper = ClockPreferences(requireContext())

        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        // The enter transition moves forward along the Z axis over 800 ms, while the return
        // transition moves backward with its default duration.
        enterTransition.duration = 800L
        this.enterTransition = enterTransition
        this.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        Analytics.getInstance().logEvent("view_current_weather")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = CurrentWeatherDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val context = requireContext()
        val primaryColor = context.getThemeColor(2)
        context.getThemeColor(3)
        context.getThemeColor(4)
        context.getThemeColor(5)
        context.getThemeColor(6)
        MaterialColors.getColor(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode
        binding.airDataContainer.backgroundTintList = ColorStateList.valueOf(primaryColor)
        binding.precipitationDataContainer.backgroundTintList = ColorStateList.valueOf(primaryColor)
        binding.windDataContainer.backgroundTintList = ColorStateList.valueOf(primaryColor)
        (binding.appBarLayout.toolbar as Toolbar).setNavigationOnClickListener {
            // Sending the tap to the activity's back dispatcher runs any registered back
            // callbacks, the same as a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        (binding.appBarLayout.metaToolbarHead as TextView).setText(R.string.title_current_weather)
        // Apply the system bar insets to the scroll view
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { insetView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding takes the system bar inset, so the last content can scroll
            // clear of the navigation bar while the other paddings stay as laid out.
            insetView.setPadding(
                insetView.paddingLeft,
                insetView.paddingTop,
                insetView.paddingRight,
                systemBars.bottom
            )
            // The insets are returned unchanged rather than consumed.
            insets
        }

        // Set the nested scroll view scroll change listener to change the toolbar state
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val expandedTitleHidden = scrollY > binding.expandedToolbarTitle.bottom
                (binding.appBarLayout.metaToolbarHead as TextView).visibility =
                    if (expandedTitleHidden) View.VISIBLE else View.INVISIBLE
            }
        )
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so no
        // update reaches a binding whose views are gone.
        weatherViewModel.showPlace.asLiveData().observe(viewLifecycleOwner) { place ->
            if (place == null) {
                // A null place leaves the previously shown name in place.
                return@observe
            }
            binding.placeName.text = place.name
        }
    }
}
