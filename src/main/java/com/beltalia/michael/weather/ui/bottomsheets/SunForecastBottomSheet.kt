/*
 * Shows a week of sun forecast data in a bottom sheet, built from an activity-scoped weather view
 * model. onCreate obtains that view model, onCreateView inflates the layout and binds four
 * required views after checking that nine exist, and onViewCreated sets a dialog show listener,
 * observes the repository's daily forecasts for the view's lifetime and logs an analytics event.
 * As a DaySelectionListener it turns a chosen day into navigation to the day details screen.
 * onCreate must run before onViewCreated, because the latter reads the lateinit view model.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.logEvent
import unnamed.DetailsNavigation
import unnamed.LiveDataObserver
import unnamed.ShareContentCallback
import unnamed.Analytics
import unnamed.BottomSheetBase
import unnamed.DaySelectionListener
import unnamed.DialogShowListener
import unnamed.PremiumViewModel
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.beltalia.michael.weather.R
import androidx.viewbinding.ViewBindings
import unnamed.SunForecastBinding
import unnamed.DayForecast
import unnamed.day_id
import unnamed.Place

class SunForecastBottomSheet : BottomSheetBase() ,DaySelectionListener{
lateinit var binding: SunForecastBinding
lateinit var weatherViewModel: WeatherViewModel
lateinit var place: Place
/**
 * Builds the navigation arguments from the chosen day; a null day_id throws at the !! assertion,
 * and the id is stored as a Long beside a fixed page key.
 */
override fun onDaySelected(day: DayForecast) {
    DetailsNavigation.navigate(
        DetailsNavigation.findNavController(this),
        R.id.action_sunForecastBottomSheet_to_dayDetailsFragment,
        Bundle().apply {
            putLong("day_id", day.day_id!!.toLong())
            putString("page", "SUN_MOON")
        },
        12
    )
}
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to the activity, so other screens of the same activity share this instance; it is
    // assigned here because onViewCreated reads it, and earlier access would throw
    // UninitializedPropertyAccessException.
    weatherViewModel = ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
    val premiumViewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
    val context = requireContext()


}

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View {

    val view = inflater.inflate(R.layout.bottom_sheet_sun_forecast, container, false)
    // Initialisieren des Bindings; fehlt eine Pflicht-View, wird ihr Ressourcenname gemeldet
    val missingId = run {
        if (ViewBindings.findChildViewById(view, R.id.day_duration_label) as TextView? == null) return@run R.id.day_duration_label
        val chip = ViewBindings.findChildViewById(view, R.id.daytime_difference_chip) as Chip?
            ?: return@run R.id.daytime_difference_chip
        if (ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline? == null) return@run R.id.guideline_end
        if (ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline? == null) return@run R.id.guideline_start
        if (ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView? == null) return@run R.id.nested_scroll_view
        val placeName = ViewBindings.findChildViewById(view, R.id.place_name) as TextView?
            ?: return@run R.id.place_name
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view_sun_forecast) as RecyclerView?
            ?: return@run R.id.recycler_view_sun_forecast
        // The inflated layout's root must be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as LinearLayout
        if (ViewBindings.findChildViewById(view, R.id.week_forecast_header) as TextView? == null) return@run R.id.week_forecast_header
        binding = SunForecastBinding(root, chip, placeName, recyclerView)
        return root
    }
    // The message carries the resource name, e.g. the package-qualified name of place_name when
    // that view is absent.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    dialog?.setOnShowListener(DialogShowListener(this, 9))
    // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when the
    // view is destroyed rather than when the sheet is.
    weatherViewModel.forecastRepository.getDailyForecasts()
        .observe(viewLifecycleOwner, LiveDataObserver(6, ShareContentCallback(this, 10)))

    val bundle = Bundle().apply {

    }
    ViewModelBuilder.logEvent(Analytics.getInstance(), "view_sun_week_overview")

}


}
