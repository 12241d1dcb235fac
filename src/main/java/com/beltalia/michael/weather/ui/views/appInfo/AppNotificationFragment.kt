/*
 * Shows one in-app notice whose content and visibility come from remote config values, read
 * through the activity-scoped RemoteConfigViewModel. onCreate gets the shared view models, sets
 * the enter and return transitions and logs a read event. onCreateView inflates and binds the
 * layout. onViewCreated wires the toolbar, insets, scroll and update-button listeners, then fills
 * the card. The binding must be set in onCreateView before onViewCreated reads it, and the card's
 * contents are only touched when the enabled flag is true and the nested premium check passes.
 */
package com.beltalia.michael.weather.ui.views.appInfo

import unnamed.AppNotificationClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import unnamed.ViewModelBuilder
import unnamed.logEvent
import unnamed.duration
import unnamed.remoteConfig
import unnamed.repository
import com.beltalia.michael.weather.R
import unnamed.FragmentAppNotificationBinding
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.MessageTimeFormatter
import unnamed.ScreenInsetsListener
import unnamed.ScrollChangeListener
import unnamed.Analytics
import unnamed.FadeThroughTransition
import unnamed.ReturnTransition
import unnamed.PremiumViewModel
import unnamed.RemoteConfigViewModel
import java.util.TimeZone

class AppNotificationFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * onViewCreated relies on that call order.
     */
    lateinit var binding: FragmentAppNotificationBinding
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var remoteConfigViewModel: RemoteConfigViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to the host activity, so other fragments of the same
        // activity that ask for these types get the same instances; requireActivity throws if the
        // fragment is not attached.
        premiumViewModel =
            requireActivity().viewModels<PremiumViewModel>().value
        remoteConfigViewModel =
            requireActivity().viewModels<RemoteConfigViewModel>().value

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 800
        }

        returnTransition = ReturnTransition().apply {
            fadeMode = ReturnTransition.FADE_MODE_CROSS
            fadeThroughTransition = FadeThroughTransition()
        }

        // Runs on every onCreate, so a recreated fragment logs the event again.
        ViewModelBuilder.logEvent(Analytics.getInstance(), "read_app_notification")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_app_notification, container, false)
        binding = FragmentAppNotificationBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            appbarLayout.expandedToolbarTitle.setText(R.string.title_app_message)
            appbarLayout.toolbar.setNavigationOnClickListener(
                AppNotificationClickListener(this@AppNotificationFragment, 0)
            )
            ViewCompat.setOnApplyWindowInsetsListener(
                nestedScrollView,
                ScreenInsetsListener(this@AppNotificationFragment, 19)
            )
            nestedScrollView.setOnScrollChangeListener(
                ScrollChangeListener(this@AppNotificationFragment, 8)
            )

            updateAppButton.setOnClickListener(
                AppNotificationClickListener(this@AppNotificationFragment, 1)
            )
        }
        // When this flag is false the card is hidden and none of the other notification keys are
        // read.
        if (remoteConfigViewModel.repository.remoteConfig.getBoolean("app_notification_enabled")) {
            if (!remoteConfigViewModel.repository.remoteConfig
                    .getBoolean("app_notification_show_only_to_free_users")
                || premiumViewModel.isPremium
            ) {
                var title = remoteConfigViewModel.repository.remoteConfig
                    .getString("app_notification_title")
                // An empty remote title falls back to a local string, so an unset key does not
                // leave a blank heading.
                if (title.isEmpty())
                    title = getString(R.string.general_information)
                binding.title.text = title
                val message = remoteConfigViewModel.repository.remoteConfig
                    .getString("app_notification_message")
                binding.message.text = message
                val lastUpdated = remoteConfigViewModel.repository.remoteConfig
                    .getString("app_notification_last_updated")
                // The timestamp is optional: an empty value hides the line. Otherwise toLong needs
                // a decimal integer string and throws NumberFormatException on anything else.
                if (lastUpdated.isNotEmpty()) {
                    val formatter = MessageTimeFormatter(requireContext()).apply {
                        setTime(lastUpdated.toLong(), TimeZone.getDefault().id)
                    }
                    // Joins the short date and the time with a comma and a space before inserting
                    // them into the placeholder string.
                    val timeString =
                        formatter.format(dateShort = true) + ", " + formatter.formatTime()
                    binding.lastUpdated.text =
                        getString(R.string.ph_last_updated, timeString)
                    binding.lastUpdated.isVisible = true
                } else
                    binding.lastUpdated.isVisible = false

                // The update button's visibility follows this flag each time the view is created,
                // whatever the timestamp line shows.
                if (remoteConfigViewModel.repository.remoteConfig
                        .getBoolean("app_notification_show_update_button")
                ) {
                    binding.updateAppButton.isVisible = true
                } else
                    binding.updateAppButton.isVisible = false

                // Reached only after the title, message, timestamp line and button are set, so the
                // card is made visible with its contents already in place.
                binding.appNotificationCard.isVisible = true
            } else
                // Card visibility is left unchanged in this case
                return
        } else
            binding.appNotificationCard.isVisible = false
    }


}
