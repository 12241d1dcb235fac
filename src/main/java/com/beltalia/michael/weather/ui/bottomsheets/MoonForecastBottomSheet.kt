/*
 * A bottom sheet that observes the activity-shared weather data once its view exists, logs an
 * analytics event, and opens day details when a day is clicked. Both view models are fetched in
 * onCreate, so weatherViewModel is set before onViewCreated reads its repository.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.logEvent
import unnamed.DetailsNavigation
import unnamed.ShareContentCallback
import unnamed.DaySelectionListener
import unnamed.DialogShowListener
import unnamed.PremiumViewModel
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import unnamed.LiveDataObserver
import unnamed.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.beltalia.michael.weather.R
import unnamed.Day
import unnamed.Place
import unnamed.MoonSheetBinding
import unnamed.BottomSheetBase

class  MoonForecastBottomSheet : BottomSheetBase(), DaySelectionListener {
    var sharedViewModel: Place? = null
    private lateinit var weatherViewModel: WeatherViewModel

    var _binding: MoonSheetBinding? = null


    override fun onDayClicked(day: Day) {
        val args = Bundle().apply {
            // The !! throws if the day has no id, so navigation only happens for days with an id.
            putLong("day_id", day.id!!.toLong())
            putString("page", "SUN_MOON")
        }
        DetailsNavigation.navigate(
            DetailsNavigation.findNavController(this),
            R.id.action_moonForecastBottomSheet_to_dayDetailsFragment,
            args
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this sheet receives the same WeatherViewModel instance as
        // other fragments of that activity.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
        // Creates the activity-scoped premium view model; the instance itself is not kept here
        ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        // The result is unused; the call throws IllegalStateException if the fragment is not
        // attached to a context.
        requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.bottom_sheet_moon_forecast, container, false)
        _binding = MoonSheetBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call skips the listener when the sheet has no dialog.
        dialog?.setOnShowListener(DialogShowListener(this, 3))
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // once the view is destroyed.
        weatherViewModel.repository.getWeatherData()
            .observe(
                viewLifecycleOwner,
                LiveDataObserver(3, ShareContentCallback(this, 7))
            )
        // Logged on every view creation, including recreation after configuration changes.
        ViewModelBuilder.logEvent(Analytics.getInstance(), "view_moon_week_overview")
    }

}
