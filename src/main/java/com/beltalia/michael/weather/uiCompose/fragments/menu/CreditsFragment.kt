/*
 * Hosts the credits screen as Compose content: onCreate sets a 1000 ms EdgeSlideTransition for
 * entering and one with the opposite boolean for returning, and onCreateView returns a ComposeView
 * that renders CreditsEntryPoint.
 */
package com.beltalia.michael.weather.uiCompose.fragments.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import unnamed.CreditsEntryPoint
import unnamed.DisposeOnDetachStrategy
import unnamed.EdgeSlideTransition

@AndroidEntryPoint
class CreditsFragment : Fragment() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = EdgeSlideTransition(0, true).apply {
            duration = 1000L
        }
        returnTransition = EdgeSlideTransition(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): View {
        val view = ComposeView(Objects.requireNonNull(requireContext())).apply {
            setViewCompositionStrategy(DisposeOnDetachStrategy)
            setContent {
                CreditsEntryPoint()
            }
        }
        return view
    }

}
