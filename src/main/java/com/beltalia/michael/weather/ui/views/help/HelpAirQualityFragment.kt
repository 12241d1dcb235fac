/*
 * Shows the air quality help screen. onCreate sets the enter and return transitions and logs a
 * view event. onCreateView inflates the layout, checks that each required child view exists and
 * builds the binding. onViewCreated then attaches toolbar, insets, scroll and button listeners
 * through that binding. The binding is assigned only when onCreateView finishes without throwing,
 * so onViewCreated depends on that call having succeeded first.
 */
package com.beltalia.michael.weather.ui.views.help

import unnamed.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import unnamed.HelpClickListener
import unnamed.HelpAirQualityBinding
import unnamed.AppBarBinding
import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R
import unnamed.AnalyticsLogger
import unnamed.logEvent
import unnamed.InsetsListener
import androidx.viewbinding.ViewBindings
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.ScrollChangeListener
import androidx.transition.Transition as BaseTransition
import androidx.transition.SidePropagation
import unnamed.HelpSlideTransition
import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.HelpViewTags
import java.util.WeakHashMap

class HelpAirQualityFragment : Fragment() {
    /**
     * Assigned only at the end of a successful onCreateView; reading it earlier, or after
     * onCreateView has thrown, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: HelpAirQualityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation is a Material shared axis along Z with forward set to true, and it
        // runs for 800 ms.
        val enter: BaseTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        enter.duration = 800L
        enterTransition = enter
        // The return transition is a separate slide transition, so leaving this screen animates
        // differently from entering it.
        val slide = HelpSlideTransition()
        slide.slideCalculator = HelpSlideTransition.EDGE_CALCULATOR
        // SidePropagation staggers the start of each view's slide by its distance from a side of
        // the scene, so views do not all move at once.
        slide.propagation = SidePropagation()
        returnTransition = slide
        // This runs in onCreate, so the event is logged each time a fragment instance is created,
        // including when the system recreates it.
        AnalyticsLogger.logEvent(Analytics.getInstance(), "view_help_air_quality")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_help_air_quality, container, false)
        // Every required child is looked up in order; the id of the first missing one is reported
        var missingId = R.id.appbar_layout
        val appbarView = ViewBindings.findChildViewById<View>(view, R.id.appbar_layout)
        if (appbarView != null) {
            // The app bar is an included layout with its own binding, whose toolbar and
            // toolbarTitle are used in onViewCreated.
            val appbar = AppBarBinding.bind(appbarView)
            missingId = R.id.aqi_components_description
            // Several of these views are only checked for presence and never stored; only the app
            // bar, info button, expanded title and scroll view go into the binding.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.aqi_components_description) != null) {
                missingId = R.id.aqi_components_header
                if (ViewBindings.findChildViewById<TextView>(view, R.id.aqi_components_header) != null) {
                    missingId = R.id.aqi_header
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.aqi_header) != null) {
                        missingId = R.id.aqi_index
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.aqi_index) != null) {
                            missingId = R.id.aqi_info_button
                            val infoButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.aqi_info_button)
                            if (infoButton != null) {
                                // The six rating rows are checked one by one, from 1 to 6, so the
                                // first absent row decides the reported id.
                                missingId = R.id.aqi_rating_1
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aqi_rating_1) != null) {
                                    missingId = R.id.aqi_rating_2
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aqi_rating_2) != null) {
                                        missingId = R.id.aqi_rating_3
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aqi_rating_3) != null) {
                                            missingId = R.id.aqi_rating_4
                                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aqi_rating_4) != null) {
                                                missingId = R.id.aqi_rating_5
                                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aqi_rating_5) != null) {
                                                    missingId = R.id.aqi_rating_6
                                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aqi_rating_6) != null) {
                                                        missingId = R.id.aqi_ratings_header
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.aqi_ratings_header) != null) {
                                                            missingId = R.id.expanded_toolbar_title
                                                            // The expanded title is kept because the binding
                                                            // constructor takes it.
                                                            val expandedTitle =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.expanded_toolbar_title)
                                                            if (expandedTitle != null) {
                                                                missingId = R.id.guideline_end
                                                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_end) != null) {
                                                                    missingId = R.id.guideline_start
                                                                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_start) != null) {
                                                                        missingId = R.id.nested_scroll_view
                                                                        // The scroll view is kept because onViewCreated
                                                                        // attaches both the insets and scroll listeners to
                                                                        // it.
                                                                        val nestedScrollView =
                                                                            ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nested_scroll_view)
                                                                        if (nestedScrollView != null) {
                                                                            missingId = R.id.view_root
                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.view_root) != null) {
                                                                                // This cast requires the layout root to be a
                                                                                // CoordinatorLayout; any other root type throws
                                                                                // ClassCastException.
                                                                                val root = view as CoordinatorLayout
                                                                                // The argument order must match the binding
                                                                                // constructor: root, app bar, info button, expanded
                                                                                // title, scroll view.
                                                                                binding = HelpAirQualityBinding(
                                                                                    root,
                                                                                    appbar,
                                                                                    infoButton,
                                                                                    expandedTitle,
                                                                                    nestedScrollView
                                                                                )
                                                                                // Returning here is the only path that skips the
                                                                                // throw below.
                                                                                return root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the id of the check that failed, because each id is assigned just
        // before its lookup. For example, if aqi_rating_3 is absent, ratings 1 and 2 pass,
        // missingId becomes aqi_rating_3, and that lookup returns null. getResourceName then turns
        // the id into its full package, type and entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        // The exception leaves onCreateView, so no view is returned and the binding stays
        // unassigned.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation taps go to a HelpClickListener built with this fragment and 0; the info
        // button gets one built with 1.
        binding.appbarLayout.toolbar.setNavigationOnClickListener(HelpClickListener(this, 0))
        // The title text comes from a string resource and is set on the app bar's title view, not
        // on the expanded title.
        binding.appbarLayout.toolbarTitle.setText(R.string.title_help_air_quality)

        val insetsListener = InsetsListener(17)
        val viewPropertyAnimators: WeakHashMap<*, *> = HelpViewTags.viewPropertyAnimators
        // The insets listener is attached to the scroll view, so window insets reach that view and
        // not the whole fragment root.
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.nestedScrollView, insetsListener)

        // The scroll listener gets a reference to this fragment, so it can act on the fragment
        // while the user scrolls.
        val scrollChangeListener = ScrollChangeListener(this, 11)
        binding.nestedScrollView.setOnScrollChangeListener(scrollChangeListener)

        val infoClickListener = HelpClickListener(this, 1)
        // The info button is one of the views kept in the binding, which is why it can take a
        // listener here without another lookup.
        binding.aqiInfoButton.setOnClickListener(infoClickListener)
    }
}
