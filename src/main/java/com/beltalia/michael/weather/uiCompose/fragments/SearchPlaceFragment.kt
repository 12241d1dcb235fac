/*
 * Hosts the place-search screen as a Compose view, picks its entry animation from the fragment
 * arguments, and guards saving a place behind count and premium limits. In onCreate, a
 * "shared_transition" argument selects a shared-element container transition; otherwise a Z-axis
 * shared-axis enter and a fade return are used. onCreateView passes the fragment itself to
 * SearchPlaceContent, giving that content access to viewModel, activityLauncher and trySavePlace.
 * trySavePlace reads the current UI state and may show a limit dialog and stop; otherwise it logs
 * an event and saves asynchronously, handing the Int result to the caller. onResume refreshes the
 * view model each time the screen comes back.
 */
package com.beltalia.michael.weather.uiCompose.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.beltalia.michael.weather.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AlertDialogBuilder
import unnamed.AlertParams
import unnamed.AnalyticsLogger
import unnamed.BaseTransition
import unnamed.DefaultLauncherCallback
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import unnamed.FadeTransition
import unnamed.LauncherFactory
import unnamed.NavigationUtils
import unnamed.NotificationOptionsType
import unnamed.PlaceSearchUiState
import unnamed.PlaceSearchViewModel
import unnamed.PremiumDialogBuilder
import unnamed.PremiumViewModel
import unnamed.ResultLauncher
import unnamed.ScreenTracker
import unnamed.SearchPlaceContent
import unnamed.SearchPlaceLauncherCallback
import unnamed.SharedElementTransition
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.TransitionCallback
import unnamed.ComposeParts
import unnamed.duration
import unnamed.elevationShadowEnabled
import unnamed.holdAtEnd
import unnamed.state

@AndroidEntryPoint
class SearchPlaceFragment : Fragment() {

    private val _viewModel: PlaceSearchViewModel by viewModels()
    /**
     * Public read-only view of the same fragment-scoped instance, so anything holding the fragment
     * reads the same state.
     */
    val viewModel: PlaceSearchViewModel get() = _viewModel

    /**
     * Scoped to this fragment via viewModels(); read only for its isPremium flag in trySavePlace.
     */
    private val premiumViewModel: PremiumViewModel by viewModels()

    /**
     * Built as a property initializer, so it exists before onCreate runs.
     */
    val activityLauncher: ResultLauncher =
        LauncherFactory.create(this, SearchPlaceLauncherCallback(this, 0), DefaultLauncherCallback(21))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or a missing key both give false, so the shared-axis path is
        // the default.
        val shouldUseSharedTransition = arguments?.getBoolean("shared_transition", false) ?: false

        if (shouldUseSharedTransition) {
            val transition = SharedElementTransition()
            transition.holdAtEnd = false
            transition.drawingViewId = android.R.id.content
            transition.startViewId = -1
            transition.endViewId = -1
            transition.scrimColor = 0x52000000
            // Elevation shadow is enabled only on API 28 and above.
            transition.elevationShadowEnabled = Build.VERSION.SDK_INT >= 28
            transition.startElevation = -1.0f
            transition.endElevation = -1.0f
            sharedElementEnterTransition = transition
        } else {
            val enter: BaseTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
            enter.duration = 800L
            enterTransition = enter
            val fade = FadeTransition()
            fade.matchOrder = FadeTransition.DEFAULT_MATCH_ORDER
            fade.callback = TransitionCallback(19)
            returnTransition = fade
        }

        // Tracking is tied to the fragment's own lifecycle, not the view lifecycle.
        ScreenTracker.track("place_search", lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed,
            // rather than on detach.
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
            ComposeParts.setContent(this,
                SearchPlaceContent(this@SearchPlaceFragment)
            )
        }
    }

    fun trySavePlace(action: (Int) -> Unit) {
        // A tap while the state is loading does nothing: no dialog, no log, no save.
        if (viewModel.uiState.state.value.isLoading()) return
        val state = viewModel.uiState.state.value as PlaceSearchUiState
        // Limits apply only when the state is adding a new place; otherwise it goes straight to
        // the save.
        if (state.addsNewPlace) {
            val placesCount = state.savedPlacesCount
            val isPremium = premiumViewModel.isPremium
            // The hard cap is checked first and ignores premium, so with 30 saved places even a
            // premium user gets the info alert and nothing is saved.
            if (placesCount >= 30) {
                AlertDialogBuilder(requireContext()).apply {
                    val alertParams = params as AlertParams
                    alertParams.iconId = R.drawable.icon_info
                    setTitle(R.string.technical_limit_max_places_reached_title)
                    alertParams.message =
                        alertParams.context.getText(R.string.technical_limit_max_places_reached_message)
                    setPositiveButton(R.string.ok, null)
                }.show()
                return
            } else if (!isPremium && placesCount >= 4) {
                PremiumDialogBuilder(
                    requireContext(),
                    NotificationOptionsType.UNLIMITED_PLACES,
                    "origin_save_place",
                    NavigationUtils.findNavController(this)
                ).createDialog().show()
                return
            }
        }
        AnalyticsLogger.logEvent("action_save_place")
        // The save runs in the view lifecycle scope, so the coroutine is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            action(viewModel.savePlace().toInt())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including a return from another screen.
        viewModel.refresh()
    }
}
