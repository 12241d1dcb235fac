/*
 * Shows an about screen whose views are found and checked in onCreateView, then given listeners
 * and text in onViewCreated. onCreate sets the enter transition, builds navigator and logs a view
 * event. onCreateView inflates the layout and checks each required child in a fixed order. It then
 * either stores an AppInfoBinding in the lateinit binding field or throws, naming the first
 * missing id. onViewCreated reads that binding, so it depends on onCreateView having succeeded
 * first. onResume clears the exit and reenter transitions, and setTransitionsEnabled puts them
 * back, while the companion logs analytics events with a shared prefix.
 */
package com.beltalia.michael.weather.ui.views.appInfo

import androidx.core.view.ViewCompat as ViewCompatHelper

import unnamed.ContextHelper
import unnamed.ScreenInsetsListener

import unnamed.Analytics

import unnamed.AppBarBinding

import unnamed.PremiumViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import unnamed.AppInfoBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.beltalia.michael.weather.R

import androidx.viewbinding.ViewBindings

import com.google.android.material.transition.MaterialSharedAxis

import unnamed.ViewModelBuilder
import unnamed.logEvent

import unnamed.FragmentClickListener

import unnamed.ScrollChangeListener

class AppInfoFragment : Fragment() {

    /**
     * Assigned only in onCreateView, after every required child is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppInfoBinding
    /**
     * Built in onCreate with the argument 1; requireContext throws IllegalStateException if the
     * fragment is not attached.
     */
    lateinit var navigator: ContextHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the same PremiumViewModel instance is shared with other
        // fragments of that activity.
        val premiumViewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        navigator = ContextHelper(requireContext(), 1)

        // forward is true, so the screen enters moving along the X axis in the forward direction;
        // it is set in onCreate so it applies when the fragment is first shown.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)

        // onCreate runs again whenever the fragment is recreated, for example after a
        // configuration change, so this event can be logged more than once per visit.
        ViewModelBuilder.logEvent(Analytics.instance(), "view_app_info")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_app_info, container, false)
        // Id of the required view checked last; reported when that view is missing
        var missingId = R.id.app_actions_container
        // Each failed lookup leaves the block through return@run and falls through to the throw
        // below; only the full success path leaves the method, through the non-local return at the
        // end.
        run {
            if ((ViewBindings.findChildViewById(view, R.id.app_actions_container) as ConstraintLayout?) == null) return@run
            // The id is stored before its lookup, so missingId always names the view that failed.
            // For example, a missing app_crypto_card leaves missingId equal to
            // R.id.app_crypto_card when the exception is built.
            missingId = R.id.app_codora_card
            if ((ViewBindings.findChildViewById(view, R.id.app_codora_card) as MaterialCardView?) == null) return@run
            missingId = R.id.app_crypto_card
            if ((ViewBindings.findChildViewById(view, R.id.app_crypto_card) as MaterialCardView?) == null) return@run
            missingId = R.id.app_finny_card
            if ((ViewBindings.findChildViewById(view, R.id.app_finny_card) as MaterialCardView?) == null) return@run
            missingId = R.id.app_gas_storage_card
            if ((ViewBindings.findChildViewById(view, R.id.app_gas_storage_card) as MaterialCardView?) == null) return@run
            missingId = R.id.app_info_card
            if ((ViewBindings.findChildViewById(view, R.id.app_info_card) as ConstraintLayout?) == null) return@run
            missingId = R.id.appbar_layout
            // appbar_layout is an included layout, so its views are bound separately through
            // AppBarBinding.bind on the found container.
            val appBarView = ViewBindings.findChildViewById(view, R.id.appbar_layout) as View? ?: return@run
            val appBar = AppBarBinding.bind(appBarView)
            missingId = R.id.button_more_on_google_play
            if ((ViewBindings.findChildViewById(view, R.id.button_more_on_google_play) as MaterialButton?) == null) return@run
            // Optional view: missingId is not updated and there is no return@run, so a null is
            // passed straight into the binding.
            val centerDivider = ViewBindings.findChildViewById(view, R.id.center_divider) as View?
            missingId = R.id.contact_button
            val contactButton = ViewBindings.findChildViewById(view, R.id.contact_button) as ImageButton? ?: return@run
            missingId = R.id.contact_label
            if ((ViewBindings.findChildViewById(view, R.id.contact_label) as TextView?) == null) return@run
            // The result is discarded, but the cast still runs, so a view with this id of another
            // type throws ClassCastException here.
            ViewBindings.findChildViewById(view, R.id.divider_actions) as MaterialDivider?
            ViewBindings.findChildViewById(view, R.id.divider_more_apps) as MaterialDivider?
            missingId = R.id.expanded_toolbar_title
            val expandedToolbarTitle = ViewBindings.findChildViewById(view, R.id.expanded_toolbar_title) as TextView? ?: return@run
            val followOnTwitterButton = ViewBindings.findChildViewById(view, R.id.follow_on_twitter_button) as MaterialButton?
            missingId = R.id.follow_us_button
            val followUsButton = ViewBindings.findChildViewById(view, R.id.follow_us_button) as ImageButton? ?: return@run
            missingId = R.id.follow_us_label
            if ((ViewBindings.findChildViewById(view, R.id.follow_us_label) as TextView?) == null) return@run
            ViewBindings.findChildViewById(view, R.id.guideline_center) as Guideline?
            missingId = R.id.guideline_end
            if ((ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline?) == null) return@run
            missingId = R.id.guideline_start
            if ((ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline?) == null) return@run
            missingId = R.id.info_developed_by
            if ((ViewBindings.findChildViewById(view, R.id.info_developed_by) as TextView?) == null) return@run
            missingId = R.id.menu_item_credits
            val menuItemCredits = ViewBindings.findChildViewById(view, R.id.menu_item_credits) as LinearLayout? ?: return@run
            missingId = R.id.menu_item_licenses
            val menuItemLicenses = ViewBindings.findChildViewById(view, R.id.menu_item_licenses) as LinearLayout? ?: return@run
            ViewBindings.findChildViewById(view, R.id.menu_item_more_apps) as LinearLayout?
            missingId = R.id.menu_item_privacy_policy
            val menuItemPrivacyPolicy =
                ViewBindings.findChildViewById(view, R.id.menu_item_privacy_policy) as LinearLayout? ?: return@run
            missingId = R.id.more_apps_container
            if ((ViewBindings.findChildViewById(view, R.id.more_apps_container) as LinearLayout?) == null) return@run
            missingId = R.id.nested_scroll_view
            val nestedScrollView = ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView? ?: return@run
            missingId = R.id.page_icon
            if ((ViewBindings.findChildViewById(view, R.id.page_icon) as ImageView?) == null) return@run
            missingId = R.id.rate_app_button
            val rateAppButton = ViewBindings.findChildViewById(view, R.id.rate_app_button) as ImageButton? ?: return@run
            missingId = R.id.rate_label
            if ((ViewBindings.findChildViewById(view, R.id.rate_label) as TextView?) == null) return@run
            missingId = R.id.share_app_button
            val shareAppButton = ViewBindings.findChildViewById(view, R.id.share_app_button) as ImageButton? ?: return@run
            missingId = R.id.share_label
            if ((ViewBindings.findChildViewById(view, R.id.share_label) as TextView?) == null) return@run
            missingId = R.id.store_listing_codora_button
            val storeListingCodoraButton =
                ViewBindings.findChildViewById(view, R.id.store_listing_codora_button) as MaterialButton? ?: return@run
            missingId = R.id.store_listing_crypto_button
            val storeListingCryptoButton =
                ViewBindings.findChildViewById(view, R.id.store_listing_crypto_button) as MaterialButton? ?: return@run
            missingId = R.id.store_listing_finny_button
            val storeListingFinnyButton =
                ViewBindings.findChildViewById(view, R.id.store_listing_finny_button) as MaterialButton? ?: return@run
            missingId = R.id.store_listing_gas_storage_button
            val storeListingGasStorageButton =
                ViewBindings.findChildViewById(view, R.id.store_listing_gas_storage_button) as MaterialButton? ?: return@run
            missingId = R.id.textView
            if ((ViewBindings.findChildViewById(view, R.id.textView) as TextView?) == null) return@run
            missingId = R.id.version_name
            val versionName = ViewBindings.findChildViewById(view, R.id.version_name) as TextView? ?: return@run
            missingId = R.id.view_root
            if ((ViewBindings.findChildViewById(view, R.id.view_root) as ConstraintLayout?) == null) return@run
            // The inflated root itself must be a CoordinatorLayout or this cast throws; view_root,
            // checked above, is a separate ConstraintLayout child.
            val root = view as CoordinatorLayout
            // Arguments are positional and must match the order of AppInfoBinding's constructor
            // parameters. Views that were only checked for presence are not passed.
            binding = AppInfoBinding(
                root, appBar, centerDivider, contactButton, expandedToolbarTitle, followOnTwitterButton,
                followUsButton, menuItemCredits, menuItemLicenses, menuItemPrivacyPolicy,
                nestedScrollView, rateAppButton, shareAppButton, storeListingCodoraButton,
                storeListingCryptoButton, storeListingFinnyButton, storeListingGasStorageButton, versionName
            )
            return root
        }
        // getResourceName returns the full package:type/entry form of the id, giving a readable
        // name in the message.
        val resourceName = view.resources.getResourceName(missingId)
        // Any missing required view fails fragment creation immediately, instead of surfacing
        // later as a lateinit access error in onViewCreated.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onResume() {
        super.onResume()
        // Clears the transitions every time the screen resumes, so leaving or returning shows no
        // transition unless setTransitionsEnabled(true) is called after this point.
        setTransitionsEnabled(false)
    }

    /**
     * With true, reenter runs backward (forward false) and exit runs forward along X; with false,
     * both are set to null, so no transition plays for them.
     */
    fun setTransitionsEnabled(enabled: Boolean) {
        if (enabled) {
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        } else {
            reenterTransition = null
            exitTransition = null
        }
    }
    /**
     * Every binding access here assumes onCreateView has already stored the binding, which the
     * fragment lifecycle guarantees by calling it first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.appbarLayout.title as TextView).setText(R.string.title_about)
        (binding.appbarLayout.toolbar as Toolbar).setNavigationOnClickListener(FragmentClickListener(this, 0))
        // Insets for the scrolling content are handled by ScreenInsetsListener with argument 18.
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.nestedScrollView, ScreenInsetsListener(this, 18))
        binding.nestedScrollView.setOnScrollChangeListener(ScrollChangeListener(this, 7))
        // The index passed to FragmentClickListener selects the action it performs
        binding.followOnTwitterButton?.setOnClickListener(FragmentClickListener(this, 11))
        // Across this method, FragmentClickListener receives each index from 0 to 12 exactly once:
        // 0 for toolbar navigation and 1 to 12 for the buttons and menu items.
        binding.followUsButton.setOnClickListener(FragmentClickListener(this, 12))
        binding.shareAppButton.setOnClickListener(FragmentClickListener(this, 1))
        binding.rateAppButton.setOnClickListener(FragmentClickListener(this, 2))
        binding.contactButton.setOnClickListener(FragmentClickListener(this, 3))
        binding.storeListingFinnyButton.setOnClickListener(FragmentClickListener(this, 4))
        binding.storeListingCodoraButton.setOnClickListener(FragmentClickListener(this, 5))
        binding.storeListingGasStorageButton.setOnClickListener(FragmentClickListener(this, 6))
        binding.storeListingCryptoButton.setOnClickListener(FragmentClickListener(this, 7))
        binding.menuItemLicenses.setOnClickListener(FragmentClickListener(this, 8))
        binding.menuItemPrivacyPolicy.setOnClickListener(FragmentClickListener(this, 9))
        binding.menuItemCredits.setOnClickListener(FragmentClickListener(this, 10))
        // The literal "3.9" is substituted into the format arguments of R.string.ph_version, so
        // the version shown comes from this string and not from package info.
        val versionName = getString(R.string.ph_version, "3.9")
        binding.versionName.text = versionName
    }

    companion object {
        @JvmStatic
        fun logAppDetailsAction(action: String) {
            // The action is appended to a fixed prefix; for example, action "share" logs the event
            // "action_app_details_share".
            ViewModelBuilder.logEvent(Analytics.instance(), "action_app_details_$action")
        }
    }
}
