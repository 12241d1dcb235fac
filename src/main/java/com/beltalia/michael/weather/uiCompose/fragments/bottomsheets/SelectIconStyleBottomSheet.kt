package com.beltalia.michael.weather.uiCompose.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import unnamed.AnalyticsLogger
import unnamed.BottomSheetShowListener
import unnamed.IconStyle
import unnamed.PremiumViewModel
import unnamed.PreferencesRepository
import unnamed.SelectIconStyleBinding
import unnamed.q60

/**
 * Bottom sheet that lets the user pick an icon style from a set of cards. Each tap stores the
 * style at once, and the checked card follows the stored value.
 */
class SelectIconStyleBottomSheet : q60() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, which
     * applies to updateCardSelection too.
     */
    lateinit var binding: SelectIconStyleBinding

    lateinit var userPreferences: PreferencesRepository
    lateinit var viewModel: PremiumViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this sheet shares one PremiumViewModel instance with other
        // fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        userPreferences = PreferencesRepository(requireContext())
        // Logged in onCreate, so once per fragment instance, not again when only the view is
        // rebuilt.
        AnalyticsLogger.logEvent("view_icon_selection")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = SelectIconStyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dialog is null when the fragment is not shown as a dialog, and then no show listener is
        // set.
        dialog?.setOnShowListener(BottomSheetShowListener(this))

        // Only closes the sheet. Each card tap has already stored its style, so nothing is saved
        // here.
        binding.applyButton.setOnClickListener {
            dismiss()
        }

        binding.boldCard.setOnClickListener {
            // The card is checked right away. The stored-style observer later calls
            // updateCardSelection again with the value that was saved.
            viewModel.setIconStyle(IconStyle.BOLD, userPreferences)
            updateCardSelection(IconStyle.BOLD)
        }
        binding.cuteCard.setOnClickListener {
            viewModel.setIconStyle(IconStyle.CUTE, userPreferences)
            updateCardSelection(IconStyle.CUTE)
        }
        binding.flatBorderedCard.setOnClickListener {
            viewModel.setIconStyle(IconStyle.FLAT_BORDERED, userPreferences)
            updateCardSelection(IconStyle.FLAT_BORDERED)
        }
        binding.flatCard.setOnClickListener {
            viewModel.setIconStyle(IconStyle.FLAT, userPreferences)
            updateCardSelection(IconStyle.FLAT)
        }
        binding.flatVariantCard.setOnClickListener {
            viewModel.setIconStyle(IconStyle.FLAT_VARIANT, userPreferences)
            updateCardSelection(IconStyle.FLAT_VARIANT)
        }
        binding.outlinedCard.setOnClickListener {
            viewModel.setIconStyle(IconStyle.OUTLINED, userPreferences)
            updateCardSelection(IconStyle.OUTLINED)
        }
        binding.undergroundCard.setOnClickListener {
            viewModel.setIconStyle(IconStyle.UNDERGROUND, userPreferences)
            updateCardSelection(IconStyle.UNDERGROUND)
        }

        // Keeps the checked card in sync with the stored icon style
        userPreferences.iconStyle.asLiveData().observe(viewLifecycleOwner) { style ->
            updateCardSelection(style)
        }
    }

    /**
     * Each listed style leaves exactly one card checked. Any other value reaches the empty else
     * branch and leaves every card as it was.
     */
    fun updateCardSelection(style: IconStyle) {
        when (style) {
            IconStyle.BOLD -> {
                binding.boldCard.isChecked = true
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            IconStyle.CUTE -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = true
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            IconStyle.FLAT_BORDERED -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = true
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            IconStyle.FLAT -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = true
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            IconStyle.FLAT_VARIANT -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = true
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            IconStyle.OUTLINED -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = true
                binding.undergroundCard.isChecked = false
            }

            IconStyle.UNDERGROUND -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = true
            }

            else -> {}
        }
    }
}
