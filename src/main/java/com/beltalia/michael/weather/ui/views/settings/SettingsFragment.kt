/*
 * Shows the top-level settings screen as a list of cards that each open a settings section, plus
 * an upgrade card that hides once the user is premium. onCreate fetches the activity-scoped
 * PremiumViewModel and sets forward and backward slide transitions, and onCreateView inflates the
 * card layout. onViewCreated sets the title, back navigation, the inset and scroll listeners, the
 * card clicks and the premium observer.
 */
package com.beltalia.michael.weather.ui.views.settings

import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.InsetsListener
import unnamed.PremiumViewModel
import unnamed.SettingsScrollListener
import unnamed.SettingsCardsBinding
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.SettingsCardClickListener
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltalia.michael.weather.R

class SettingsFragment : Fragment() {
    lateinit var binding: SettingsCardsBinding
    lateinit var premiumViewModel: PremiumViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the PremiumViewModel shared across the activity

        premiumViewModel = ViewModelProvider(
            requireActivity()
        )[PremiumViewModel::class]
        // Set the enter/exit transitions
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // Reenter runs backward when a later screen is popped, and exit runs forward when one is
        // opened. This matches the forward enter and backward return used by the detail screens.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SettingsCardsBinding.inflate(inflater, container, false)

        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set the title in the app bar
        val title = binding.appBar.expandedToolbarTitle as TextView
        title.setText(R.string.title_settings)

        val toolbar = binding.appBar.toolbar as Toolbar
        // Routes through the activity's back dispatcher, so registered back callbacks take
        // precedence over default back handling.
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Edge-to-Edge setup
        ViewCompatHelper.setOnApplyWindowInsetsListener(
            binding.scrollView,
            InsetsListener(28)
        )

        binding.scrollView.setOnScrollChangeListener(SettingsScrollListener(this, 15))

        // Click listeners for each settings card
        binding.cardCustomization.setOnClickListener(SettingsCardClickListener(this, 5))
        // All six cards share SettingsCardClickListener. Each gets this fragment and a distinct
        // integer from 1 to 6, and that integer is the only argument that differs between cards.
        binding.cardGeneral.setOnClickListener(SettingsCardClickListener(this, 1))

        binding.cardNotifications.setOnClickListener(SettingsCardClickListener(this, 2))

        binding.cardUnits.setOnClickListener(SettingsCardClickListener(this, 3))

        binding.cardUpgrade.setOnClickListener(SettingsCardClickListener(this, 6))

        binding.cardWeatherProvider.setOnClickListener(SettingsCardClickListener(this, 4))

        // Observe changes in premium state
        premiumViewModel.premiumState.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                // The upgrade card keeps its layout visibility until premiumState emits. After
                // that it is hidden for premium users and shown otherwise, and updates stop once
                // the view is destroyed.
                binding.cardUpgrade.visibility = View.GONE
            } else {
                binding.cardUpgrade.visibility = View.VISIBLE
            }
        }
    }
}
