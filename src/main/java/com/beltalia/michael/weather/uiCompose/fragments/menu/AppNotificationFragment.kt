/*
 * Shows a notice screen whose content and visibility come from remote configuration values.
 * onCreate gets the activity-scoped PremiumViewModel, creates a RemoteConfigManager and sets the
 * screen transitions. onCreateView inflates the layout, checks that each required view exists and
 * stores them in binding. onViewCreated then wires the toolbar, inset and scroll listeners and
 * fills the card, so it relies on onCreate and onCreateView having run in that order.
 */
package com.beltalia.michael.weather.uiCompose.fragments.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.beltalia.michael.weather.R
import java.util.Objects
import java.util.TimeZone
import unnamed.AlignmentConstants
import unnamed.AnalyticsLogger
import unnamed.AppBarBinding
import unnamed.AxisTransition
import unnamed.CanvasRestore
import unnamed.ConsentManager
import unnamed.DateFormatter
import unnamed.EdgeSlideTransition
import unnamed.ErrorUtils
import unnamed.PremiumPurchased
import unnamed.PremiumViewModel
import unnamed.RemoteConfigManager
import unnamed.ViewBindingUtils

/**
 * This fragment displays an app notification message taken from the remote configuration.
 */
class AppNotificationFragment : Fragment() {

    /**
     * Holds every view found in onCreateView; if that method stops at a missing view this stays
     * unset, and any read of it throws.
     */
    lateinit var binding: ConsentManager
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var remoteConfigurations: RemoteConfigManager

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than this fragment, so the same PremiumViewModel instance
        // is shared with other fragments of that activity.
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        // A new manager is made on each onCreate; its remoteConfig may be null, and then every
        // flag below reads as false and every text as empty.
        remoteConfigurations = RemoteConfigManager()

        // The enter slide runs for 800 ms, while return uses a different transition type with its
        // own settings.
        enterTransition = EdgeSlideTransition(2, true).apply {
            duration = 800L
        }
        returnTransition = AxisTransition().apply {
            mode = AxisTransition.MODE_DEFAULT
            alignment = AlignmentConstants(19)
        }
        // Logged from onCreate, so a view is recorded each time a fragment instance is created,
        // including after recreation, not each time it becomes visible.
        AnalyticsLogger.logScreenView("view_app_notification")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_app_notification, container, false)
        // Each lookup records its ID first so that a missing view can be reported by name
        var missingId = R.id.app_notification_card
        val appNotificationCard: MaterialCardView? = ViewBindingUtils.findChildViewById(view, R.id.app_notification_card)
        if (appNotificationCard != null) {
            missingId = R.id.appbar_layout
            val appbarView: View? = ViewBindingUtils.findChildViewById(view, R.id.appbar_layout)
            if (appbarView != null) {
                val appbarLayout = AppBarBinding.bind(appbarView)
                missingId = R.id.expanded_toolbar_title
                val expandedToolbarTitle: TextView? = ViewBindingUtils.findChildViewById(view, R.id.expanded_toolbar_title)
                if (expandedToolbarTitle != null) {
                    missingId = R.id.last_updated
                    val lastUpdated: TextView? = ViewBindingUtils.findChildViewById(view, R.id.last_updated)
                    if (lastUpdated != null) {
                        missingId = R.id.message
                        val message: TextView? = ViewBindingUtils.findChildViewById(view, R.id.message)
                        if (message != null) {
                            missingId = R.id.nested_scroll_view
                            val nestedScrollView: NestedScrollView? = ViewBindingUtils.findChildViewById(view, R.id.nested_scroll_view)
                            if (nestedScrollView != null) {
                                missingId = R.id.title
                                val title: TextView? = ViewBindingUtils.findChildViewById(view, R.id.title)
                                if (title != null) {
                                    missingId = R.id.update_app_button
                                    val updateAppButton: MaterialButton? = ViewBindingUtils.findChildViewById(view, R.id.update_app_button)
                                    if (updateAppButton != null) {
                                        missingId = R.id.view_root
                                        // view_root is only checked for presence; it is not kept
                                        // in binding.
                                        if (ViewBindingUtils.findChildViewById<LinearLayout>(view, R.id.view_root) != null) {
                                            // The inflated root must itself be a
                                            // CoordinatorLayout, or this cast throws
                                            // ClassCastException.
                                            val layout = view as CoordinatorLayout
                                            binding = ConsentManager(
                                                layout, appNotificationCard, appbarLayout, expandedToolbarTitle,
                                                lastUpdated, message, nestedScrollView, title, updateAppButton
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view not found; for example, if the card, app bar, expanded
        // title and last-updated text exist but message does not, it holds R.id.message.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }


    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app-bar title is fixed here, while the card's own title is filled from remote
        // configuration further down.
        binding.appbarLayout.toolbarTitle.setText(R.string.title_app_message)

        // Navigation finishes the whole activity instead of popping this fragment off the back
        // stack.
        binding.appbarLayout.toolbar.setNavigationOnClickListener { _: View? -> requireActivity().finish() }
        binding.nestedScrollView.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { scrollView, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom padding follows the system-bar inset, so the last lines can
                // scroll clear of the bars; left, top and right keep their layout values.
                scrollView.setPadding(
                    scrollView.paddingLeft,
                    scrollView.paddingTop,
                    scrollView.paddingRight,
                    systemBars.bottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        // The toolbar is unselected at scrollY 0 and selected at any positive offset, such as 1.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.appbarLayout.toolbar.isSelected = scrollY > 0
            })

        binding.updateAppButton.setOnClickListener {
        }

        // Check if notifications are enabled and if the user should be shown the notification
        if (remoteConfigurations.remoteConfig?.isEnabled("app_notification_enabled") == true) {
            val shouldShowOnlyToFreeUsers = remoteConfigurations.remoteConfig?.isEnabled("app_notification_show_only_to_free_users") == true
            if (shouldShowOnlyToFreeUsers && premiumViewModel.billingManager.value.planFlow.state.value !is PremiumPurchased) {
                return
            }

            // Retrieve the title or default to a general information string
            val titleText = remoteConfigurations.remoteConfig?.getValue("app_notification_title") ?: ""
            // If the remote title is empty, or remoteConfig is null, the card shows
            // R.string.general_information instead.
            binding.title.text = titleText.takeIf { it.isNotEmpty() } ?: getString(R.string.general_information)

            // Set the message text for the notification
            binding.message.text = remoteConfigurations.remoteConfig?.getValue("app_notification_message") ?: ""

            // Handle the last updated information
            val lastUpdated = remoteConfigurations.remoteConfig?.getValue("app_notification_last_updated") ?: ""
            // Only a non-empty value is parsed, and it must be a whole number, because toLong
            // throws NumberFormatException on anything else.
            if (lastUpdated.isNotEmpty()) {
                val formatter = DateFormatter(Objects.requireNonNull(requireContext()))
                // The timestamp is shown in the device's current default time zone.
                formatter.setTimeAndZone(lastUpdated.toLong(), TimeZone.getDefault().id)
                // The label is the day-with-date text and the time label separated by ", ", which
                // is then placed into the R.string.ph_last_updated format.
                val lastUpdatedText = CanvasRestore.join(
                    DateFormatter.dayWithDate(formatter, 14),
                    ", ",
                    formatter.timeLabel()
                )
                binding.lastUpdated.text = getString(R.string.ph_last_updated, lastUpdatedText)
                // Visibility is set both ways, so the result depends only on the current remote
                // value, not on the layout default.
                binding.lastUpdated.visibility = View.VISIBLE
            } else {
                binding.lastUpdated.visibility = View.GONE
            }

            // Show or hide the update button based on remote configuration
            if (remoteConfigurations.remoteConfig?.isEnabled("app_notification_show_update_button") == true) {
                // The button is shown only when its flag is true; a null remoteConfig hides it.
                binding.updateAppButton.visibility = View.VISIBLE
            } else {
                binding.updateAppButton.visibility = View.GONE
            }
            // The card is made visible only after all of its fields have been filled.
            binding.appNotificationCard.visibility = View.VISIBLE
        } else {
            // Notifications are disabled, so hide the card
            binding.appNotificationCard.visibility = View.GONE
        }
    }

}
