/*
 * Lets the user pick a weather provider from three cards and opens an info sheet for a provider.
 * onCreate looks up the activity-scoped PremiumViewModel, builds ClockPreferences, sets
 * shared-axis transitions and logs a screen-view event. onViewCreated tints the note, wires the
 * toolbar, insets, scroll and card click listeners, then observes the stored selection. Within
 * this file a card's checked state is set only by that observer, which compares the emitted
 * WeatherProvider with each card's constant, so at most one card is checked per emission. The
 * observer is tied to viewLifecycleOwner and stops when the view is destroyed.
 */
package com.beltalia.michael.weather.ui.views.settings

import unnamed.Analytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import unnamed.SettingsAppBar
import com.google.android.material.card.MaterialCardView
import com.beltalia.michael.weather.R
import unnamed.ViewModelBuilder
import unnamed.createViewModelLookup
import unnamed.defaultCreationExtras
import unnamed.logEvent
import unnamed.resolveColor
import unnamed.resolveConfiguration
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import unnamed.PremiumViewModel
import unnamed.WeatherProvider
import unnamed.SettingsNavigation
import unnamed.SettingsScrollListener
import unnamed.ProviderClickListener
import unnamed.InsetsListener as WindowInsetsListener
import unnamed.ProviderSelectionBinding
import unnamed.ThemeColorResolver
import unnamed.ClockPreferences
import androidx.core.view.ViewCompat as ViewCompatHelper

class WeatherProviderSelectionFragment : Fragment() {

    lateinit var binding: ProviderSelectionBinding
    /**
     * Created in onCreate and read in onViewCreated, so it depends on onCreate running first.
     */
    lateinit var preferences: ClockPreferences

    /**
     * Shows information about the selected weather provider.
     */
    fun showProviderInfo(provider: WeatherProvider) {
        // The provider is passed as its enum constant name under the key provider, e.g. OPEN_METEO
        // for WeatherProvider.OPEN_METEO.
        val bundle = Bundle().apply {
            putString("provider", provider.name)
        }

        // findNavController searches up from this fragment for a NavHostFragment and throws
        // IllegalStateException when none is found.
        SettingsNavigation.navigate(
            FragmentNavigation.findNavController(this),
            R.id.action_global_weatherProviderInfoBottomSheet,
            bundle,
            12
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create the activity-scoped view model
        val activity = requireActivity()
        // The store and factory come from the activity, so the PremiumViewModel instance is shared
        // at activity scope rather than owned by this fragment.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        val creationExtras = ViewModelBuilder.defaultCreationExtras(
            activity, viewModelStore, "store", defaultViewModelProviderFactory, "factory"
        )
        val viewModelLookup = ViewModelBuilder.createViewModelLookup(
            creationExtras, "defaultCreationExtras", viewModelStore, defaultViewModelProviderFactory, creationExtras
        )
        val reference = PremiumViewModel::class
        // Local or anonymous classes have no qualified name, so the default-key string built below
        // could not be formed; that case throws.
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = viewModelLookup.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", reference
        ) as PremiumViewModel
        // Created fresh on each onCreate from the fragment's context.
        preferences = ClockPreferences(requireContext())

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 1000L
        }
        // Return plays the shared axis backward at its default duration, while enter runs forward
        // for 1000 ms; onCreate then logs the screen-view event, so a recreated fragment logs it
        // again.
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        // Track screen view
        ViewModelBuilder.logEvent(Analytics.getInstance(), "view_settings_weather_provider")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProviderSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        ThemeColorResolver.resolveColor(context, 2)
        // This resolved color becomes the background tint of additionalNote just below.
        val surfaceContainerColor = ThemeColorResolver.resolveColor(context, 3)
        ThemeColorResolver.resolveColor(context, 4)
        ThemeColorResolver.resolveColor(context, 5)

        val uiMode = ViewModelBuilder.resolveConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

        (binding.additionalNote as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(surfaceContainerColor)

        // Every listener receives this fragment and an integer that tells them apart: 0 for
        // toolbar navigation, then 1, 2 and 3 for openWeatherMapCard, appleCard and openMeteoCard
        // in that order.
        with(binding) {
            ((appBar as SettingsAppBar).toolbar as Toolbar).setNavigationOnClickListener(
                ProviderClickListener(this@WeatherProviderSelectionFragment, 0)
            )
            ((appBar as SettingsAppBar).title as TextView).setText(R.string.pref_cat_weather_provider)

            // Apply window insets
            ViewCompatHelper.setOnApplyWindowInsetsListener(nestedScroll as NestedScrollView, WindowInsetsListener(2))

            // Setup scroll listener
            (nestedScroll as NestedScrollView).setOnScrollChangeListener(
                SettingsScrollListener(this@WeatherProviderSelectionFragment, 19)
            )

            // Setup provider cards
            (openWeatherMapCard as MaterialCardView).setOnClickListener(
                ProviderClickListener(this@WeatherProviderSelectionFragment, 1)
            )

            (appleCard as MaterialCardView).setOnClickListener(
                ProviderClickListener(this@WeatherProviderSelectionFragment, 2)
            )

            (openMeteoCard as MaterialCardView).setOnClickListener(
                ProviderClickListener(this@WeatherProviderSelectionFragment, 3)
            )
        }

        // The stored provider's card is checked.
        preferences.getSelectedFlow().asLiveData().observe(viewLifecycleOwner) { selected ->
            (binding.openWeatherMapCard as MaterialCardView).isChecked = selected == WeatherProvider.OPEN_WEATHER_MAP
            (binding.appleCard as MaterialCardView).isChecked = selected == WeatherProvider.APPLE_WEATHER_KIT
            (binding.openMeteoCard as MaterialCardView).isChecked = selected == WeatherProvider.OPEN_METEO
        }
    }

}
