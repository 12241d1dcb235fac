/*
 * Hosts the radar screen as Compose content inside a plain fragment. The host activity must
 * implement OnFragmentInteractionListener. The RadarViewModel is shared with the activity.
 * Creation sets fade-through transitions and logs a view event, and onCreateView hands the view
 * model and a lazy helper to RadarContent.
 */
package com.beltalia.michael.weather.ui.views.radar

import unnamed.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import unnamed.ComposeParts
import unnamed.OnFragmentInteractionListener
import unnamed.HelperInitializer
import unnamed.RadarContent
import unnamed.RadarViewModel
import com.google.android.material.transition.MaterialFadeThrough
import unnamed.ViewModelBuilder
import unnamed.logEvent

/**
 * Fragment that hosts the radar screen in a [ComposeView].
 */
class RadarFragment : Fragment() {

    /**
     * This is resolved lazily on first read from the activity's store, so it must not be read
     * before attach.
     */
    private val viewModelDelegate: RadarViewModel by activityViewModels()

    /**
     * The Lazy itself is passed on rather than its value, so the helper is only built if the
     * content reads it.
     */
    private val lazyHelper = lazy(HelperInitializer(this, 0))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach makes a host without the interface crash at once instead of later.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering and returning both use the same 400 ms fade-through.
        enterTransition = MaterialFadeThrough().apply {
            setDuration(400L)
        }
        reenterTransition = MaterialFadeThrough().apply {
            setDuration(400L)
        }
        ViewModelBuilder.logEvent(Analytics.getInstance(), "view_radar")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view rather than the
            // fragment, so each onCreateView builds it anew.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Reading viewModelDelegate here triggers its lookup, which is safe because the
            // fragment is attached by now.
            ComposeParts.setContent(this,
                RadarContent(viewModelDelegate, lazyHelper)
            )
        }
    }
}
