/*
 * Shows the main menu as a bottom sheet. onCreate gets the activity-scoped PremiumViewModel and
 * builds AppConfigurations from the context. onCreateView inflates the menu layout and checks
 * every required child before it builds ContentSheetBinding. onViewCreated routes clicks on all
 * menu rows and the offer container through MainMenuClickListener, subscribes to subscription
 * state and chooses which premium entry to show. binding and configurations are assigned in the
 * earlier callbacks, so onViewCreated depends on both having already run.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import base.BottomSheetBase
import callbacks.ShareContentCallback
import com.beltalia.michael.weather.R
import component.AppComponent
import config.AppConfigurations
import config.ComponentLookup
import config.SubscriptionStateMapper
import kotlin.comparisons.ComparisonsKt
import listeners.DialogShowListener
import listeners.MainMenuClickListener
import menubinding.ContentSheetBinding
import observers.LiveDataObserver
import store.ComponentHolder
import viewmodels.PremiumViewModel

class MainMenuBottomSheet : BottomSheetBase() {
    lateinit var binding: ContentSheetBinding
    lateinit var premiumViewModel: PremiumViewModel
    /**
     * Built in onCreate; onViewCreated later takes its context to locate the app component.
     */
    lateinit var configurations: AppConfigurations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        configurations = AppConfigurations(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout
        val view = inflater.inflate(R.layout.bottom_sheet_main_menu, container, false)

        // Look up every required child view; the first missing one is reported by its resource name
        var id = R.id.imageView2
        // Each result is null-checked, and id is reassigned just before every call, so a null
        // result leaves id holding that view's ID and control drops to the throw at the end. For
        // example, with menu_item_debug absent, id equals menu_item_debug when the chain stops.
        // The image, debug row, scroll view and offer title, description and icon are required
        // even though the binding keeps none of them.
        if (ComparisonsKt.d<ImageView>(view, R.id.imageView2) != null) {
            id = R.id.menu_item_about
            val aboutItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_about)
            if (aboutItem != null) {
                id = R.id.menu_item_contact
                val contactItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_contact)
                if (contactItem != null) {
                    id = R.id.menu_item_debug
                    if (ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_debug) != null) {
                        id = R.id.menu_item_help
                        val helpItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_help)
                        if (helpItem != null) {
                            id = R.id.menu_item_my_premium
                            val myPremiumItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_my_premium)
                            if (myPremiumItem != null) {
                                id = R.id.menu_item_rate
                                val rateItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_rate)
                                if (rateItem != null) {
                                    id = R.id.menu_item_settings
                                    val settingsItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_settings)
                                    if (settingsItem != null) {
                                        id = R.id.menu_item_share
                                        val shareItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_share)
                                        if (shareItem != null) {
                                            id = R.id.menu_item_upgrade
                                            val upgradeItem = ComparisonsKt.d<LinearLayout>(view, R.id.menu_item_upgrade)
                                            if (upgradeItem != null) {
                                                id = R.id.nested_scroll_view
                                                if (ComparisonsKt.d<NestedScrollView>(view, R.id.nested_scroll_view) != null) {
                                                    id = R.id.offer_container
                                                    val offerContainer =
                                                        ComparisonsKt.d<ConstraintLayout>(view, R.id.offer_container)
                                                    if (offerContainer != null) {
                                                        id = R.id.offer_description
                                                        if (ComparisonsKt.d<TextView>(view, R.id.offer_description) != null) {
                                                            id = R.id.offer_icon
                                                            if (ComparisonsKt.d<ImageView>(view, R.id.offer_icon) != null) {
                                                                id = R.id.offer_title
                                                                if (ComparisonsKt.d<TextView>(view, R.id.offer_title) != null) {
                                                                    // The cast assumes a LinearLayout root; any other
                                                                    // root type throws ClassCastException rather than
                                                                    // the missing-view message.
                                                                    val root = view as LinearLayout
                                                                    // Arguments are positional, and the eight menu rows
                                                                    // are all LinearLayout, so reordering them still
                                                                    // compiles but attaches each listener below to the
                                                                    // wrong row.
                                                                    binding = ContentSheetBinding(
                                                                        root, aboutItem, contactItem, helpItem,
                                                                        myPremiumItem, rateItem, settingsItem, shareItem,
                                                                        upgradeItem, offerContainer
                                                                    )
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
        // getResourceName yields the package:type/entry form, which pinpoints the absent child in
        // the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No show listener is set when dialog is null, since the safe call skips it.
        dialog?.setOnShowListener(DialogShowListener(this, 2))

        // Nine registrations share MainMenuClickListener, each passing this fragment and a
        // distinct integer from 0 to 8; nothing else differs between them.
        binding.aboutItem.setOnClickListener(MainMenuClickListener(this, 0))
        binding.contactItem.setOnClickListener(MainMenuClickListener(this, 1))
        binding.helpItem.setOnClickListener(MainMenuClickListener(this, 2))
        binding.myPremiumItem.setOnClickListener(MainMenuClickListener(this, 3))
        binding.upgradeItem.setOnClickListener(MainMenuClickListener(this, 4))
        binding.rateItem.setOnClickListener(MainMenuClickListener(this, 5))
        binding.settingsItem.setOnClickListener(MainMenuClickListener(this, 6))
        binding.shareItem.setOnClickListener(MainMenuClickListener(this, 7))
        binding.offerContainer.setOnClickListener(MainMenuClickListener(this, 8))

        // Two casts happen here: the lookup result must be a ComponentHolder and its component an
        // AppComponent. Otherwise ClassCastException is thrown after the click listeners are
        // already attached.
        val component = (ComponentLookup.lookup(configurations.context) as ComponentHolder).component as AppComponent
        // asLiveData adapts the mapped flow into LiveData. Observing with viewLifecycleOwner
        // rather than the fragment stops delivery at onDestroyView, so the callback cannot reach a
        // binding whose views are gone while the fragment itself lives on.
        SubscriptionStateMapper(component.subscriptionState, 7).asLiveData()
            .observe(viewLifecycleOwner, LiveDataObserver(2, ShareContentCallback(this, 6)))

        // When isReady is false, neither item's visibility is touched and both keep what the
        // layout declares. When it is true, exactly one of the My Premium and Upgrade rows is
        // shown. This check runs once per view creation.
        if (premiumViewModel.isReady) {
            if (premiumViewModel.isPremium()) {
                binding.myPremiumItem.visibility = View.VISIBLE
                binding.upgradeItem.visibility = View.GONE
            } else {
                binding.myPremiumItem.visibility = View.GONE
                binding.upgradeItem.visibility = View.VISIBLE
            }
        }
    }

}
