/*
 * Shows a help page about air quality readings, built from an inflated view layout. onCreate sets
 * the enter and return transitions and logs a view event. onCreateView inflates the layout, checks
 * that each required child exists and stores five of them in binding. onViewCreated then reads
 * binding to wire the toolbar navigation, the title, window insets, the scroll listener and the
 * info button. binding is assigned only when every lookup succeeds, so onViewCreated depends on
 * onCreateView having returned a view.
 */
package com.beltalia.michael.weather.uiCompose.fragments.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R

import unnamed.AlignmentConstants
import unnamed.AnalyticsLogger
import unnamed.AppBarBinding
import unnamed.ErrorUtils
import unnamed.FragmentClickListener
import unnamed.FragmentScrollListener
import unnamed.InsetsListener
import unnamed.MaterialFadeTransition
import unnamed.SlideTransition
import unnamed.ViewBindingUtils
import unnamed.ViewCompatUtils
import unnamed.WeatherDataSource

class HelpAirQualityFragment : Fragment() {

    /**
     * Assigned only on the success path of onCreateView; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var binding: WeatherDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transitions are assigned in onCreate so they are in place before the fragment's view
        // enters; the slide runs for 800 ms.
        enterTransition = SlideTransition(2, true).apply { duration = 800L }
        returnTransition = MaterialFadeTransition().apply {
            fadeMode = MaterialFadeTransition.MODE_OUT
            pathMotion = AlignmentConstants(19)
        }
        
        // Logs the event name view_help_air_quality once per onCreate call, so a recreated
        // fragment logs it again.
        AnalyticsLogger.logEvent("view_" + "help_air_quality")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_help_air_quality, container, false)
        // Holds the id of the required child currently being looked up, for the error message
        var id = R.id.appbar_layout
        // Each lookup first sets id and then leaves the labelled run block on null, so after a
        // miss id still names the absent view; for example, if aqi_rating_3 is missing, the
        // message names that resource. Lookups whose results are discarded only check that the
        // view is present.
        run bind@{
            val appbarView = ViewBindingUtils.findChildViewById<View>(view, R.id.appbar_layout) ?: return@bind
            val appbar = AppBarBinding.bind(appbarView)
            id = R.id.aqi_components_description
            ViewBindingUtils.findChildViewById<TextView>(view, R.id.aqi_components_description) ?: return@bind
            id = R.id.aqi_components_header
            ViewBindingUtils.findChildViewById<TextView>(view, R.id.aqi_components_header) ?: return@bind
            id = R.id.aqi_header
            ViewBindingUtils.findChildViewById<TextView>(view, R.id.aqi_header) ?: return@bind
            id = R.id.aqi_index
            ViewBindingUtils.findChildViewById<TextView>(view, R.id.aqi_index) ?: return@bind
            id = R.id.aqi_info_button
            val infoButton = ViewBindingUtils.findChildViewById<MaterialButton>(view, R.id.aqi_info_button) ?: return@bind
            id = R.id.aqi_rating_1
            ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.aqi_rating_1) ?: return@bind
            id = R.id.aqi_rating_2
            ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.aqi_rating_2) ?: return@bind
            id = R.id.aqi_rating_3
            ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.aqi_rating_3) ?: return@bind
            id = R.id.aqi_rating_4
            ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.aqi_rating_4) ?: return@bind
            id = R.id.aqi_rating_5
            ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.aqi_rating_5) ?: return@bind
            id = R.id.aqi_rating_6
            ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.aqi_rating_6) ?: return@bind
            id = R.id.aqi_ratings_header
            ViewBindingUtils.findChildViewById<TextView>(view, R.id.aqi_ratings_header) ?: return@bind
            id = R.id.expanded_toolbar_title
            val expandedTitle = ViewBindingUtils.findChildViewById<TextView>(view, R.id.expanded_toolbar_title) ?: return@bind
            id = R.id.guideline_end
            ViewBindingUtils.findChildViewById<Guideline>(view, R.id.guideline_end) ?: return@bind
            id = R.id.guideline_start
            ViewBindingUtils.findChildViewById<Guideline>(view, R.id.guideline_start) ?: return@bind
            id = R.id.nested_scroll_view
            val scrollView = ViewBindingUtils.findChildViewById<NestedScrollView>(view, R.id.nested_scroll_view) ?: return@bind
            id = R.id.view_root
            ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.view_root) ?: return@bind
            // The cast assumes the layout's root is a CoordinatorLayout; any other root type
            // throws ClassCastException.
            val root = view as CoordinatorLayout
            binding = WeatherDataSource(root, appbar, infoButton, expandedTitle, scrollView)
            // This is a non-local return from onCreateView out of the inline run, so the failure
            // lines below run only when some lookup returned null.
            return root
        }
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null

    }

    /**
     * Runs only after onCreateView returned a non-null view, which is the only path that assigns
     * binding. The casts assume binding's fields hold these types; any other type throws
     * ClassCastException.
     */
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)


        ((binding.primary as AppBarBinding).secondary as Toolbar).setNavigationOnClickListener(FragmentClickListener(this, 0))

        ((binding.primary as AppBarBinding).primary as TextView).setText(R.string.title_help_air_quality)

        ViewCompatUtils.setOnApplyWindowInsetsListener(binding.quaternary as NestedScrollView, InsetsListener(6))

        (binding.quaternary as NestedScrollView).setOnScrollChangeListener(FragmentScrollListener(this, 1))

        (binding.secondary as MaterialButton).setOnClickListener(FragmentClickListener(this, 1))
    }



}
