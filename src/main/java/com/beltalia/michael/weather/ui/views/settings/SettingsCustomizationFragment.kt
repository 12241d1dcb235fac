/*
 * Builds the customization settings screen. It is a detail page whose toolbar and subview both
 * show the customization title, whose body is a separate preferences fragment, and which carries a
 * premium chip and an upgrade button. onCreate fetches the activity-scoped PremiumViewModel and
 * sets the slide transitions, and onCreateView inflates the binding. onViewCreated then wires the
 * titles, back navigation, the inset and scroll listeners, the upgrade click, the preference
 * content and the chip. The chip follows premiumState, so it shows while the user is not premium
 * and hides once premium is reported.
 */
package com.beltalia.michael.weather.ui.views.settings

import unnamed.ViewModelBuilder
import unnamed.getThemedConfiguration
import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.ThemeColorResolver
import unnamed.getColor
import unnamed.SettingsDetailBinding
import unnamed.PremiumViewModel
import unnamed.SettingsScrollListener
import unnamed.InsetsListener
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.beltalia.michael.weather.R
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.CustomizationClickListener
import unnamed.CustomizationSettingsFragment as CustomizationPreferencesFragment

class SettingsCustomizationFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, and onViewCreated relies on it already being set.
     */
    lateinit var binding: SettingsDetailBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and a
     * premium change made elsewhere reaches this screen's observer.
     */
    lateinit var premiumViewModel: PremiumViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the PremiumViewModel shared across the activity
        premiumViewModel = ViewModelProvider(
            requireActivity()
        )[PremiumViewModel::class]

        val transition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // Only the forward enter slide is lengthened to 1000L. The backward return slide keeps its
        // default duration.
        transition.duration = 1000L
        enterTransition = transition
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolve the theme colors
        val context = requireContext()
        ThemeColorResolver.getColor(context, 2)
        val backgroundColor = ThemeColorResolver.getColor(context, 3)
        ThemeColorResolver.getColor(context, 4)
        ThemeColorResolver.getColor(context, 5)
        val uiMode = ViewModelBuilder.getThemedConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

        // Apply the theme color to the content container background
        val contentContainer = binding.contentContainer as LinearLayout
        // valueOf yields a single-color list, so the container gets the same resolved tint in
        // every view state.
        contentContainer.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // Set the title in the subview
        val subtitle = binding.title as TextView
        // The cast throws ClassCastException if the bound view is not a TextView. The same holds
        // for the other casts below.
        subtitle.setText(R.string.pref_cat_customization)

        // Set the title in the toolbar
        val toolbar = binding.appBar.expandedToolbarTitle as TextView
        toolbar.setText(R.string.pref_cat_customization)

        // Toolbar navigation listener
        val toolbar2 = binding.appBar.toolbar as Toolbar
        // Back goes through the activity's OnBackPressedDispatcher, so any registered back
        // callbacks run before the default back handling.
        toolbar2.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Edge-to-Edge setup
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.scrollView, InsetsListener(27))

        // Scroll listener
        binding.scrollView.setOnScrollChangeListener(SettingsScrollListener(this, 14))

        // Set up click listener for the "Upgrade now" button
        binding.upgradeButton.setOnClickListener(CustomizationClickListener(this, 1))

        // Replace the content of the preference_fragment with CustomizationPreferencesFragment
        val fragmentManager = requireActivity().supportFragmentManager
        // commit() is asynchronous, so the preferences fragment is placed into
        // R.id.preference_fragment after this method returns. Each newly created view of this
        // screen replaces whatever fragment that container held.
        fragmentManager.beginTransaction()
            .replace(R.id.preference_fragment, CustomizationPreferencesFragment(), null)
            .commit()

        // Shown by default, so the chip stays visible until premiumState first reports true.
        binding.premiumChip.visibility = View.VISIBLE

        // Observe changes in premium state
        premiumViewModel.premiumState.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                // Observing with viewLifecycleOwner ties updates to this view's lifetime, so a
                // recreated view registers a fresh observer and a destroyed one stops receiving
                // values.
                binding.premiumChip.visibility = View.GONE
            } else {
                binding.premiumChip.visibility = View.VISIBLE
            }
        }
    }


}
