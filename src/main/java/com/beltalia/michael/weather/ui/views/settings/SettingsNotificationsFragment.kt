/*
 * Builds the notifications settings screen, a detail page titled with the notifications category
 * whose body is a separate preferences fragment. onCreate requests the activity-scoped
 * PremiumViewModel and sets the slide transitions, and onCreateView inflates the shared detail
 * layout. onViewCreated sets both titles, back navigation and the inset and scroll listeners, then
 * places the notifications preferences into the preference_fragment container.
 */
package com.beltalia.michael.weather.ui.views.settings

import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.SettingsDetailBinding
import unnamed.PremiumViewModel
import unnamed.SettingsScrollListener
import unnamed.InsetsListener as NotificationsInsetsListener
import unnamed.NotificationSettingsFragment as NotificationsPreferencesFragment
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

class SettingsNotificationsFragment : Fragment() {

    /**
     * Set in onCreateView before onViewCreated reads it. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetching from the activity's provider creates the shared PremiumViewModel if it does not
        // exist yet, or returns the existing instance.
        val premiumViewModel: PremiumViewModel = ViewModelProvider(
            requireActivity()
        )[PremiumViewModel::class]

        val transition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // Only the forward enter slide gets the 1000L duration; the backward return slide uses the
        // default.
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
        subtitle.setText(R.string.pref_cat_notifications)

        // Set the title in the toolbar
        val toolbar = binding.appBar.expandedToolbarTitle as TextView
        toolbar.setText(R.string.pref_cat_notifications)

        // Toolbar navigation listener
        val toolbar2 = binding.appBar.toolbar as Toolbar
        // Back goes through the activity's dispatcher, so registered back callbacks run before
        // default handling.
        toolbar2.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Edge-to-Edge setup
        val insetsListener = NotificationsInsetsListener(0)
        ViewCompatHelper.setOnApplyWindowInsetsListener(binding.scrollView, insetsListener)

        // Scroll listener
        val scrollListener = SettingsScrollListener(this, 17)
        // The scroll listener is built with this fragment, so it holds a reference to the screen
        // whose scroll view it watches.
        binding.scrollView.setOnScrollChangeListener(scrollListener)


        // Replace the content of the preference_fragment with NotificationsPreferencesFragment
        val fragmentManager = requireActivity().supportFragmentManager
        // commit() is asynchronous, so the notifications preferences appear in
        // R.id.preference_fragment after this method returns, replacing any fragment already held
        // there.
        fragmentManager.beginTransaction()
            .replace(R.id.preference_fragment, NotificationsPreferencesFragment(), null)
            .commit()
    }
}
