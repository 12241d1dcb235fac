/*
 * Builds the view of a bottom sheet for sharing content. onCreate sets up number formats and reads
 * the fragment's arguments. onCreateView inflates the sheet layout plus the day, range and alert
 * content layouts, and checks that each holds its required views. onViewCreated attaches the
 * dialog's show listener and the share button's click listener. onViewCreated depends on binding,
 * which only a successful onCreateView assigns.
 */
package com.beltalia.michael.weather.uiCompose.fragments.bottomsheets

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R
import java.text.DecimalFormat
import unnamed.ActionClickListener
import unnamed.BottomSheetBaseFragment
import unnamed.BottomSheetShowListener
import unnamed.ErrorReporter
import unnamed.PageRangeForecastBinding
import unnamed.PickerBinding
import unnamed.ClockPreferences
import unnamed.ViewCompatUtils

/**
 * The bottom sheet behaviour comes from BottomSheetBaseFragment; this class only adds lifecycle
 * overrides that build and wire the sheet's content.
 */
class ShareContentBottomSheet : BottomSheetBaseFragment(){

    /**
     * Assigned in onCreateView only after every required view of the sheet layout is found.
     * Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a context, so it can only be built once the fragment is attached, which onCreate
        // guarantees.
        val repository = ClockPreferences(requireContext())
        // The pattern "#" keeps no fraction digits and DecimalFormat rounds half-even by default,
        // so 21.5 becomes "22" while 20.5 becomes "20".
        val df = DecimalFormat("#")

        // Fixing both minimum and maximum fraction digits at 1 always gives exactly one decimal:
        // 21 becomes "21.0" and 21.46 becomes "21.5", with the locale's decimal separator.
        val tempFormatWithDecimal = DecimalFormat()
        tempFormatWithDecimal.minimumFractionDigits = 1
        tempFormatWithDecimal.maximumFractionDigits = 1

        // Allows one or two decimals: 0.5 stays "0.5" and 0.456 rounds to "0.46". A whole number
        // such as 3 is padded to "3.0".
        val formatPercent = DecimalFormat()
        formatPercent.minimumFractionDigits = 1
        formatPercent.maximumFractionDigits = 2
        // Without arguments, neither the content type nor the image is read.
        if (arguments != null) {
            // Falls back to "day" when the key is absent.
            val type = requireArguments().getString("share_content_type","day")
            // Null if no bitmap was stored under "image".
            val forecastBitmap = requireArguments().getParcelable<Bitmap>("image")

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reports a required view that is absent from an inflated layout
        fun missingView(parent: View, id: Int): View? {
            // If fail returns rather than throws, the null returned here propagates up as
            // onCreateView's result, so the fragment gets no view.
            ErrorReporter.fail("Missing required view with ID: " + parent.resources.getResourceName(id))
            return null
        }

        // Verify that each inflated layout contains its required views
        val root = inflater.inflate(R.layout.bottom_sheet_share_content, container, false)
        // Lookups run in a fixed order and stop at the first missing view, so only the first
        // absent ID is reported per call.
        if (ViewCompatUtils.findChildViewById(root, R.id.content_barrier) as Barrier? == null)
            return missingView(root, R.id.content_barrier)
        val contentContainer = ViewCompatUtils.findChildViewById(root, R.id.content_container) as FrameLayout?
            ?: return missingView(root, R.id.content_container)
        val contentFrame = ViewCompatUtils.findChildViewById(root, R.id.content_frame) as ConstraintLayout?
            ?: return missingView(root, R.id.content_frame)
        if (ViewCompatUtils.findChildViewById(root, R.id.content_image) as ImageView? == null)
            return missingView(root, R.id.content_image)
        val contentTitle = ViewCompatUtils.findChildViewById(root, R.id.content_title) as TextView?
            ?: return missingView(root, R.id.content_title)
        if (ViewCompatUtils.findChildViewById(root, R.id.data_status) as TextView? == null)
            return missingView(root, R.id.data_status)
        if (ViewCompatUtils.findChildViewById(root, R.id.nested_scroll_view) as NestedScrollView? == null)
            return missingView(root, R.id.nested_scroll_view)
        if (ViewCompatUtils.findChildViewById(root, R.id.place_name) as TextView? == null)
            return missingView(root, R.id.place_name)
        val shareButton = ViewCompatUtils.findChildViewById(root, R.id.share_button) as MaterialButton?
            ?: return missingView(root, R.id.share_button)
        if (ViewCompatUtils.findChildViewById(root, R.id.source_info) as LinearLayout? == null)
            return missingView(root, R.id.source_info)
        // Only the views the binding needs are captured; the others are merely checked for
        // presence. The root is cast to LinearLayout, which throws if the layout's root is another
        // type.
        binding = PickerBinding(root as LinearLayout, contentContainer, contentFrame, contentTitle, shareButton, 1)

        // Inflated with attachToRoot false, so it is built against the container's layout params
        // but not added to any parent here.
        val dayView = inflater.inflate(R.layout.share_content_day, container, false)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.basic_data) as ConstraintLayout? == null)
            return missingView(dayView, R.id.basic_data)
        // The cast throws ClassCastException if the day layout's root is not a ConstraintLayout;
        // the child checks above do not cover the root's own type.
        val dayContent = dayView as ConstraintLayout
        if (ViewCompatUtils.findChildViewById(dayView, R.id.gust_indicator) as ImageView? == null)
            return missingView(dayView, R.id.gust_indicator)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.pop) as TextView? == null)
            return missingView(dayView, R.id.pop)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.pop_chip) as LinearLayout? == null)
            return missingView(dayView, R.id.pop_chip)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.primary_temperature) as TextView? == null)
            return missingView(dayView, R.id.primary_temperature)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.primary_temperature_description) as TextView? == null)
            return missingView(dayView, R.id.primary_temperature_description)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.secondary_data_container) as LinearLayout? == null)
            return missingView(dayView, R.id.secondary_data_container)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.secondary_temperature) as TextView? == null)
            return missingView(dayView, R.id.secondary_temperature)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.secondary_temperature_description) as TextView? == null)
            return missingView(dayView, R.id.secondary_temperature_description)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.uv_index) as TextView? == null)
            return missingView(dayView, R.id.uv_index)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.uv_index_chip) as LinearLayout? == null)
            return missingView(dayView, R.id.uv_index_chip)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.uv_index_indicator) as ImageView? == null)
            return missingView(dayView, R.id.uv_index_indicator)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.weather_description) as TextView? == null)
            return missingView(dayView, R.id.weather_description)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.weather_icon) as ImageView? == null)
            return missingView(dayView, R.id.weather_icon)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.wind_speed) as TextView? == null)
            return missingView(dayView, R.id.wind_speed)
        if (ViewCompatUtils.findChildViewById(dayView, R.id.wind_speed_chip) as LinearLayout? == null)
            return missingView(dayView, R.id.wind_speed_chip)

        // Unlike the day and alert layouts, this one is checked through its generated binding's
        // bind call rather than view by view.
        val rangeContentBinding = PageRangeForecastBinding.bind(inflater.inflate(R.layout.page_range_forecast,container,false))

        // The checks below follow the same pattern as for the day layout. A missing alert view
        // aborts the whole method even though the sheet binding is already assigned.
        val alertView = inflater.inflate(R.layout.share_content_alert, container, false)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_active_dot) as ImageView? == null)
            return missingView(alertView, R.id.alert_active_dot)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_active_indicator) as LinearLayout? == null)
            return missingView(alertView, R.id.alert_active_indicator)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_description) as TextView? == null)
            return missingView(alertView, R.id.alert_description)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_end_container) as ConstraintLayout? == null)
            return missingView(alertView, R.id.alert_end_container)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_end_time) as TextView? == null)
            return missingView(alertView, R.id.alert_end_time)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_end_time_header) as TextView? == null)
            return missingView(alertView, R.id.alert_end_time_header)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_info_container) as ConstraintLayout? == null)
            return missingView(alertView, R.id.alert_info_container)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_sender) as TextView? == null)
            return missingView(alertView, R.id.alert_sender)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_sender_header) as TextView? == null)
            return missingView(alertView, R.id.alert_sender_header)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_sender_icon) as ImageView? == null)
            return missingView(alertView, R.id.alert_sender_icon)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_source_container) as ConstraintLayout? == null)
            return missingView(alertView, R.id.alert_source_container)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_start_container) as ConstraintLayout? == null)
            return missingView(alertView, R.id.alert_start_container)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_start_time) as TextView? == null)
            return missingView(alertView, R.id.alert_start_time)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_start_time_header) as TextView? == null)
            return missingView(alertView, R.id.alert_start_time_header)
        if (ViewCompatUtils.findChildViewById(alertView, R.id.alert_title) as TextView? == null)
            return missingView(alertView, R.id.alert_title)
        // Same root-type requirement as the day layout: a root other than ConstraintLayout throws
        // here.
        val alertContent = alertView as ConstraintLayout

        // Returns the sheet root passed into PickerBinding above. The day, range and alert views
        // built in this method are not attached to it here.
        return binding.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only when onCreateView returned a non-null view, so binding is initialised by this
        // point.
        super.onViewCreated(view, savedInstanceState)

        // The dialog may be null, in which case no show listener is attached. The share button's
        // listener below is still set from binding.
        dialog?.setOnShowListener(BottomSheetShowListener(this, 2))

        // init the shareButton
        (binding.shareButton as MaterialButton).setOnClickListener(ActionClickListener(this, 5))
    }
}
