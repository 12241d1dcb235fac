/*
 * Shows a bottom sheet where the user picks an icon style from seven cards and confirms with an
 * apply button. onCreate gets a PremiumViewModel from the hosting activity's store, builds a
 * ClockPreferences for the context and logs an analytics event. onCreateView then inflates the
 * layout, checks it and fills binding, which onViewCreated uses to attach click listeners and to
 * observe the stored icon style for the view's lifetime. highlightSelectedStyle marks one card for
 * a given DisplayStyle. The three lateinit fields are only usable in the lifecycle order onCreate,
 * onCreateView, onViewCreated.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.defaultCreationExtras
import unnamed.createProvider
import unnamed.logEvent
import unnamed.LiveDataObserver
import unnamed.IconStyleCallback
import unnamed.DisplayStyle
import unnamed.Analytics
import unnamed.BottomSheetBase
import unnamed.DialogShowListener
import unnamed.IconStyleClickListener
import unnamed.PremiumViewModel
import unnamed.SelectIconStyleBinding
import unnamed.ClockPreferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.asLiveData

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import com.beltalia.michael.weather.R

import androidx.viewbinding.ViewBindings

/**
 * Its three lateinit fields are filled by the fragment lifecycle, and reading any of them before
 * its callback has run throws UninitializedPropertyAccessException.
 */
class SelectIconStyleBottomSheet : BottomSheetBase() {
    lateinit var viewModel: PremiumViewModel
    /**
     * A new instance is built in each onCreate from requireContext, and onViewCreated reads its
     * iconStyle flow from it.
     */
    lateinit var userPreferences: ClockPreferences
    /**
     * Set only when onCreateView finds every required child. It keeps the root, the apply button
     * and the seven style cards; the other views looked up there are checked for presence but not
     * stored.
     */
    lateinit var binding: SelectIconStyleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolve the view model from the hosting activity's store
        val activity = requireActivity()
        val viewModelStore = activity.viewModelStore
        val factory = activity.defaultViewModelProviderFactory
        val extras = ViewModelBuilder.defaultCreationExtras(activity, viewModelStore, "store", factory, "factory")
        val provider = ViewModelBuilder.createProvider(extras, "defaultCreationExtras", viewModelStore, factory, extras)
        val modelClass = PremiumViewModel::class
        // qualifiedName is null for local and anonymous classes, so the lookup can't build a key
        // for them and fails early with this message.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the prefix AndroidX's ViewModelProvider uses for its default key, followed by
        // the qualified class name. Within the activity's store this key names one
        // PremiumViewModel instance for the class.
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
            modelClass,
        ) as PremiumViewModel
        // requireContext throws if the fragment is not attached, which does not happen during
        // onCreate.
        userPreferences = ClockPreferences(requireContext())
        // The event is logged on every onCreate, so a sheet recreated after a configuration change
        // logs it again.
        ViewModelBuilder.logEvent(Analytics.getInstance(), "view_icon_selection")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the returned view is added by the fragment machinery. The
        // inflated view is returned only if every lookup below succeeds.
        val view = inflater.inflate(R.layout.bottom_sheet_select_icon_style, container, false)
        // Id of the required child that was not found, reported when the lookup stops early
        var missingId = R.id.apply_button
        // The do-while(false) runs exactly once. A failed lookup breaks out to the error path,
        // while success returns from inside the loop, so code after the loop always sees missingId
        // naming the first absent child.
        lookup@ do {
            // The nullable cast turns an absent view into null, and the elvis then breaks out. A
            // view that exists with a different type throws ClassCastException instead of the
            // missing-view error.
            val applyButton = ViewBindings.findChildViewById(view, R.id.apply_button) as MaterialButton? ?: break@lookup
            missingId = R.id.bottom_sheet_header
            ViewBindings.findChildViewById(view, R.id.bottom_sheet_header) as TextView? ?: break@lookup
            missingId = R.id.cute_icon_container
            ViewBindings.findChildViewById(view, R.id.cute_icon_container) as LinearLayout? ?: break@lookup
            missingId = R.id.fla_variantt_icon_container
            ViewBindings.findChildViewById(view, R.id.fla_variantt_icon_container) as LinearLayout? ?: break@lookup
            missingId = R.id.flat_bordered_icon_container
            ViewBindings.findChildViewById(view, R.id.flat_bordered_icon_container) as LinearLayout? ?: break@lookup
            missingId = R.id.flat_icon_container
            ViewBindings.findChildViewById(view, R.id.flat_icon_container) as LinearLayout? ?: break@lookup
            missingId = R.id.guideline_end
            ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline? ?: break@lookup
            missingId = R.id.guideline_start
            ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline? ?: break@lookup
            missingId = R.id.icon_style_bold_card
            val boldCard = ViewBindings.findChildViewById(view, R.id.icon_style_bold_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_cute_card
            val cuteCard = ViewBindings.findChildViewById(view, R.id.icon_style_cute_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_cute_header
            ViewBindings.findChildViewById(view, R.id.icon_style_cute_header) as TextView? ?: break@lookup
            missingId = R.id.icon_style_flat_bordered_card
            val flatBorderedCard =
                ViewBindings.findChildViewById(view, R.id.icon_style_flat_bordered_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_flat_bordered_header
            ViewBindings.findChildViewById(view, R.id.icon_style_flat_bordered_header) as TextView? ?: break@lookup
            missingId = R.id.icon_style_flat_card
            val flatCard = ViewBindings.findChildViewById(view, R.id.icon_style_flat_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_flat_header
            ViewBindings.findChildViewById(view, R.id.icon_style_flat_header) as TextView? ?: break@lookup
            missingId = R.id.icon_style_flat_variant_card
            val flatVariantCard =
                ViewBindings.findChildViewById(view, R.id.icon_style_flat_variant_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_flat_variant_header
            ViewBindings.findChildViewById(view, R.id.icon_style_flat_variant_header) as TextView? ?: break@lookup
            missingId = R.id.icon_style_outlined_card
            val outlinedCard =
                ViewBindings.findChildViewById(view, R.id.icon_style_outlined_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_outlined_header
            ViewBindings.findChildViewById(view, R.id.icon_style_outlined_header) as TextView? ?: break@lookup
            missingId = R.id.icon_style_underground_card
            val undergroundCard =
                ViewBindings.findChildViewById(view, R.id.icon_style_underground_card) as MaterialCardView? ?: break@lookup
            missingId = R.id.icon_style_underground_header
            ViewBindings.findChildViewById(view, R.id.icon_style_underground_header) as TextView? ?: break@lookup
            missingId = R.id.icon_style_wavy_header
            ViewBindings.findChildViewById(view, R.id.icon_style_wavy_header) as TextView? ?: break@lookup
            missingId = R.id.nested_scroll_view
            ViewBindings.findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView? ?: break@lookup
            missingId = R.id.outlined_icon_container
            ViewBindings.findChildViewById(view, R.id.outlined_icon_container) as LinearLayout? ?: break@lookup
            missingId = R.id.underground_icon_container
            ViewBindings.findChildViewById(view, R.id.underground_icon_container) as LinearLayout? ?: break@lookup
            // A root that is not a LinearLayout throws ClassCastException here, before the last
            // child, wavy_icon_container, is checked.
            val root = view as LinearLayout
            missingId = R.id.wavy_icon_container
            ViewBindings.findChildViewById(view, R.id.wavy_icon_container) as LinearLayout? ?: break@lookup
            // The arguments are positional, so swapping two cards here would give each card the
            // other's click listener and checked state.
            binding = SelectIconStyleBinding(
                root,
                applyButton,
                boldCard,
                cuteCard,
                flatBorderedCard,
                flatCard,
                flatVariantCard,
                outlinedCard,
                undergroundCard,
            )
            return root
        } while (false)
        // getResourceName turns the numeric id into its "package:id/name" form. For example, a
        // layout without icon_style_cute_card stops at that lookup and reports that name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When dialog is null, no show listener is installed and the rest of the setup still runs.
        dialog?.setOnShowListener(DialogShowListener(this, 6))

        // Listeners
        binding.applyButton.setOnClickListener(IconStyleClickListener(this, 0))

        // Each listener gets its own index, the one IconStyleClickListener gives the card's style,
        // and the apply button uses 0.
        binding.boldCard.setOnClickListener(IconStyleClickListener(this, 5))
        // These numbers are listener indices, not DisplayStyle ordinals. Bold uses 5 here while
        // highlightSelectedStyle checks bold on ordinal 6, so neither table can be derived from
        // the other.
        binding.cuteCard.setOnClickListener(IconStyleClickListener(this, 4))
        binding.flatBorderedCard.setOnClickListener(IconStyleClickListener(this, 2))
        binding.flatCard.setOnClickListener(IconStyleClickListener(this, 1))
        binding.flatVariantCard.setOnClickListener(IconStyleClickListener(this, 7))
        binding.outlinedCard.setOnClickListener(IconStyleClickListener(this, 3))
        binding.undergroundCard.setOnClickListener(IconStyleClickListener(this, 6))

        // Observers
        // The stored icon style.
        val preferenceFlow = userPreferences.iconStyle
        // asLiveData collects the flow only while the LiveData has an active observer. Tying it to
        // viewLifecycleOwner stops collection when the view is destroyed, and a new view starts a
        // new observation. binding is already set at this point.
        preferenceFlow.asLiveData()
            .observe(viewLifecycleOwner, LiveDataObserver(4, IconStyleCallback(this, 8)))
    }

    /**
     * Checks exactly one card and clears the other six, based on the style's ordinal. Ordinal 0
     * and any unmatched ordinal leave every card as it is. The cases depend on DisplayStyle's
     * declaration order, so reordering that enum moves the highlight to another card.
     */
    fun highlightSelectedStyle(style: DisplayStyle) {
        // Every matched branch writes all seven cards, so any earlier check, whether set by a
        // previous call or by the card itself, is cleared. For ordinal 3, flatBorderedCard ends
        // checked and the other six end unchecked.
        when (style.ordinal) {
            // Mapping (DisplayStyle's order): 6 is bold, 7 is underground, 5 is cute, 3 is flat
            // bordered, 1 is flat, 2 is flat variant, 4 is outlined.
            6 -> {
                (binding.boldCard as MaterialCardView).isChecked = true
                (binding.cuteCard as MaterialCardView).isChecked = false
                (binding.flatBorderedCard as MaterialCardView).isChecked = false
                (binding.flatCard as MaterialCardView).isChecked = false
                (binding.flatVariantCard as MaterialCardView).isChecked = false
                (binding.outlinedCard as MaterialCardView).isChecked = false
                (binding.undergroundCard as MaterialCardView).isChecked = false
            }

            // The casts re-check each binding field as MaterialCardView. If a field held another
            // view type, the cast would throw partway through a branch, leaving the cards before
            // it already changed.
            5 -> {
                (binding.boldCard as MaterialCardView).isChecked = false
                (binding.cuteCard as MaterialCardView).isChecked = true
                (binding.flatBorderedCard as MaterialCardView).isChecked = false
                (binding.flatCard as MaterialCardView).isChecked = false
                (binding.flatVariantCard as MaterialCardView).isChecked = false
                (binding.outlinedCard as MaterialCardView).isChecked = false
                (binding.undergroundCard as MaterialCardView).isChecked = false
            }

            3 -> {
                (binding.boldCard as MaterialCardView).isChecked = false
                (binding.cuteCard as MaterialCardView).isChecked = false
                (binding.flatBorderedCard as MaterialCardView).isChecked = true
                (binding.flatCard as MaterialCardView).isChecked = false
                (binding.flatVariantCard as MaterialCardView).isChecked = false
                (binding.outlinedCard as MaterialCardView).isChecked = false
                (binding.undergroundCard as MaterialCardView).isChecked = false
            }

            1 -> {
                (binding.boldCard as MaterialCardView).isChecked = false
                (binding.cuteCard as MaterialCardView).isChecked = false
                (binding.flatBorderedCard as MaterialCardView).isChecked = false
                (binding.flatCard as MaterialCardView).isChecked = true
                (binding.flatVariantCard as MaterialCardView).isChecked = false
                (binding.outlinedCard as MaterialCardView).isChecked = false
                (binding.undergroundCard as MaterialCardView).isChecked = false
            }

            2 -> {
                (binding.boldCard as MaterialCardView).isChecked = false
                (binding.cuteCard as MaterialCardView).isChecked = false
                (binding.flatBorderedCard as MaterialCardView).isChecked = false
                (binding.flatCard as MaterialCardView).isChecked = false
                (binding.flatVariantCard as MaterialCardView).isChecked = true
                (binding.outlinedCard as MaterialCardView).isChecked = false
                (binding.undergroundCard as MaterialCardView).isChecked = false
            }

            // Ordinal 4 leaves only outlinedCard checked, following the same all-seven pattern as
            // the other branches.
            4 -> {
                (binding.boldCard as MaterialCardView).isChecked = false
                (binding.cuteCard as MaterialCardView).isChecked = false
                (binding.flatBorderedCard as MaterialCardView).isChecked = false
                (binding.flatCard as MaterialCardView).isChecked = false
                (binding.flatVariantCard as MaterialCardView).isChecked = false
                (binding.outlinedCard as MaterialCardView).isChecked = true
                (binding.undergroundCard as MaterialCardView).isChecked = false
            }

            // Ordinal 7 selects the underground card. The order of when branches does not affect
            // matching here.
            7 -> {
                (binding.boldCard as MaterialCardView).isChecked = false
                (binding.cuteCard as MaterialCardView).isChecked = false
                (binding.flatBorderedCard as MaterialCardView).isChecked = false
                (binding.flatCard as MaterialCardView).isChecked = false
                (binding.flatVariantCard as MaterialCardView).isChecked = false
                (binding.outlinedCard as MaterialCardView).isChecked = false
                (binding.undergroundCard as MaterialCardView).isChecked = true
            }

            else -> Unit
        }
    }
}
