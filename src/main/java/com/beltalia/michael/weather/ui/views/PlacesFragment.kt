/*
 * Shows the places screen as a Compose view whose view models are shared with the hosting
 * activity. The host must implement OnFragmentInteractionListener, or attaching fails. onCreate
 * gets the view models, reads the places source from Preferences, sets fade-through transitions,
 * postpones the enter transition and logs an analytics event. onViewCreated starts the postponed
 * transition just before the first draw. onViewStateRestored restores places in a coroutine on the
 * main thread.
 */
package com.beltalia.michael.weather.ui.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ComposeParts
import unnamed.OnFragmentInteractionListener
import unnamed.PlacesSource
import unnamed.Preferences
import com.google.android.material.transition.MaterialFadeThrough
import unnamed.PlacesFragmentViewModel
import unnamed.AddPlaceGroupViewModel as PlacesViewModel
import unnamed.PlaceSearchViewModel as SearchViewModel

class PlacesFragment : Fragment() {
    lateinit var placesViewModel: PlacesViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var placesSource: PlacesSource

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            // Failing here stops the fragment as soon as it is attached to a host that lacks the
            // listener.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These view models are scoped to the activity, so every fragment in the same activity
        // gets the same instances.
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class]
        placesViewModel = ViewModelProvider(requireActivity())[PlacesViewModel::class]
        val placesFragmentViewModel: PlacesFragmentViewModel = ViewModelProvider(requireActivity())[PlacesFragmentViewModel::class]
        // Source of places
        val placesSourceType = Preferences(requireContext())
        // valueOf throws IllegalArgumentException if the stored string is not exactly the name of
        // a PlacesSource constant.
        placesSource = PlacesSource.valueOf(placesSourceType.readPlacesSource())
        //if the fragment is started by search view
        if (arguments != null) {
            requireArguments().getBoolean("from_search_place", false)
        }
        enterTransition = MaterialFadeThrough().apply { duration = 400L }
        reenterTransition = MaterialFadeThrough().apply { duration = 400L }
        // The enter transition waits until startPostponedEnterTransition runs in onViewCreated.
        postponeEnterTransition()
        Firebase.analytics.logEvent("view_places") {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            ComposeParts.setContent(this, PlacesViewContent(this@PlacesFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // exitTransition stays null after this, so leaving this fragment plays no exit animation
        // unless it is set elsewhere.
        reenterTransition = null
        exitTransition = null
        //animation from fragments
        enterTransition = MaterialFadeThrough().apply { duration = 400L }
        reenterTransition = MaterialFadeThrough().apply { duration = 400L }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ComposeView is a ViewGroup, so the view from onCreateView passes this cast.
        val container = ((view as? ViewGroup)) as ViewGroup?
        if (container != null) {
            // doOnPreDraw fires once, just before the next frame is drawn, so the transition
            // starts only once the view is ready to draw.
            container.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // context is null when the fragment is detached, so nothing is restored then.
        val context = context?:return
        lifecycleScope.launch(Dispatchers.Main) {
            restorePlaces(this@PlacesFragment,context)
        }
    }
}
