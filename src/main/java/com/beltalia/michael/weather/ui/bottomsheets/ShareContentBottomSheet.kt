/*
 * Builds a bottom sheet that previews one piece of weather content for sharing. onCreate gets the
 * activity-scoped weather view model, creates the bitmap builder and reads the content type and
 * image from the arguments. onCreateView inflates the sheet plus three separate content layouts
 * (day, range forecast, alert), checks that every required child exists and keeps each layout only
 * through its binding field. showContentView later swaps one of those detached views into the
 * sheet's content container, and onViewCreated wires the dialog, the share button and a forecast
 * observer, all of which need the fields set by the two earlier callbacks.
 */
package com.beltalia.michael.weather.ui.bottomsheets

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import unnamed.ShareDayBinding
import unnamed.ShareAlertBinding
import unnamed.BottomSheetBase
import unnamed.ShareContentCallback
import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R
import unnamed.RangeForecastBinding
import unnamed.ShareBitmapBuilder
import androidx.viewbinding.ViewBindings
import unnamed.AllDetailsClickListener
import unnamed.DialogShowListener
import unnamed.LiveDataObserver
import unnamed.Place
import unnamed.ShareSheetBinding as ShareContentBinding
import unnamed.WeatherDetailsViewModel as WeatherViewModel

/**
 * BottomSheetDialogFragment for displaying shared content.
 */
class ShareContentBottomSheet : BottomSheetBase() {
    /**
     * The type of the shared content.
     */
    var contentType: String? = null

    /**
     * The bitmap builder used to create images from views.
     */
    var bitmapBuilder: ShareBitmapBuilder? = null

    /**
     * The binding for the share content bottom sheet fragment.
     */
    lateinit var binding: ShareContentBinding

    /**
     * The content binding for the share content bottom sheet fragment.
     */
    var contentBinding: RangeForecastBinding? = null

    /**
     * The day binding for the share content bottom sheet fragment.
     */
    var dayBinding: ShareDayBinding? = null

    /**
     * The alert view binding for the share content bottom sheet fragment.
     */
    var alertBinding: ShareAlertBinding? = null

    /**
     * The view model providing the weather data.
     */
    lateinit var weatherViewModel: WeatherViewModel

    /**
     * The place of the shared content.
     */
    var place: Place? = null

    /**
     * The image passed in the arguments.
     */
    var image: Bitmap? = null

    /**
     * Called when the fragment is created.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class must run first so the fragment is attached and requireActivity and
        // requireContext below do not throw.
        super.onCreate(savedInstanceState)

        // Scoping the provider to the activity makes this the same view model instance the hosting
        // activity and its other fragments get, so the forecast observed later is the activity's
        // data, not a private copy.
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class]
        // The builder is created once per fragment and kept in a field; the second argument is
        // passed through as it stands.
        bitmapBuilder = ShareBitmapBuilder(requireContext(), 2)

        // requireArguments throws when no arguments were set, so this check keeps a sheet shown
        // without arguments usable; in that case contentType and image simply stay null.
        if (arguments != null) {
            // Bundle.getString with a default returns "day" both when the key is absent and when
            // it maps to null, so contentType is never null once arguments exist.
            contentType = requireArguments().getString("share_content_type", "day")
            // getParcelable returns null when the key is missing, so image can still be null even
            // when other arguments were passed.
            image = requireArguments().getParcelable("image")
        }
    }

    /**
     * Called when the fragment is ready to create its view.
     *
     * @param inflater           The layout inflater.
     * @param container          The container for the view.
     * @param savedInstanceState The saved instance state.
     * @return The root view of the layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each required child view must exist, otherwise the missing ID is reported
        val view = inflater.inflate(R.layout.bottom_sheet_share_content, container, false)
        // The barrier is looked up only to verify it exists; the result is discarded, but a layout
        // without it fails here with its resource name instead of later with a bare null.
        ViewBindings.findChildViewById(view, R.id.content_barrier) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_barrier))
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
        // each ID here must belong to a child of the inflated layout.
        val contentContainer = ViewBindings.findChildViewById(view, R.id.content_container) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_container))
        val contentFrame = ViewBindings.findChildViewById(view, R.id.content_frame) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_frame))
        val contentImage = ViewBindings.findChildViewById(view, R.id.content_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_image))
        val contentTitle = ViewBindings.findChildViewById(view, R.id.content_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_title))
        val dataStatus = ViewBindings.findChildViewById(view, R.id.data_status) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.data_status))
        // Like the barrier, the scroll view is checked but not stored, because the sheet binding
        // has no slot for it.
        ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nested_scroll_view))
        val placeName = ViewBindings.findChildViewById(view, R.id.place_name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.place_name))
        val shareButton = ViewBindings.findChildViewById(view, R.id.share_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.share_button))
        // The source info block is the last check before the root cast, so a layout missing it
        // never reaches the binding constructor.
        ViewBindings.findChildViewById(view, R.id.source_info) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_info))
        // The cast throws ClassCastException if the layout's root element is changed from a
        // LinearLayout, so the layout and this line must change together.
        val root = view as LinearLayout
        // Arguments are positional, so their order must match the binding's constructor exactly;
        // swapping two views of the same type, such as two TextViews, would still compile but bind
        // the wrong widgets.
        binding = ShareContentBinding(
            root, contentContainer, contentFrame, contentImage, contentTitle, dataStatus, placeName,
            shareButton
        )

        // Passing false for attachToRoot lets the container supply layout parameters without
        // adding the view, so dayView has no parent and can later be placed by showContentView.
        val dayView = inflater.inflate(R.layout.share_content_day, container, false)
        ViewBindings.findChildViewById(dayView, R.id.basic_data) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.basic_data))
        // The root is cast only after the basic_data check, so a missing child is reported before
        // a wrong root type.
        val dayRoot = dayView as ConstraintLayout
        val gustIndicator = ViewBindings.findChildViewById(dayView, R.id.gust_indicator) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.gust_indicator))
        val pop = ViewBindings.findChildViewById(dayView, R.id.pop) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.pop))
        val popChip = ViewBindings.findChildViewById(dayView, R.id.pop_chip) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.pop_chip))
        val primaryTemperature = ViewBindings.findChildViewById(dayView, R.id.primary_temperature) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.primary_temperature))
        // The primary temperature description is verified but not kept, because the day binding
        // has no field for it.
        ViewBindings.findChildViewById(dayView, R.id.primary_temperature_description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.primary_temperature_description))
        ViewBindings.findChildViewById(dayView, R.id.secondary_data_container) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.secondary_data_container))
        val secondaryTemperature = ViewBindings.findChildViewById(dayView, R.id.secondary_temperature) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.secondary_temperature))
        val secondaryTemperatureDescription = ViewBindings.findChildViewById(dayView, R.id.secondary_temperature_description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.secondary_temperature_description))
        val uvIndex = ViewBindings.findChildViewById(dayView, R.id.uv_index) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.uv_index))
        val uvIndexChip = ViewBindings.findChildViewById(dayView, R.id.uv_index_chip) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.uv_index_chip))
        val uvIndexIndicator = ViewBindings.findChildViewById(dayView, R.id.uv_index_indicator) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.uv_index_indicator))
        val weatherDescription = ViewBindings.findChildViewById(dayView, R.id.weather_description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.weather_description))
        val weatherIcon = ViewBindings.findChildViewById(dayView, R.id.weather_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.weather_icon))
        val windSpeed = ViewBindings.findChildViewById(dayView, R.id.wind_speed) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.wind_speed))
        val windSpeedChip = ViewBindings.findChildViewById(dayView, R.id.wind_speed_chip) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + dayView.resources.getResourceName(R.id.wind_speed_chip))
        // Fourteen views go into the day binding in constructor order; only the day root ties them
        // to the layout, so the binding must be rebuilt whenever the view is inflated again.
        dayBinding = ShareDayBinding(
            dayRoot, gustIndicator, pop, popChip, primaryTemperature, secondaryTemperature,
            secondaryTemperatureDescription, uvIndex, uvIndexChip, uvIndexIndicator, weatherDescription,
            weatherIcon, windSpeed, windSpeedChip
        )

        // The range forecast layout is not checked child by child here; its checks are left to the
        // binding's own inflate.
        contentBinding = RangeForecastBinding.inflate(inflater, container)

        // Inflated like the day view without being attached, so it stays free to be added to the
        // content container.
        val alertView = inflater.inflate(R.layout.share_content_alert, container, false)
        // Several alert children, such as the active dot, headers, sender icon and source
        // container, are only checked for presence and are not carried into the binding.
        ViewBindings.findChildViewById(alertView, R.id.alert_active_dot) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_active_dot))
        val alertActiveIndicator = ViewBindings.findChildViewById(alertView, R.id.alert_active_indicator) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_active_indicator))
        val alertDescription = ViewBindings.findChildViewById(alertView, R.id.alert_description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_description))
        val alertEndContainer = ViewBindings.findChildViewById(alertView, R.id.alert_end_container) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_end_container))
        val alertEndTime = ViewBindings.findChildViewById(alertView, R.id.alert_end_time) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_end_time))
        ViewBindings.findChildViewById(alertView, R.id.alert_end_time_header) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_end_time_header))
        val alertInfoContainer = ViewBindings.findChildViewById(alertView, R.id.alert_info_container) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_info_container))
        val alertSender = ViewBindings.findChildViewById(alertView, R.id.alert_sender) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_sender))
        ViewBindings.findChildViewById(alertView, R.id.alert_sender_header) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_sender_header))
        ViewBindings.findChildViewById(alertView, R.id.alert_sender_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_sender_icon))
        ViewBindings.findChildViewById(alertView, R.id.alert_source_container) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_source_container))
        val alertStartContainer = ViewBindings.findChildViewById(alertView, R.id.alert_start_container) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_start_container))
        val alertStartTime = ViewBindings.findChildViewById(alertView, R.id.alert_start_time) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_start_time))
        ViewBindings.findChildViewById(alertView, R.id.alert_start_time_header) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_start_time_header))
        val alertTitle = ViewBindings.findChildViewById(alertView, R.id.alert_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + alertView.resources.getResourceName(R.id.alert_title))
        // The alert root is cast inline, so a layout whose root is not a ConstraintLayout fails
        // here after all child checks have passed.
        alertBinding = ShareAlertBinding(
            alertView as ConstraintLayout, alertActiveIndicator, alertDescription, alertEndContainer,
            alertEndTime, alertInfoContainer, alertSender, alertStartContainer, alertStartTime, alertTitle
        )

        // Only the sheet's own root is returned; the day, range and alert views stay detached and
        // reachable only through their binding fields until one is shown.
        return binding.root
    }

    /**
     * Called when the fragment's view is created.
     *
     * @param view               The view.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The show listener is set on the dialog here because the dialog exists by this point; the
        // number passed with this fragment is handed on unchanged.
        dialog?.setOnShowListener(DialogShowListener(this, 8))

        // The share button's click goes to a listener that gets this fragment, so it can reach the
        // bindings, bitmap builder and image kept in the fields above.
        binding.shareButton.setOnClickListener(AllDetailsClickListener(this, 1))

        // asLiveData turns the view model's forecast stream into LiveData; observing with
        // viewLifecycleOwner stops updates when the view is destroyed, so a recreated view does
        // not stack a second active observer on the old one.
        weatherViewModel.forecast.asLiveData().observe(
            viewLifecycleOwner,
            LiveDataObserver(5, ShareContentCallback(this, 9))
        )
    }

    /**
     * Shows the given view as the shared content.
     *
     * @param screenshotView The view to show.
     */
    fun showContentView(screenshotView: View?) {
        // A null view is ignored, leaving whatever content is already shown in place.
        if (screenshotView != null) {
            // Clearing first keeps exactly one child in the container; it also detaches the view
            // itself if the same view is shown twice, since addView throws IllegalStateException
            // for a view that still has a parent.
            binding.contentContainer.removeAllViews()
            // A view still attached to some other parent would make this call throw, which is why
            // the content views above are inflated without being attached.
            binding.contentContainer.addView(screenshotView)
        }
    }
}
