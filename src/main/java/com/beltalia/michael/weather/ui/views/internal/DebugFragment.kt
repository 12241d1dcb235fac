/*
 * Builds a debug screen that mixes a view-binding layout with an embedded Compose section.
 * onCreate takes the premium and remote-config view models from the hosting activity and creates a
 * Configurations. onCreateView inflates and stores the binding. onViewCreated then relies on both:
 * it sets the toolbar titles, binds premium status and the app-start count to text fields, and
 * shows when remote config was last fetched. It also renders every remote-config key and value
 * through Compose and places an icon-set layout into a container.
 */
package com.beltalia.michael.weather.ui.views.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.beltalia.michael.weather.R
import config.Configurations
import databinding.FragmentDebugBinding
import format.DateFormatter
import java.util.TimeZone
import q6.n_2
import remoteconfig.RemoteConfig
import viewmodel.PremiumViewModel
import viewmodel.RemoteConfigViewModel

class DebugFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so any access before that, such as calling inflateLayout
     * earlier, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDebugBinding
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var remoteConfigViewModel: RemoteConfigViewModel
    lateinit var configurations: Configurations

    // Label with its value below, light text on dark theme
    @Composable
    fun showKeyValue(label: String,
                     value: String) {
        val textColor = if (isSystemInDarkTheme()) Color.White else Color.Black
        Column(Modifier.fillMaxWidth()) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 2.dp),
                color = textColor,
                fontSize = 14.sp
            )
            Text(
                text = value,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    @Composable
    fun showTitledCard(heading: String, color: Color = Color.Black) {
        MaterialTheme { Text(text = heading) }
    }

    @Composable
    fun showComposeContent() {
        MaterialTheme {
            Column {
                showTitledCard("Remote Configurations")
                // Emits one label/value pair per map entry, in the map's iteration order, and
                // converts each value with asString.
                remoteConfigViewModel.latestRemoteValues.forEach { (key, value) ->
                    showKeyValue(key, value.asString())
                }
            }
        }
    }

    fun inflateLayout(@LayoutRes layout: Int) {
        // A null root means the XML root's layout params are not applied; addView then gives the
        // view the container's default params.
        val inflated =
            View.inflate(this.context, layout, null)
        // Clearing first makes repeated calls replace the shown icon set rather than stacking
        // layouts.
        binding.iconSetContainer.removeAllViews()
        binding.iconSetContainer.addView(inflated)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity returns the same instances that other fragments of that activity
        // get, so premium and remote-config state is shared.
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        remoteConfigViewModel = ViewModelProvider(requireActivity())[RemoteConfigViewModel::class.java]
        configurations = Configurations(requireContext())
        enterTransition = n_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding = FragmentDebugBinding.inflate(inflater, container, false)
        // The local val shadows the property, so this assignment is what makes the binding
        // reachable from later callbacks.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appbarLayout.collapsingToolbarLayout.title = "Debug Dashboard"
        binding.appbarLayout.toolbar.title = "Debug Dashboard"
        binding.appbarLayout.toolbar.setNavigationOnClickListener {
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { _, insets ->
            insets
        }

        binding.designSystemAction.setOnClickListener {
        }

        binding.loggingAction.setOnClickListener {
        }

        binding.upgradeAction.setOnClickListener {
        }

        binding.premiumReminderAction.setOnClickListener {
        }

        binding.welcomeAction.setOnClickListener {
        }
        binding.appNotificationAction.setOnClickListener {
        }

        binding.setFreeVersionButton.setOnClickListener {
        }
        binding.setPremiumVersionButton.setOnClickListener {
        }
        binding.notificationTodayButton.setOnClickListener {
        }
        binding.notificationTomorrowButton.setOnClickListener {
        }
        binding.notificationPrecipitationButton.setOnClickListener {
        }
        binding.notificationAirQualityButton.setOnClickListener {
        }
        binding.notificationAlertButton.setOnClickListener {
        }
        binding.iconsChipGroup.setOnCheckedStateChangeListener { _, _ ->
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no stale
        // binding is written.
        premiumViewModel.premiumStatus.observe(viewLifecycleOwner) {
            binding.premiumStatus.text = it.toString()
        }

        // appStarts is a Flow, and asLiveData lets it share the same lifecycle-bound observation
        // as the premium status.
        configurations.appStarts.asLiveData().observe(viewLifecycleOwner) {
            binding.appStarts.text = it.toString()
        }

        val info = RemoteConfig.getInstance().info
        val formatter = DateFormatter(requireContext())
        val timeZoneId = TimeZone.getDefault().id
        // The fetch timestamp is placed in the device's default time zone, so the shown date and
        // time match local clock time.
        formatter.setTime(info.fetchTimeMillis, timeZoneId)
        val date: String = formatter.formatDate(true)
        val time: String = formatter.formatTime()

        // Date and time are joined as "date, time" and inserted into the ph_last_updated
        // placeholder string.
        val lastUpdate = getString(R.string.ph_last_updated, "$date, $time")
        binding.remoteConfigLastUpdated.text = lastUpdate


        // This hosts the Compose section inside the view hierarchy, and showComposeContent reads
        // remoteConfigViewModel, which onCreate has already set.
        binding.remoteConfigValuesView.setContent {
            showComposeContent()
        }

        // Shows the bordered icon set initially, through the same replace-then-add path that
        // inflateLayout always uses.
        inflateLayout(R.layout.icon_set_bordered)
    }

}
