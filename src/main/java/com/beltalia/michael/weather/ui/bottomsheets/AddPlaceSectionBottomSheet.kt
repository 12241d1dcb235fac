/*
 * Shows a bottom sheet dialog for creating a place group. onCreate takes two view models from the
 * host activity's ViewModelProvider. onCreateView inflates the layout and checks that every
 * required child exists before it builds AddPlaceSectionBinding. onViewCreated then wires
 * listeners onto the views held in that binding: AddPlaceClickListener handles clicks on the
 * create button and the eight suggestion chips, and PlaceNameTextWatcher receives edits to the
 * group name field. The binding field is set only when every lookup succeeds, so onViewCreated
 * relies on onCreateView having returned normally, which the fragment lifecycle orders before it.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.beltalia.michael.weather.R
import androidx.viewbinding.ViewBindings
import unnamed.AddPlaceClickListener
import unnamed.DialogShowListener
import unnamed.PlaceNameTextWatcher
import unnamed.AddPlaceSectionBinding
import unnamed.AddPlaceGroupViewModel
import unnamed.PremiumViewModel

class AddPlaceSectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddPlaceSectionBinding
    /**
     * Both view models are scoped to the activity rather than this fragment, so they outlive the
     * sheet and are shared with anything else in that activity that requests the same class.
     */
    lateinit var addPlaceGroupViewModel: AddPlaceGroupViewModel
    lateinit var premiumViewModel: PremiumViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after the fragment is attached, so requireActivity() returns the host here
        // instead of throwing IllegalStateException.
        addPlaceGroupViewModel = ViewModelProvider(requireActivity())[AddPlaceGroupViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout
        val view = inflater.inflate(R.layout.bottom_sheet_add_place_group, container, false)

        // Look up every required child view; the first missing one is reported by its resource name
        var id = R.id.add_group_description
        // id is reassigned just before each lookup, so when a lookup returns null, control falls
        // out of every enclosing if with id still naming that view. For example, if sug_f1_chip is
        // absent, id was set to sug_f1_chip one step earlier, and the exception at the end names
        // it. The description, header, scroll view, chip group and suggestions header are not kept
        // in the binding, but they must still exist or inflation fails.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.add_group_description) != null) {
            id = R.id.bs_header
            if (ViewBindings.findChildViewById<TextView>(view, R.id.bs_header) != null) {
                id = R.id.create_place_group_button
                val createButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.create_place_group_button)
                if (createButton != null) {
                    id = R.id.input_layout_place_group
                    val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.input_layout_place_group)
                    if (inputLayout != null) {
                        id = R.id.nested_scroll_view
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nested_scroll_view) != null) {
                            id = R.id.place_group_input
                            val groupInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.place_group_input)
                            if (groupInput != null) {
                                id = R.id.sug_been_there_chip
                                val beenThereChip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_been_there_chip)
                                if (beenThereChip != null) {
                                    id = R.id.sug_business_chip
                                    val businessChip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_business_chip)
                                    if (businessChip != null) {
                                        id = R.id.sug_f1_chip
                                        val f1Chip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_f1_chip)
                                        if (f1Chip != null) {
                                            id = R.id.sug_family_chip
                                            val familyChip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_family_chip)
                                            if (familyChip != null) {
                                                id = R.id.sug_friends_chip
                                                val friendsChip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_friends_chip)
                                                if (friendsChip != null) {
                                                    id = R.id.sug_interesting_places_chip
                                                    val interestingPlacesChip =
                                                        ViewBindings.findChildViewById<Chip>(view, R.id.sug_interesting_places_chip)
                                                    if (interestingPlacesChip != null) {
                                                        id = R.id.sug_vacation_chip
                                                        val vacationChip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_vacation_chip)
                                                        if (vacationChip != null) {
                                                            id = R.id.sug_work_chip
                                                            val workChip = ViewBindings.findChildViewById<Chip>(view, R.id.sug_work_chip)
                                                            if (workChip != null) {
                                                                id = R.id.suggestions_chip_group
                                                                if (ViewBindings.findChildViewById<ChipGroup>(view, R.id.suggestions_chip_group) != null) {
                                                                    id = R.id.suggestions_header
                                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.suggestions_header) != null) {
                                                                        // The cast assumes the layout root is a
                                                                        // LinearLayout; any other root type throws
                                                                        // ClassCastException instead of the missing-view
                                                                        // exception below.
                                                                        val root = view as LinearLayout
                                                                        // Arguments are positional, and all eight chips
                                                                        // share the type Chip, so swapping two of them still
                                                                        // compiles but hands the wrong view to the matching
                                                                        // binding property.
                                                                        binding = AddPlaceSectionBinding(
                                                                            root, createButton, inputLayout, groupInput,
                                                                            beenThereChip, businessChip, f1Chip, familyChip,
                                                                            friendsChip, interestingPlacesChip, vacationChip,
                                                                            workChip
                                                                        )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the fully qualified package:type/entry form, so the message
        // identifies exactly which child was absent.
        val resourceName = view.resources.getResourceName(id)
        // Reached only when some lookup above returned null; a fully matching layout returns from
        // inside the innermost branch.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call skips the show listener when the fragment has no dialog, for example when
        // it is embedded rather than shown as a dialog.
        dialog?.setOnShowListener(DialogShowListener(this, 0))
        // The create button and all eight chips use the same listener class, each with this
        // fragment and a different integer. The integers 0 through 8 each appear once across these
        // nine registrations, so the integer is the only argument that tells them apart.
        binding.createPlaceGroupButton.setOnClickListener (AddPlaceClickListener(this, 2))
        // A recreated view inflates a new EditText, so the watcher is added to a fresh field each
        // time rather than stacking on an old one.
        binding.placeGroupInput.addTextChangedListener (PlaceNameTextWatcher(this, 0))
        binding.beenThereChip.setOnClickListener (AddPlaceClickListener(this, 3))
        binding.businessChip.setOnClickListener (AddPlaceClickListener(this, 4))
        binding.f1Chip.setOnClickListener (AddPlaceClickListener(this, 5))
        binding.familyChip.setOnClickListener (AddPlaceClickListener(this, 6))
        binding.friendsChip.setOnClickListener (AddPlaceClickListener(this, 7))
        binding.interestingPlacesChip.setOnClickListener (AddPlaceClickListener(this, 8))
        binding.vacationChip.setOnClickListener (AddPlaceClickListener(this, 0))
        binding.workChip.setOnClickListener (AddPlaceClickListener(this, 1))
    }
}
