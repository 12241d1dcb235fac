/*
 * Shows one weather alert in a bottom sheet. onCreate reads the alert and its place from the
 * arguments and logs an analytics event. onCreateView checks every required view, builds the
 * binding and returns the root. onViewCreated tints three containers with one theme color, fills
 * in the place, sender, title, optional description and formatted start and end, reveals the
 * active indicator for an active alert and starts an endless pulse on the dot. The animator is
 * kept in a field so onDestroyView can cancel it, which makes the fields shared across these
 * lifecycle calls in that order.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.logEvent
import unnamed.resolveConfiguration
import unnamed.PollenLabelFormatter
import unnamed.Analytics
import unnamed.BottomSheetBase
import unnamed.AllDetailsClickListener
import unnamed.DialogShowListener
import unnamed.ThemeColorResolver
import unnamed.getColor
import unnamed.PulseInterpolator
import unnamed.AlertViewModel
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.beltalia.michael.weather.R
import unnamed.AlertDetailsBinding
import java.util.Locale
import androidx.viewbinding.ViewBindings
import unnamed.Place
import unnamed.WeatherAlert

class WeatherAlertDetailsBottomSheet : BottomSheetBase() {
    lateinit var binding: AlertDetailsBinding
    lateinit var weatherAlert: WeatherAlert
    lateinit var place: Place
    /**
     * Holds the running pulse between onViewCreated and onDestroyView, and is null whenever no
     * view exists.
     */
    private var activePulseAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val alertViewModel = ViewModelProvider(requireActivity()).get(AlertViewModel::class.java)
        // Without arguments, weatherAlert and place remain uninitialized, and the first read in
        // onViewCreated throws UninitializedPropertyAccessException.
        if (arguments != null) {
            // A missing key makes getSerializable return null, and the cast to a non-null type
            // then throws.
            weatherAlert = requireArguments().getSerializable("weather_alert") as WeatherAlert
            place = requireArguments().getSerializable("place") as Place
        }
        ViewModelBuilder.logEvent(Analytics.getInstance(), "view_weather_alert")
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_weather_alert_details, container, false)

        // Pflicht-Views prüfen; fehlt eine, wird ihr Ressourcenname gemeldet
        val missingId = run {
            val activeDot = ViewBindings.findChildViewById(view, R.id.alert_active_dot) as ImageView?
                ?: return@run R.id.alert_active_dot
            val activeIndicator = ViewBindings.findChildViewById(view, R.id.alert_active_indicator) as LinearLayout?
                ?: return@run R.id.alert_active_indicator
            val alertDescription = ViewBindings.findChildViewById(view, R.id.alert_description) as TextView?
                ?: return@run R.id.alert_description
            val endContainer = ViewBindings.findChildViewById(view, R.id.alert_end_container) as ConstraintLayout?
                ?: return@run R.id.alert_end_container
            val endTime = ViewBindings.findChildViewById(view, R.id.alert_end_time) as TextView?
                ?: return@run R.id.alert_end_time
            if (ViewBindings.findChildViewById(view, R.id.alert_end_time_header) as TextView? == null) return@run R.id.alert_end_time_header
            val infoContainer = ViewBindings.findChildViewById(view, R.id.alert_info_container) as ConstraintLayout?
                ?: return@run R.id.alert_info_container
            val sender = ViewBindings.findChildViewById(view, R.id.alert_sender) as TextView?
                ?: return@run R.id.alert_sender
            if (ViewBindings.findChildViewById(view, R.id.alert_sender_header) as TextView? == null) return@run R.id.alert_sender_header
            val startContainer = ViewBindings.findChildViewById(view, R.id.alert_start_container) as ConstraintLayout?
                ?: return@run R.id.alert_start_container
            val startTime = ViewBindings.findChildViewById(view, R.id.alert_start_time) as TextView?
                ?: return@run R.id.alert_start_time
            if (ViewBindings.findChildViewById(view, R.id.alert_start_time_header) as TextView? == null) return@run R.id.alert_start_time_header
            val title = ViewBindings.findChildViewById(view, R.id.alert_title) as TextView?
                ?: return@run R.id.alert_title
            if (ViewBindings.findChildViewById(view, R.id.expanded_toolbar_title) as TextView? == null) return@run R.id.expanded_toolbar_title
            if (ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline? == null) return@run R.id.guideline_end
            if (ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline? == null) return@run R.id.guideline_start
            if (ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView? == null) return@run R.id.nested_scroll_view
            val placeName = ViewBindings.findChildViewById(view, R.id.place_name) as TextView?
                ?: return@run R.id.place_name
            val shareButton = ViewBindings.findChildViewById(view, R.id.share_alert_button) as ImageButton?
                ?: return@run R.id.share_alert_button
            val root = view as LinearLayout
            // Only views that are used later go into the binding; the headers, guidelines and
            // scroll view are only checked for presence.
            binding = AlertDetailsBinding(
                root, activeDot, activeIndicator, alertDescription,
                endContainer, endTime, infoContainer, sender, startContainer,
                startTime, title, placeName, shareButton
            )
            return root
        }
        // Reached only when a required view is missing, and reports it by resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(DialogShowListener(this, 10))
        val context = requireContext()
        ThemeColorResolver.getColor(context, 2)
        val colorTertiaryContainer = ThemeColorResolver.getColor(context, 3)
        ThemeColorResolver.getColor(context, 4)
        ThemeColorResolver.getColor(context, 5)
        val uiMode = ViewModelBuilder.resolveConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

        // The same tertiary container color tints the info, start and end containers, each of
        // which gets its own ColorStateList.
        val colorList = ColorStateList.valueOf(colorTertiaryContainer)
        binding.alertInfoContainer.backgroundTintList = colorList
        val colorList3 = ColorStateList.valueOf(colorTertiaryContainer)
        binding.alertStartContainer.backgroundTintList = colorList3
        val colorList2 = ColorStateList.valueOf(colorTertiaryContainer)
        binding.alertEndContainer.backgroundTintList = colorList2

        // The share button click is handled by AllDetailsClickListener, which gets a reference to
        // this sheet.
        binding.shareAlertButton.setOnClickListener(AllDetailsClickListener(this, 2))

        // Daten setzen
        binding.placeName.text = place.name
        binding.alertSender.text = weatherAlert.senderName

        // The event must be non-null. Only a lowercase first character is title-cased, using the
        // default locale, so "flood warning" becomes "Flood warning", while "Flood" or "1st alert"
        // stay unchanged.
        var description = weatherAlert.event!!
        if (description.isNotEmpty()) {
            description = description.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
        binding.alertTitle.text = description

        // A null or empty description hides its view completely, so no blank text block takes up
        // space.
        if (weatherAlert.description.isNullOrEmpty()) {
            binding.alertDescription.visibility = View.GONE
        } else {
            binding.alertDescription.visibility = View.VISIBLE
            binding.alertDescription.text = weatherAlert.description
        }

        // Each timestamp gets its own formatter, because setTimestamp stores a single time. Both
        // use the alert's timezone, and the !! assertions throw if start or end is null.
        val formatterFrom = PollenLabelFormatter(requireContext())
        formatterFrom.setTimestamp(weatherAlert.start!!, weatherAlert.timezone)
        val formatterTo = PollenLabelFormatter(requireContext())
        formatterTo.setTimestamp(weatherAlert.end!!, weatherAlert.timezone)
        val timeFrom = formatterFrom.formatTime(true)
        val timeTo = formatterTo.formatTime(true)
        val dateFrom = formatterFrom.formatDate(abbreviated = true)
        val dateTo = formatterTo.formatDate(abbreviated = true)

        // ph_day_time takes the date first and the time second, and the same format serves both
        // the start and the end line.
        var start = getString(R.string.ph_day_time, dateFrom, timeFrom)
        binding.alertStartTime.text = start
        var end = getString(R.string.ph_day_time, dateTo, timeTo)
        binding.alertEndTime.text = end

        // The indicator is only ever made visible here; for an inactive alert it keeps whatever
        // visibility the layout gives it.
        if (weatherAlert.isActive()) binding.alertActiveIndicator.visibility = View.VISIBLE


        // With a single value per property, the animation runs from the dot's current scale,
        // normally 1, up to 1.2. REVERSE then brings it back, so each full pulse takes 1800 ms and
        // repeats without end.
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.alertActiveDot,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        ).apply {
            duration = 900
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = PulseInterpolator(1)
        }
        // Pulsieren starten
        pulseAnimator.start()
        // Kept so that onDestroyView can stop the animator, which would otherwise run forever.
        activePulseAnimator = pulseAnimator
    }

    override fun onDestroyView() {
        // Cancelling before super stops the infinite animation from keeping a reference to the dot
        // of the destroyed view; clearing the field then marks that no view exists.
        activePulseAnimator?.cancel()
        activePulseAnimator = null
        super.onDestroyView()
    }


}
