/*
 * Shows a premium upsell screen whose feature cards are tinted from theme-resolved colors, and
 * either forwards the user to premium options or closes itself. Both view models are taken from
 * the activity scope in onCreate, so their state is shared with other screens of that activity.
 * onViewCreated then wires the two buttons and two observers. Either observer pops the back stack:
 * one when the premium state becomes effective, the other when a PREMIUM tier event reports a
 * purchase. Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
 * even if the fragment survives.
 */
package com.beltalia.michael.weather.ui.views.premium

import unnamed.Analytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import unnamed.PremiumTier
import unnamed.DbUtil
import com.beltalia.michael.weather.R
import unnamed.PremiumReminderBinding
import unnamed.InsetsListener
import unnamed.ThemeColorResolver
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.ViewModelBuilder
import unnamed.BillingViewModel
import unnamed.PremiumViewModel
import unnamed.getColor
import unnamed.getTierState
import unnamed.isEffectivePremium
import unnamed.logEvent

class PremiumReminderFragment : Fragment() {

    private var reminderShown = false
    private lateinit var binding: PremiumReminderBinding
    private lateinit var premiumViewModel: PremiumViewModel
    private lateinit var billingViewModel: BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity scope returns the same instances to every fragment of that activity; they must
        // be set here because onViewCreated reads them.
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        billingViewModel = ViewModelProvider(requireActivity())[BillingViewModel::class.java]

        // Entry slides along the X axis, while leaving for another screen and coming back use
        // opposite Z-axis directions.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)

        // Analytics
        ViewModelBuilder.logEvent(Analytics.getInstance(), "show_premium_reminder")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val v = inflater.inflate(R.layout.fragment_premium_reminder, container, false)
        // The lateinit binding only exists from here on, so touching it earlier throws.
        this.binding = PremiumReminderBinding.bind(v)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val featureCardColor = ThemeColorResolver.getColor(context, 2)
        val moreFeatureCardColor = ThemeColorResolver.getColor(context, 3)
        ThemeColorResolver.getColor(context, 4)
        ThemeColorResolver.getColor(context, 5)
        val backgroundColor = ThemeColorResolver.getColor(context, 6)
        DbUtil.getColor(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode
        // A single color is wrapped as a one-state list because backgroundTintList takes a
        // ColorStateList.
        val colorStateListBackground = ColorStateList.valueOf(backgroundColor)
        binding.run {
            root.backgroundTintList = colorStateListBackground
            manyMoreFeatures.backgroundTintList =
                ColorStateList.valueOf(moreFeatureCardColor)
            // One tint list is shared by the six standard feature cards, while the "many more"
            // card gets its own color.
            val featureCardTint = ColorStateList.valueOf(featureCardColor)
            featureNoAds.backgroundTintList = featureCardTint
            featureWeatherProviders.backgroundTintList = featureCardTint
            featureWidgets.backgroundTintList = featureCardTint
            featureNotifications.backgroundTintList = featureCardTint
            featureCustomization.backgroundTintList = featureCardTint
            featureRadar.backgroundTintList = featureCardTint
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, InsetsListener(22))

        binding.buttonUpgrade.setOnClickListener {
            // Navigating pushes the options screen on top of this one, so backing out of options
            // returns here.
            reminderShown = true
            // show premium options fragment
            findNavController().navigate(R.id.premium_options_fragment)
        }
        binding.buttonNoThanks.setOnClickListener {
            reminderShown = true
            // Declining simply returns to whichever screen opened the reminder.
            findNavController().popBackStack()
        }

        // Track premium state changes
        premiumViewModel.premiumState.observe(viewLifecycleOwner) { state ->
            // Auto-navigate away when user becomes premium
            if (state.isEffectivePremium) {
                // This closes the reminder without any user action once premium takes effect.
                findNavController().popBackStack()
            }
        }

        // Observe PREMIUM tier state change (dismissal on purchase)
        billingViewModel.getTierState(PremiumTier.PREMIUM).observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            // Events already marked handled are skipped, so a delivery that was consumed earlier
            // does not close the screen again.
            event.getContentIfNotHandled()?.let { tierState ->
                if (tierState.hasState) {
                    // Only a tier state that has a value and is marked purchased closes the
                    // screen; any other state leaves it open.
                    if (tierState.isPurchased) findNavController().popBackStack()
                }
            }
        }
    }
}
