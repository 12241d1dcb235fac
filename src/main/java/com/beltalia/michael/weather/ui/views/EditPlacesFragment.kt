/*
 * Shows the saved places, either those of one place group or those with no group, and lets the
 * user reorder them and edit the group. onCreate gets shared view models from the activity. It
 * also reads an optional place group and a transition flag from the arguments, and that flag picks
 * the transition set. onCreateView binds the layout's required views into binding and fails with
 * the id of the first one that is missing. onViewCreated then themes the screen, builds the list
 * and sets the click listeners. It observes a Room query chosen by whether a group is present and
 * switches the texts and controls to group editing when one is. binding must exist before
 * setupRecyclerView and the observers run, so onCreateView has to finish first.
 */
package com.beltalia.michael.weather.ui.views

import unnamed.ViewModelBuilder
import unnamed.resolveConfiguration
import unnamed.resolveColor
import unnamed.secondaryAnimatorProvider
import unnamed.favoritePlaceDao
import unnamed.LiveDataObserverAdapter
import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.ViewTagStore
import unnamed.FadeThroughTransition
import unnamed.ContainerTransition
import unnamed.BundleCompat
import unnamed.PlaceAdapter
import unnamed.AddPlaceGroupViewModel
import unnamed.PremiumViewModel
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.PlaceTouchCallback
import unnamed.PlacesChangeListener
import unnamed.PlacesClickListener
import unnamed.ScrollChangeListener
import unnamed.AppbarLayoutBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase_Impl
import unnamed.PollenTypeChipListener
import unnamed.ThemeColorResolver
import unnamed.EditPlacesBinding
import androidx.viewbinding.ViewBindings
import unnamed.FavoritePlaceDao
import unnamed.FavoritePlaceQuery
import unnamed.PlaceGroup
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.SharedElementTransition
import androidx.room.RoomDatabase
import unnamed.DatabaseQuery
import java.io.Serializable

class EditPlacesFragment : Fragment() {

	/**
	 * Assigned only in onCreateView; being lateinit, any read before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: EditPlacesBinding
	lateinit var sharedViewModel: PremiumViewModel
	lateinit var placesViewModel: AddPlaceGroupViewModel
	lateinit var placeAdapter: PlaceAdapter
	/**
	 * True exactly when the arguments carried a place group; stays false when the fragment has no
	 * arguments.
	 */
	var hasPlaceGroup: Boolean = false
	/**
	 * Null means the screen lists places that belong to no group; onViewCreated picks its query by
	 * this value.
	 */
	var placeGroup: PlaceGroup? = null
	var tableNames: Array<String>? = null
	/**
	 * Read from the "shared_transition" argument with a default of false; it decides in onCreate
	 * between a shared-element enter and the axis and container transitions.
	 */
	var sharedTransition: Boolean = false
	var places: List<Any?> = ArrayList<Any?>()
	var placeEdits: MutableList<Any?> = ArrayList<Any?>()

	/**
	 * Reads binding, so it may run only after onCreateView has bound the views; the adapter
	 * receives this fragment alongside the context.
	 */
	fun setupRecyclerView() {
		placeAdapter = PlaceAdapter(requireContext(), this)
		// Setup RecyclerView
		(binding.placesRecyclerView as RecyclerView).isNestedScrollingEnabled = false
		// Nested scrolling is turned off on the list so that the surrounding NestedScrollView
		// scrolls the list together with the rest of the content.
		val layoutManager = LinearLayoutManager(context)
		(binding.placesRecyclerView as RecyclerView).layoutManager = layoutManager
		(binding.placesRecyclerView as RecyclerView).adapter = placeAdapter

		// Drop Callback
		val dragDropCallback = PlaceTouchCallback(placeAdapter)
		// The helper routes touch gestures on the list to the callback, which is built around the
		// same adapter, so drags act on the adapter's items.
		val itemTouchHelper = ItemTouchHelper(dragDropCallback)

		itemTouchHelper.attachToRecyclerView(binding.placesRecyclerView as RecyclerView)
	}

	/**
	 * A non-empty list goes to the adapter and replaces the no-places note with the list. An empty
	 * list hides the list, shows the note, and both hides and disables the delete-all button.
	 */
	fun showPlaces(places: List<Any?>) {
		if (places.isNotEmpty()) {
			placeAdapter.submitList(places)
			(binding.noPlacesStoredContainer as ConstraintLayout).visibility = View.GONE
			(binding.placesRecyclerView as RecyclerView).visibility = View.VISIBLE
		} else {
			(binding.buttonDeleteAll as MaterialButton).visibility = View.GONE
			(binding.placesRecyclerView as RecyclerView).visibility = View.GONE
			(binding.noPlacesStoredContainer as ConstraintLayout).visibility = View.VISIBLE
			(binding.buttonDeleteAll as MaterialButton).isEnabled = false
		}
	}

	/**
	 * Transitions are set here, before the fragment's view exists, so that they already apply when
	 * the fragment is first shown.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ViewModelProvider(requireActivity() as ViewModelStoreOwner)[WeatherViewModel::class]
		// Both view models are scoped to the activity, so they are shared with other fragments of
		// that activity and outlive this fragment's view.
		sharedViewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner)[PremiumViewModel::class]
		placesViewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner)[AddPlaceGroupViewModel::class]
		if (arguments != null) {
			val args = requireArguments()
			// From API 33 the group is read through the BundleCompat helper; older versions use
			// the untyped getSerializable, where the safe cast turns a value of another type into
			// null.
			val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
				BundleCompat.readPlaceGroup(args)
			} else {
				args.getSerializable("place_group") as? PlaceGroup
			}
			placeGroup = serializable as PlaceGroup?
			hasPlaceGroup = null != placeGroup
			sharedTransition = requireArguments().getBoolean("shared_transition", false)
		}
		if (sharedTransition) {
			sharedElementEnterTransition = SharedElementTransition()
		} else {
			enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
				// The Z-axis enter animation lasts 800 milliseconds.
				duration = 800L
			}
			returnTransition = ContainerTransition().apply {
				fadeMode = ContainerTransition.DEFAULT_FADE_MODE
				secondaryAnimatorProvider = FadeThroughTransition()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		val view = inflater.inflate(R.layout.fragment_edit_places, container, false)
		// Id of the view looked up last; named in the error when that view is missing
		var missingId = R.id.add_to_place_group_note
		// Each lookup that finds nothing leaves the block through return@run, so missingId still
		// holds the id that failed and the code after the block throws. For example, a layout
		// without apply_place_edits_button ends with missingId set to that id. When every view is
		// found, the block returns the root from onCreateView directly.
		run {
			val addToPlaceGroupNote = ViewBindings.findChildViewById(view, R.id.add_to_place_group_note) as TextView?
				?: return@run
			missingId = R.id.appbar_layout
			val appbarView = ViewBindings.findChildViewById(view, R.id.appbar_layout) as View? ?: return@run
			val appbarLayout = AppbarLayoutBinding.bind(appbarView)
			missingId = R.id.apply_place_edits_button
			val applyPlaceEditsButton = ViewBindings.findChildViewById(view, R.id.apply_place_edits_button)
					as ExtendedFloatingActionButton? ?: return@run
			missingId = R.id.button_delete_all
			val buttonDeleteAll = ViewBindings.findChildViewById(view, R.id.button_delete_all) as MaterialButton?
				?: return@run
			missingId = R.id.delete_place_group_button
			val deletePlaceGroupButton = ViewBindings.findChildViewById(view, R.id.delete_place_group_button)
					as ImageButton? ?: return@run
			missingId = R.id.expanded_toolbar_title
			val expandedToolbarTitle = ViewBindings.findChildViewById(view, R.id.expanded_toolbar_title) as TextView?
				?: return@run
			missingId = R.id.guideline_end
			// Both guidelines, the ordering note, the header and view_root are only checked for
			// presence; they are not kept in binding.
			ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline? ?: return@run
			missingId = R.id.guideline_start
			ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline? ?: return@run
			missingId = R.id.input_layout_place_group
			val inputLayoutPlaceGroup = ViewBindings.findChildViewById(view, R.id.input_layout_place_group)
					as TextInputLayout? ?: return@run
			missingId = R.id.nested_scroll_view
			val nestedScrollView = ViewBindings.findChildViewById(view, R.id.nested_scroll_view)
					as NestedScrollView? ?: return@run
			missingId = R.id.note_how_to_order
			ViewBindings.findChildViewById(view, R.id.note_how_to_order) as TextView? ?: return@run
			missingId = R.id.note_no_places_stored
			val noPlacesStored = ViewBindings.findChildViewById(view, R.id.note_no_places_stored) as TextView?
				?: return@run
			missingId = R.id.note_no_places_stored_container
			val noPlacesStoredContainer = ViewBindings.findChildViewById(view, R.id.note_no_places_stored_container)
					as ConstraintLayout? ?: return@run
			missingId = R.id.place_group_input
			val placeGroupInput = ViewBindings.findChildViewById(view, R.id.place_group_input)
					as TextInputEditText? ?: return@run
			missingId = R.id.places_recycler_view
			val placesRecyclerView = ViewBindings.findChildViewById(view, R.id.places_recycler_view)
					as RecyclerView? ?: return@run
			missingId = R.id.saved_places_header
			ViewBindings.findChildViewById(view, R.id.saved_places_header) as TextView? ?: return@run
			missingId = R.id.view_root
			ViewBindings.findChildViewById(view, R.id.view_root) as ConstraintLayout? ?: return@run
			// The layout's root must be a CoordinatorLayout, otherwise this cast throws
			// ClassCastException.
			val root = view as CoordinatorLayout
			binding = EditPlacesBinding(
				root,
				addToPlaceGroupNote,
				appbarLayout,
				applyPlaceEditsButton,
				buttonDeleteAll,
				deletePlaceGroupButton,
				expandedToolbarTitle,
				inputLayoutPlaceGroup,
				nestedScrollView,
				noPlacesStored,
				noPlacesStoredContainer,
				placeGroupInput,
				placesRecyclerView
			)
			return root
		}
		// getResourceName gives the full "package:type/entry" name, so the message names the view
		// in a readable form.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	/**
	 * Everything here depends on binding and placeGroup, which are set earlier by onCreateView and
	 * onCreate.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val context = requireContext()
		// APPLY THEMES
		val containerColor = ThemeColorResolver.resolveColor(context, 2)
		ThemeColorResolver.resolveColor(context, 3)
		ThemeColorResolver.resolveColor(context, 4)
		ThemeColorResolver.resolveColor(context, 5)
		val currentNightMode =
			ViewModelBuilder.resolveConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

		// valueOf builds a list holding one color for every state, so the no-places container is
		// tinted the same whether pressed, enabled or not.
		val tintStateList = ColorStateList.valueOf(containerColor)
		(binding.noPlacesStoredContainer as ConstraintLayout).backgroundTintList = tintStateList
		((binding.appbarLayout as AppbarLayoutBinding).expandedToolbarTitle as TextView)
			.setText(R.string.title_edit_places)
		((binding.appbarLayout as AppbarLayoutBinding).collapsingToolbarToolbar as Toolbar).setNavigationOnClickListener(
			PlacesClickListener(this, 0)
		)
		val insetsListener = PollenTypeChipListener(this, 15)
		val viewMap = ViewTagStore.viewMap
		// The insets listener is attached to the scroll view so that it, and not the root, gets
		// the window insets.
		ViewCompatHelper.setOnApplyWindowInsetsListener(
			binding.nestedScrollView as NestedScrollView,
			insetsListener
		)
		// The list is set up before the places are observed into it.
		setupRecyclerView()
		(binding.nestedScrollView as NestedScrollView).setOnScrollChangeListener(
			ScrollChangeListener(
				this,
				3
			)
		)
		// A local copy lets the null check smart-cast, which a mutable property would not allow.
		val group = placeGroup
		// With no group, the query selects places whose place_group_id is null, in ascending
		// list_position order.
		if (null == group) {
			val dao = placesViewModel.repository.favoritePlaceDao as FavoritePlaceDao
			val query = DatabaseQuery.acquire(
				0,
				"SELECT * FROM favorite_place_view WHERE place_group_id is null ORDER BY list_position ASC"
			)
			val database: RoomDatabase = dao.database as AppDatabase_Impl
			val tables = arrayOf("favorite_place_view")
			val placesQuery = FavoritePlaceQuery(dao, query, 1)
			// Room's invalidation tracker re-runs the query whenever favorite_place_view is
			// invalidated. Observing with viewLifecycleOwner stops delivery when the view is
			// destroyed, while the fragment itself may live on.
			val liveData = database.invalidationTracker.createLiveData(tables, placesQuery)
			liveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(6, PlacesChangeListener(this, 1)))
		} else {
			// Throws NullPointerException if the group has no id.
			val placeGroupId = group.groupId!!
			val dao = placesViewModel.repository.favoritePlaceDao as FavoritePlaceDao
			val query = DatabaseQuery.acquire(
				1,
				"SELECT * FROM favorite_place_view WHERE place_group_id = ? ORDER BY list_position ASC"
			)
			// SQLite bind indexes start at 1, so this fills the single placeholder; a group id of
			// 7 gives place_group_id = 7.
			query.bindLong(1, placeGroupId.toLong())
			val database: RoomDatabase = dao.database as AppDatabase_Impl
			val tables = arrayOf("favorite_place_view")
			val placesQuery = FavoritePlaceQuery(dao, query, 2)
			val liveData = database.invalidationTracker.createLiveData(tables, placesQuery)
			liveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(6, PlacesChangeListener(this, 2)))
		}
		(binding.buttonDeleteAll as MaterialButton).setOnClickListener(PlacesClickListener(this, 1))
		(binding.applyPlaceEditsButton as ExtendedFloatingActionButton).setOnClickListener(PlacesClickListener(this, 2))
		(binding.deletePlaceGroupButton as ImageButton).setOnClickListener(PlacesClickListener(this, 3))
		// In group mode, both titles switch to the group wording, the empty-list note changes, the
		// name field is prefilled and shown, and the delete-group button appears.
		if (hasPlaceGroup == true) {
			(binding.expandedToolbarTitle as TextView).text = this.getString(R.string.edit_place_group)
			((binding.appbarLayout as AppbarLayoutBinding).expandedToolbarTitle as TextView).text =
				this.getString(R.string.edit_place_group)
			(binding.noPlacesStored as TextView).setText(R.string.note_no_places_for_place_group)
			(binding.addToPlaceGroupNote as TextView).visibility = View.VISIBLE
			// hasPlaceGroup is true only if placeGroup was non-null when onCreate set it.
			val text = placeGroup!!.groupName
			(binding.placeGroupInput as TextInputEditText).setText(text)
			(binding.inputLayoutPlaceGroup as TextInputLayout).visibility = View.VISIBLE
			(binding.deletePlaceGroupButton as ImageButton).visibility = View.VISIBLE
		}
	}
}
