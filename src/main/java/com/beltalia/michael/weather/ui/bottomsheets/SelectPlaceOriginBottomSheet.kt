package com.beltalia.michael.weather.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import bottomsheet.BottomSheetBase
import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R
import config.AppConfigurations
import kotlin.comparisons.ComparisonsKt
import listeners.DialogShowListener
import listeners.IndexedClickListener
import selection.PlaceOriginSelectionBinding
import viewmodels.PlaceOriginViewModel

/**
 * BottomSheetDialogFragment for selecting place origin.
 */
class SelectPlaceOriginBottomSheet : BottomSheetBase() {
    /**
     * The binding for the bottom sheet.
     */
    lateinit var binding: PlaceOriginSelectionBinding

    /**
     * The view model shared with the hosting activity.
     */
    lateinit var viewModel: PlaceOriginViewModel

    /**
     * Called when the fragment is created.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, not this fragment, so the sheet and its host share one
        // PlaceOriginViewModel instance and a choice made here outlives the sheet.
        // requireActivity() throws before attach; onCreate always runs after it.
        viewModel = ViewModelProvider(requireActivity())[PlaceOriginViewModel::class]
    }

    /**
     * Called when the fragment is ready to create its view.
     *
     * @param inflater           The layout inflater.
     * @param container          The container for the view.
     * @param savedInstanceState The saved instance state.
     * @return The created view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false the container only supplies layout params, and the dialog
        // attaches the returned view itself.
        val view = inflater.inflate(R.layout.bottom_sheet_place_origin_selection, container, false)
        // Each required child view must exist, otherwise the missing ID is reported
        ComparisonsKt.d(view, R.id.button_search) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_search))
        val buttonSelectPlace = ComparisonsKt.d(view, R.id.button_select_place) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_select_place))
        val currentlySelectedPlaceButton = ComparisonsKt.d(view, R.id.currently_selected_place_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.currently_selected_place_button))
        val followSelectedPlaceButton = ComparisonsKt.d(view, R.id.follow_selected_place_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.follow_selected_place_button))
        ComparisonsKt.d(view, R.id.nested_scroll_view) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nested_scroll_view))
        val noteOptionsPremium = ComparisonsKt.d(view, R.id.note_options_premium) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.note_options_premium))

        // The layout's root must be a LinearLayout; any other root type fails here with
        // ClassCastException.
        val root = view as LinearLayout
        val placeOriginBinding = PlaceOriginSelectionBinding()
        placeOriginBinding.buttonSelectPlace = buttonSelectPlace
        placeOriginBinding.currentlySelectedPlaceButton = currentlySelectedPlaceButton
        placeOriginBinding.followSelectedPlaceButton = followSelectedPlaceButton
        placeOriginBinding.noteOptionsPremium = noteOptionsPremium
        // Set before returning because onViewCreated runs after this method and reads the lateinit
        // binding.
        binding = placeOriginBinding
        return root
    }

    /**
     * Called after the view is created.
     *
     * @param view               The created view.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when the fragment is not shown as a dialog, and then no show listener is
        // set.
        dialog?.setOnShowListener(DialogShowListener(this, 7))

        // The three buttons and the note all use IndexedClickListener with this fragment and
        // differ only in the index passed, 0 to 3.
        binding.followSelectedPlaceButton.setOnClickListener(IndexedClickListener(this, 0))

        binding.currentlySelectedPlaceButton.setOnClickListener(IndexedClickListener(this, 1))

        binding.buttonSelectPlace.setOnClickListener(IndexedClickListener(this, 2))

        // Without premium, only the follow option stays usable. The other two buttons are
        // disabled, so their listeners never fire, and the note is shown and made clickable.
        // Nothing here hides the note for premium users, so its visibility then comes from the
        // layout.
        if (!AppConfigurations(requireContext()).isPremium) {
            binding.buttonSelectPlace.setEnabled(false)
            binding.currentlySelectedPlaceButton.setEnabled(false)
            binding.noteOptionsPremium.setVisibility(View.VISIBLE)
            binding.noteOptionsPremium.setOnClickListener(IndexedClickListener(this, 3))
        }
    }
}
