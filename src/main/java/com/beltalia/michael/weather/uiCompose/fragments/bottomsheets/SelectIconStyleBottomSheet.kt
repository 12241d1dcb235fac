/*
 * Lets the user choose one of seven icon styles from a sheet of checkable cards and keeps the
 * checked card matching the stored choice. onCreate gets the activity-scoped PremiumViewModel and
 * a ClockPreferences, and onViewCreated uses both. So onCreate must run first, since both fields
 * are lateinit. Each card click passes its style and the preferences to setIconStyle, then checks
 * that card at once. A collector on the stored iconStyle also calls updateCardSelection, so the
 * cards follow changes that come from there too. The apply button only closes the sheet.
 */
package com.beltalia.michael.weather.uiCompose.fragments.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import unnamed.AnalyticsLogger
import unnamed.BottomSheetShowListener
import unnamed.DisplayStyle
import unnamed.PremiumViewModel
import unnamed.ClockPreferences
import unnamed.SelectIconStyleBinding
import unnamed.q60

class SelectIconStyleBottomSheet : q60() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectIconStyleBinding

    lateinit var userPreferences: ClockPreferences
    /**
     * Obtained from the activity's ViewModelProvider, so any other fragment that asks the same
     * activity gets this same instance.
     */
    lateinit var viewModel: PremiumViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PremiumViewModel::class.java)
        userPreferences = ClockPreferences(requireContext())
        // Fires on every onCreate, so a recreated sheet logs the view event again.
        AnalyticsLogger.logEvent("view_icon_selection")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = SelectIconStyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips the show listener when no dialog exists, for example when the
        // fragment is shown as a plain view.
        dialog?.setOnShowListener(BottomSheetShowListener(this))

        // Nothing is applied here; each card click has already passed its style to setIconStyle.
        binding.applyButton.setOnClickListener {
            dismiss()
        }

        // Checking the card right after setIconStyle gives instant feedback without waiting for
        // the preference collector; when that collector later delivers the same style,
        // updateCardSelection sets the same states again, so the repeat does no harm.
        binding.boldCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.BOLD, userPreferences)
            updateCardSelection(DisplayStyle.BOLD)
        }
        binding.cuteCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.CUTE, userPreferences)
            updateCardSelection(DisplayStyle.CUTE)
        }
        binding.flatBorderedCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.FLAT_BORDERED, userPreferences)
            updateCardSelection(DisplayStyle.FLAT_BORDERED)
        }
        binding.flatCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.FLAT, userPreferences)
            updateCardSelection(DisplayStyle.FLAT)
        }
        binding.flatVariantCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.FLAT_VARIANT, userPreferences)
            updateCardSelection(DisplayStyle.FLAT_VARIANT)
        }
        binding.outlinedCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.OUTLINED, userPreferences)
            updateCardSelection(DisplayStyle.OUTLINED)
        }
        binding.undergroundCard.setOnClickListener {
            viewModel.setIconStyle(DisplayStyle.UNDERGROUND, userPreferences)
            updateCardSelection(DisplayStyle.UNDERGROUND)
        }

        // Keeps the checked card in sync with the stored icon style
        userPreferences.iconStyle.asLiveData().observe(viewLifecycleOwner) { style ->
            updateCardSelection(style)
        }
    }

    /**
     * Checks one card and unchecks the other six, so at most one card is ever checked. For
     * OUTLINED, outlinedCard becomes true and the rest false. Any DisplayStyle value not listed
     * reaches the else branch and leaves every card as it was.
     */
    fun updateCardSelection(style: DisplayStyle) {
        when (style) {
            DisplayStyle.BOLD -> {
                binding.boldCard.isChecked = true
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            DisplayStyle.CUTE -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = true
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            DisplayStyle.FLAT_BORDERED -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = true
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            DisplayStyle.FLAT -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = true
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            DisplayStyle.FLAT_VARIANT -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = true
                binding.outlinedCard.isChecked = false
                binding.undergroundCard.isChecked = false
            }

            DisplayStyle.OUTLINED -> {
                binding.boldCard.isChecked = false
                binding.cuteCard.isChecked = false
                binding.flatBorderedCard.isChecked = false
                binding.flatCard.isChecked = false
                binding.flatVariantCard.isChecked = false
                binding.outlinedCard.isChecked = true
                binding.undergroundCard.isChecked = false
            }

            // Like every branch, this one writes all seven cards rather than only the card that
            // changed, so it does not depend on which card was checked before.
            DisplayStyle.UNDERGROUND -> {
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
