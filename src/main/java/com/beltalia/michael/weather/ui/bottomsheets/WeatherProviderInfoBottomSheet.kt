/*
 * Shows a fully expanded bottom sheet that explains the weather provider named in the fragment
 * arguments. onCreate turns the "provider" argument into a WeatherProvider constant. onCreateView
 * inflates the layout and collects its required children into a ProviderInfoBinding. onViewCreated
 * then fills that binding with the provider's header, description, advantage lines and chip
 * visibility. Because the provider and binding are lateinit fields set in the earlier callbacks,
 * the fragment lifecycle order is what makes them ready when onViewCreated reads them; it also
 * sets providerKey and wires the apply button.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.Analytics
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.ProviderInfoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.beltalia.michael.weather.R
import unnamed.SettingsClickListener
import unnamed.ClockPreferences
import unnamed.ThemeColorResolver
import unnamed.getAttributeColor
import unnamed.ViewModelBuilder
import unnamed.logEvent
import unnamed.resolveConfiguration
import unnamed.PremiumViewModel
import unnamed.WeatherProvider

/**
 * Bottom sheet describing one weather provider: header, description, advantage lines and indicator
 * chips. The apply button's click goes to a SettingsClickListener bound to this sheet.
 */
class WeatherProviderInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate from the arguments and read by the when in onViewCreated to choose
     * every text and chip shown.
     */
    lateinit var provider: WeatherProvider
    lateinit var viewModel: PremiumViewModel
    lateinit var binding: ProviderInfoBinding
    lateinit var widgetHelper: ClockPreferences
    /**
     * Stays null until a when branch in onViewCreated runs, then holds "OPEN_WEATHER_MAP",
     * "WEATHER_KIT" or "OPEN_METEO"; the second does not match its enum constant's name, so it
     * cannot be fed back to WeatherProvider.valueOf.
     */
    var providerKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this sheet gets the same PremiumViewModel instance as other
        // fragments of that activity instead of its own.
        viewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        widgetHelper = ClockPreferences(requireContext())
        if (arguments != null) {
            // The two-argument getString returns "OPEN_WEATHER_MAP" when the bundle has no
            // ARGUMENT_PROVIDER entry, so a bundle without that key still yields a provider.
            val providerStorageName = requireArguments().getString(
                ARGUMENT_PROVIDER,
                "OPEN_WEATHER_MAP"
            )
            // valueOf needs an exact constant name, for example "OPEN_METEO"; any other spelling,
            // including a different case, throws IllegalArgumentException.
            provider = WeatherProvider.valueOf(providerStorageName)
        }
        // Logged on each onCreate, so a fragment recreated after a configuration change records
        // the event again.
        ViewModelBuilder.logEvent(Analytics.getInstance(), "view_weather_provider_confirmation")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view: View = inflater.inflate(
            R.layout.bottom_sheet_weather_provider_info,
            container, false
        )

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        requireChild<TextView>(R.id.additional_note)
        val liAdvantage1 = requireChild<TextView>(R.id.advantage_1)
        val liAdvantage2 = requireChild<TextView>(R.id.advantage_2)
        val liAdvantage3 = requireChild<TextView>(R.id.advantage_3)
        val liAdvantage4 = requireChild<TextView>(R.id.advantage_4)
        val buttonApply = requireChild<MaterialButton>(R.id.apply_button)
        val bottomSheetHeader = requireChild<TextView>(R.id.bottom_sheet_header)
        val llDefaultProviderNote = requireChild<LinearLayout>(R.id.constraints_note_container)
        val chipDefaultProvider = requireChild<Chip>(R.id.default_indicator)
        val providerDescription = requireChild<TextView>(R.id.description)
        val description_title = requireChild<TextView>(R.id.description_title)
        val scrollView = requireChild<NestedScrollView>(R.id.nested_scroll_view)
        val chipDevelopedByApple = requireChild<Chip>(R.id.premium_indicator)
        val chipLightProvider = requireChild<Chip>(R.id.premium_light_indicator)

        // The cast throws ClassCastException if the layout root is not a LinearLayout. Several
        // arguments share a type (four TextViews, three Chips), so a swapped order would still
        // compile but bind the wrong views.
        binding = ProviderInfoBinding(
            view as LinearLayout,
            liAdvantage1,
            liAdvantage2,
            liAdvantage3,
            liAdvantage4,
            buttonApply,
            bottomSheetHeader,
            llDefaultProviderNote,
            chipDefaultProvider,
            providerDescription,
            chipDevelopedByApple,
            chipLightProvider
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Forces the expanded state once the dialog is shown, so the sheet opens at full height
        // instead of its collapsed peek height; dialog is nullable, hence the safe call.
        dialog?.setOnShowListener(DialogInterface.OnShowListener { d ->
            if (d is BottomSheetDialog) {
                val bottomSheet = d
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })
        val context = requireContext()

        val primaryColor = ThemeColorResolver.getAttributeColor(context, 2)
        val secondaryContainerColor = ThemeColorResolver.getAttributeColor(context, 3)
        val primaryContainerColor = ThemeColorResolver.getAttributeColor(context, 4)
        val onPrimaryContainerColor=
            ThemeColorResolver.getAttributeColor(context, 5)
        val uiMode = ViewModelBuilder.resolveConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

        // A single-colour ColorStateList applies the same tint in every view state.
        val colorStateList = ColorStateList.valueOf(secondaryContainerColor)

        // constraintsNoteContainer is the LinearLayout looked up as llDefaultProviderNote and
        // passed to the binding.
        binding.constraintsNoteContainer.backgroundTintList = colorStateList

        // Daten basierend auf dem Anbieter setzen
        when (provider) {
            // This branch fills all four advantage lines, makes the fourth visible, and shows only
            // the premium chip.
            WeatherProvider.OPEN_WEATHER_MAP -> {
                val provider = getString(R.string.weather_provider_open_weather_map_display_name)
                binding.bottomSheetHeader.text = provider
                val constraints = getString(R.string.weather_provider_open_weather_map_constraints)
                binding.description.text = constraints
                val advantage1 =
                    getString(R.string.weather_provider_open_weather_map_advantage_1)
                binding.advantage1.text = advantage1
                val advantage2 = getString(R.string.weather_provider_open_weather_map_advantage_2)
                binding.advantage2.text = advantage2
                val advantage3 =
                    getString(R.string.weather_provider_open_weather_map_advantage_3)
                binding.advantage3.text = advantage3
                val advantage4 =
                    getString(R.string.weather_provider_open_weather_map_advantage_4)
                binding.advantage4.text = advantage4
                binding.advantage4.visibility = View.VISIBLE
                binding.defaultIndicator.visibility=View.GONE
                binding.lightProvider.visibility = View.GONE
                binding.premiumIndicator.visibility = View.VISIBLE
                providerKey = "OPEN_WEATHER_MAP"
            }
            // Only three advantage lines are set here; advantage4 and defaultIndicator are not
            // touched, so they keep whatever visibility the layout declares. Of the chips, only
            // lightProvider is shown.
            WeatherProvider.APPLE_WEATHER_KIT -> {
                val provider = getString(R.string.weather_provider_apple_weather_display_name)
                binding.bottomSheetHeader.text = provider
                val constraints = getString(R.string.weather_provider_apple_weather_constraints)
                binding.description.text = constraints
                val advantage1 = getString(R.string.weather_provider_apple_weather_advantage_1)
                binding.advantage1.text = advantage1
                val advantage2 = getString(R.string.weather_provider_apple_weather_advantage_2)
                binding.advantage2.text = advantage2
                val advantage3 = getString(R.string.weather_provider_apple_weather_advantage_3)
                binding.advantage3.text=advantage3


                binding.advantage3.visibility=View.VISIBLE
                binding.lightProvider.visibility=View.VISIBLE
                binding.premiumIndicator.visibility=View.GONE
                providerKey = "WEATHER_KIT"
            }
            // This branch shows only the default chip and fills three advantage lines.
            // advantage4's visibility keeps the layout's value.
            WeatherProvider.OPEN_METEO -> {
                val provider = getString(R.string.weather_provider_open_meteo_display_name)
                binding.bottomSheetHeader.text = provider
                val constraints = getString(R.string.weather_provider_open_meteo_constraints)
                binding.description.text = constraints
                val advantage1 = getString(R.string.weather_provider_apple_weather_advantage_1)
                binding.advantage1.text=advantage1
                val advantage2 =
                    getString(R.string.weather_provider_open_meteo_advantage_1)
                binding.advantage2.text = advantage2
                val advantage3 = getString(R.string.weather_provider_apple_weather_advantage_2)
                binding.advantage3.text=advantage3


                binding.defaultIndicator.visibility=View.VISIBLE
                binding.premiumIndicator.visibility=View.GONE
                binding.lightProvider.visibility=View.GONE
                providerKey = "OPEN_METEO"
            }
        }

        // Klick-Listener für den Button
        val showAllProviders = SettingsClickListener(this, 3)
        // The listener receives this sheet itself; providerKey has already been assigned by the
        // when above before any click can reach it.
        binding.applyButton.setOnClickListener(showAllProviders)
    }

    companion object {
        /**
         * The value stored under this key must be a WeatherProvider constant name, because
         * onCreate passes it to valueOf.
         */
        const val ARGUMENT_PROVIDER = "provider"
    }
}
