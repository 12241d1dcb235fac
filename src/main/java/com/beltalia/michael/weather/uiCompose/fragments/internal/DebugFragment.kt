/*
 * Builds a debug dashboard screen that mixes classic views with Compose content. onCreate gets a
 * PremiumViewModel scoped to the activity and a Notifier. onCreateView inflates the binding, and
 * onViewCreated then uses it to set toolbar titles, attach click listeners and observers, show
 * when remote config was last fetched, and host Compose content. showContent reads every remote
 * config entry from a composition local and draws each key/value pair through showTitledText.
 * Because binding is assigned in onCreateView, the setup in onViewCreated and inflateLayout
 * depends on that order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.beltalia.michael.weather.uiCompose.fragments.internal

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.beltalia.michael.weather.R
import java.util.TimeZone
import unnamed.configurationsStore
import unnamed.DateFormatter
import unnamed.DebugFragmentListener
import unnamed.DebugMenuClickListener
import unnamed.ComposeParts
import unnamed.DebugFragmentContent
import unnamed.DpConstants
import unnamed.Empty
import unnamed.FirebaseService
import unnamed.FlowConversions
import unnamed.FragmentDebugBinding
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.HomeParts
import unnamed.IndexedFlow
import unnamed.LocalRemoteConfigManager
import unnamed.Notifier
import unnamed.ObserverAdapter
import unnamed.ObserverCallback
import unnamed.PremiumViewModel
import unnamed.RemoteConfigRegistry
import unnamed.SizeModifiers
import unnamed.TextBlock
import unnamed.TextSizeUnit
import unnamed.WeightModifier
import unnamed.formatDate
import unnamed.getAll
import unnamed.formatTime
import unnamed.premiumStatus
import unnamed.setTime
import unnamed.toolbar
import unnamed.collapsingToolbar

class DebugFragment : Fragment() {

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDebugBinding
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var configurations: Notifier

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed on requireActivity(), so other fragments of the same activity get this same
        // instance and its state outlives this fragment.
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class]
        configurations = Notifier(requireContext())
        // Set in onCreate so the transition is already in place when the fragment is first shown;
        // true means a forward motion along the X axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDebugBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.appbarLayout.collapsingToolbar as CollapsingToolbarLayout).title = "Debug Dashboard"
        (binding.appbarLayout.toolbar as MaterialToolbar).title = "Debug Dashboard"
        (binding.appbarLayout.toolbar as MaterialToolbar).setNavigationOnClickListener(
            DebugMenuClickListener(this, 0)
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, DebugFragmentListener(this))
        // The integer passed to DebugMenuClickListener tells the actions apart; 0 to 13 are used
        // once each (0 is toolbar navigation), so a new button needs a number not already taken.
        binding.designSystemAction.setOnClickListener(DebugMenuClickListener(this, 1))
        binding.loggingAction.setOnClickListener(DebugMenuClickListener(this, 2))
        binding.upgradeAction.setOnClickListener(DebugMenuClickListener(this, 3))
        binding.premiumReminderAction.setOnClickListener(DebugMenuClickListener(this, 4))
        binding.welcomeAction.setOnClickListener(DebugMenuClickListener(this, 5))
        binding.appNotificationAction.setOnClickListener(DebugMenuClickListener(this, 6))
        binding.setFreeVersionButton.setOnClickListener(DebugMenuClickListener(this, 7))
        binding.setPremiumVersionButton.setOnClickListener(DebugMenuClickListener(this, 8))
        binding.notificationTodayButton.setOnClickListener(DebugMenuClickListener(this, 9))
        binding.notificationTomorrowButton.setOnClickListener(DebugMenuClickListener(this, 10))
        binding.notificationPrecipitationButton.setOnClickListener(DebugMenuClickListener(this, 11))
        binding.notificationAirQualityButton.setOnClickListener(DebugMenuClickListener(this, 12))
        binding.notificationAlertButton.setOnClickListener(DebugMenuClickListener(this, 13))

        // The same DebugFragmentListener type also handles the scroll view insets above, created
        // here as a separate instance.
        binding.iconsChipGroup.setOnCheckedStateChangeListener(DebugFragmentListener(this))

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed even if the
        // fragment stays alive.
        premiumViewModel.premiumStatus.observe(
            viewLifecycleOwner,
            ObserverAdapter(ObserverCallback(this, 0), 0)
        )
        val configData =
            configurations.context.configurationsStore.data
        // The configurations store flow is turned into LiveData so it can be observed with the
        // same view lifecycle as the premium status.
        FlowConversions.asLiveData(IndexedFlow(configData, 8)).observe(
            viewLifecycleOwner,
            ObserverAdapter(ObserverCallback(this, 1), 0)
        )
        // Read once per view creation, so the label does not change if a new fetch finishes while
        // the screen is open.
        val lastFetchTime = (FirebaseService.getInstance()
            .get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry)
            .get("firebase").info.fetchTimeMillis
        val formatter = DateFormatter(requireContext())
        formatter.setTime(lastFetchTime, TimeZone.getDefault().id)
        // Joins date and time as "date, time" before it is put into the ph_last_updated string.
        val formattedTime = "${DateFormatter.formatDate(formatter, 14)}, ${formatter.formatTime()}"
        binding.remoteConfigLastUpdated.text = getString(R.string.ph_last_updated, formattedTime)
        ComposeParts.setContent(binding.remoteConfigValuesView, DebugFragmentContent(this))
        // Fills the icon container with the bordered icon set when the view is first shown.
        inflateLayout(R.layout.icon_set_bordered)
    }

    /**
     * changed is not used; header is passed as the text and bgColor as the third argument.
     */
    fun showHeader(headerText: String, bgColor: Long, composer: Composer?, changed: Int) {
        TextBlock.text(headerText, null, bgColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0)
    }

    fun showContent(changed: Int, composer: Composer?) {
        // The !! throws if no composer is passed; consume only returns a value inside a
        // composition.
        val remoteConfigManager = composer!!.consume(LocalRemoteConfigManager)
        val values = remoteConfigManager.getAll()
        ComposeParts.column(SizeModifiers.fillMaxWidth(DpConstants.Empty, 1f), { _: ColumnScope, rows: Composer, _: Int ->
            rows.startReplaceGroup(values.hashCode())
            values.forEach { (key, value) ->
                showTitledText(key, value, rows, 0)
            }
            rows.endReplaceGroup()
        }, composer)
    }

    fun inflateLayout(layoutResId: Int) {
        // With a null root, the layout params of the XML root are dropped and addView uses the
        // container's defaults.
        val dynamicView = View.inflate(context, layoutResId, null)
        // Clearing first means the container holds one layout at a time; a second call replaces
        // the first.
        binding.iconSetContainer.removeAllViews() // Clear any previous views
        binding.iconSetContainer.addView(dynamicView)
    }

    fun showTitledText(title: String?, subTitle: String?, composer: Composer?, changed: Int) {
        // Text follows the system theme: light text on dark, dark text on light
        val textColor = (if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) Color.White else Color.Black).value.toLong()
        val textSize = TextSizeUnit.sp(14)
        // The title gets weight 1 with fill, so it takes the free width and the bold subtitle sits
        // at its natural width at the row end.
        HomeParts.row(SizeModifiers.fillMaxWidth(DpConstants.Empty, 1f), { _: RowScope, row: Composer, _: Int ->
            TextBlock.text(
                title,
                WeightModifier(1F, true),
                textColor,
                textSize,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, row, 0, 0, 0
            )
            TextBlock.text(
                subTitle,
                null,
                textColor,
                textSize,
                null,
                FontWeight.Bold,
                0L, null, null, 0L, 0, false, 0, 0, null, row, 0, 0, 0
            )
        }, composer)
    }
}
