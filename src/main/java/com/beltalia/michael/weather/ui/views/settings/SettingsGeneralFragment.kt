/*
 * Builds the general settings screen, a detail page titled with the general category whose body is
 * a separate preferences fragment placed into the preference_fragment container. onCreate requests
 * the activity-scoped PremiumViewModel and sets the slide transitions, and onCreateView inflates
 * the shared detail layout. onViewCreated sets both titles, back navigation and the inset and
 * scroll listeners, then commits the preferences fragment.
 */
package com.beltalia.michael.weather.ui.views.settings

import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.InsetsListener
import unnamed.SettingsDetailBinding
import unnamed.PremiumViewModel
import unnamed.SettingsScrollListener
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltalia.michael.weather.R
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.SettingsFragment as GeneralPreferencesFragment

class SettingsGeneralFragment : Fragment() {
    lateinit var binding: SettingsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider creates the activity-scoped instance if none exists yet; otherwise it
        // returns the one the activity's other fragments already share.
        val premiumViewModel: PremiumViewModel = ViewModelProvider(
            requireActivity()
        )[PremiumViewModel::class]

        val transition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // Lengthens only the forward enter slide; the backward return slide keeps its default
        // duration.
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
        // Set the title in the subview
        val subtitle = binding.title as TextView
        subtitle.setText(R.string.pref_cat_general)

        // Set the title in the toolbar
        val toolbar = binding.appBar.expandedToolbarTitle as TextView
        // The collapsing toolbar title and the subview title show the same category string.
        toolbar.setText(R.string.pref_cat_general)

        // Toolbar navigation listener
        (binding.appBar.toolbar as Toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Edge-to-Edge setup
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.scrollView, InsetsListener(29))

        // Scroll listener
        binding.scrollView.setOnScrollChangeListener(SettingsScrollListener(this, 16))


        // Replace the content of the preference_fragment with GeneralPreferencesFragment
        val fragmentManager = requireActivity().supportFragmentManager
        // commit() is asynchronous, so the general preferences fragment lands in
        // R.id.preference_fragment after this method returns, replacing any fragment already held
        // there.
        fragmentManager.beginTransaction()
            .replace(R.id.preference_fragment, GeneralPreferencesFragment(), null)
            .commit()

    }

}
