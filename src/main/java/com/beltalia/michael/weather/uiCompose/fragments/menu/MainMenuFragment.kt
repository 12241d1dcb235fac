/*
 * Hosts the main menu as Compose content and manages its Material shared-axis transitions.
 * Entering and returning animate along the Z axis. Exit and reenter slide along X only while
 * setPageTransitions(true) is in effect, and onResume clears them again.
 */
package com.beltalia.michael.weather.uiCompose.fragments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import unnamed.ComposeParts
import unnamed.ScreenTracker
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.MainMenuEntryPoint
import unnamed.duration
import unnamed.trackScreen

@AndroidEntryPoint
class MainMenuFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 800L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        ScreenTracker.trackScreen("main_menu", lifecycle)
    }

    override fun onResume() {
        super.onResume()
        // Because this clears the transitions on every resume, a caller must call
        // setPageTransitions(true) again after each resume for leaving this screen to animate.
        setPageTransitions(false)
    }

    fun setPageTransitions(navigationDrawerOpen: Boolean) {
        if (navigationDrawerOpen) {
            // Reenter uses forward = false and exit uses forward = true, so leaving and coming
            // back move in opposite directions along X.
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        } else {
            reenterTransition = null
            exitTransition = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(Objects.requireNonNull(requireContext())).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // merely when the view is detached.
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
            ComposeParts.setContent(this, MainMenuEntryPoint())
        }
        return view
    }

}
