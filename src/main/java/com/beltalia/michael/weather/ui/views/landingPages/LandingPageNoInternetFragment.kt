/*
 * Inflates the no-internet landing layout, checks that each expected child view exists, and keeps
 * four of them in a NoInternetBinding that onViewCreated then wires with insets and click
 * listeners. onCreateView must run before onViewCreated, because the lateinit binding is only
 * assigned there. A missing view aborts with an exception naming its resource.
 */
package com.beltalia.michael.weather.ui.views.landingPages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.beltalia.michael.weather.R
import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.NoInternetBinding
import unnamed.InsetsListener
import unnamed.ViewCompatUtils.findChildViewById
import unnamed.LandingRetryClickListener
import unnamed.FragmentClickListener
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Fragment that represents the landing page.
 */
class LandingPageNoInternetFragment : Fragment() {
    /**
     * Assigned only in onCreateView once every lookup succeeds; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NoInternetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward shared-axis transition along the horizontal axis, played when this fragment
        // enters.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the fragment manager adds the view itself, while container
        // still supplies the layout params.
        val view = inflater.inflate(R.layout.fragment_landing_page_no_internet, container, false)
        // Every view of the layout must be present; the id of the first missing one is reported.
        var missingId = R.id.connect_button
        // missingId is updated before each lookup, so when one returns null it holds that lookup's
        // id; for example, if connect_button exists but nested_scroll_view does not, the throw
        // below names nested_scroll_view.
        val connectButton = findChildViewById(view, R.id.connect_button) as MaterialButton?
        if (connectButton != null) {
            val root = view as CoordinatorLayout
            missingId = R.id.main_menu_button_on_landing
            val mainMenuButtonOnLanding = findChildViewById(view, R.id.main_menu_button_on_landing) as ImageButton?
            if (mainMenuButtonOnLanding != null) {
                missingId = R.id.nested_scroll_view
                val nestedScrollView = findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView?
                if (nestedScrollView != null) {
                    missingId = R.id.no_internet_description
                    // The description, header and progress indicator are only checked for presence
                    // and are not stored in the binding.
                    if ((findChildViewById(view, R.id.no_internet_description) as TextView?) != null) {
                        missingId = R.id.no_internet_header
                        if ((findChildViewById(view, R.id.no_internet_header) as TextView?) != null) {
                            missingId = R.id.progress_indicator
                            if ((findChildViewById(view, R.id.progress_indicator) as CircularProgressIndicator?) != null) {
                                missingId = R.id.retry_button
                                val retryButton = findChildViewById(view, R.id.retry_button) as MaterialButton?
                                if (retryButton != null) {
                                    val newBinding = NoInternetBinding()
                                    newBinding.connectButton = connectButton
                                    newBinding.mainMenuButtonOnLanding = mainMenuButtonOnLanding
                                    newBinding.nestedScrollView = nestedScrollView
                                    newBinding.retryButton = retryButton
                                    binding = newBinding
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each cast relies on onCreateView having stored a non-null view of that type in the
        // binding.
        ViewCompatHelper.setOnApplyWindowInsetsListener(
            binding.nestedScrollView as NestedScrollView,
            InsetsListener(20)
        )
        (binding.mainMenuButtonOnLanding as ImageButton).setOnClickListener(FragmentClickListener(this, 0))
        (binding.retryButton as MaterialButton).setOnClickListener(LandingRetryClickListener(0))
        (binding.connectButton as MaterialButton).setOnClickListener(FragmentClickListener(this, 1))
    }
}
