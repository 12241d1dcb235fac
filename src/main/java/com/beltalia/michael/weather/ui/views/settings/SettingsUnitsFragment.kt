/*
 * Shows the units settings screen inside a shared detail layout. onCreate looks up the
 * activity-scoped PremiumViewModel and sets horizontal shared-axis transitions. onCreateView
 * inflates the binding. onViewCreated then titles the header and app bar, hooks up the toolbar
 * navigation, insets and scroll listeners, and places a UnitsPreferenceFragment in the
 * preference_fragment container through the activity's fragment manager. The binding is filled in
 * onCreateView, so onViewCreated relies on Android calling the two in that order.
 */
package com.beltalia.michael.weather.ui.views.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import unnamed.SettingsAppBar
import com.beltalia.michael.weather.R
import unnamed.ViewModelBuilder
import unnamed.createViewModelLookup
import unnamed.defaultCreationExtras
import unnamed.SettingsDetailBinding
import unnamed.SettingsClickListener
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.PremiumViewModel
import unnamed.SettingsScrollListener
import unnamed.UnitsPreferencesFragment as UnitsPreferenceFragment
import unnamed.InsetsListener as WindowInsetsListener
import androidx.core.view.ViewCompat as ViewCompatHelper

class SettingsUnitsFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsDetailBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Create the activity-scoped view model
        val activity = requireActivity()
        // Taking the store and factory from the activity rather than this fragment scopes the view
        // model to the activity, so it is shared with other fragments there and outlives this one.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        val creationExtras = ViewModelBuilder.defaultCreationExtras(
            activity, viewModelStore, "store", defaultViewModelProviderFactory, "factory"
        )
        val viewModelLookup = ViewModelBuilder.createViewModelLookup(
            creationExtras, "defaultCreationExtras", viewModelStore, defaultViewModelProviderFactory, creationExtras
        )
        val reference = PremiumViewModel::class
        // qualifiedName is null only for local or anonymous classes, and the lookup key below
        // cannot be built without it.
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = viewModelLookup.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", reference
        ) as PremiumViewModel
        
        // Entering slides forward along X over 1000 ms; returning slides backward with the
        // transition's default duration.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 1000L }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SettingsDetailBinding.inflate(inflater, container)
        // The cast fails with ClassCastException if the layout root is not a CoordinatorLayout.
        return binding.root as CoordinatorLayout
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            (title as TextView).setText(R.string.pref_cat_units)
            ((appBar as SettingsAppBar).title as TextView).setText(R.string.pref_cat_units)
            
            ((appBar as SettingsAppBar).toolbar as Toolbar).setNavigationOnClickListener(
                SettingsClickListener(this@SettingsUnitsFragment, 15)
            )
            
            // Apply window insets
            ViewCompatHelper.setOnApplyWindowInsetsListener(nestedScroll as NestedScrollView, WindowInsetsListener(1))
            
            // Setup scroll listener
            (nestedScroll as NestedScrollView).setOnScrollChangeListener(
                SettingsScrollListener(this@SettingsUnitsFragment, 18)
            )
        }

        val supportFragmentManager = requireActivity().supportFragmentManager
        // replace removes any fragment already in preference_fragment before adding a new
        // UnitsPreferenceFragment; commit only schedules the change, so it takes effect after this
        // method returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.preference_fragment, UnitsPreferenceFragment(), null)
            .commit()
    }
}
