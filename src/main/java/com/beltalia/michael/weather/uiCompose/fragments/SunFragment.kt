/*
 * Shows the sun screen as a Compose view with slide transitions and screen tracking. onCreate sets
 * an 800 ms slide enter and a slide return that differs only in the boolean flag, then registers
 * "sun" tracking on the fragment lifecycle. onCreateView builds a ComposeView that renders
 * SunContent with this fragment.
 */
package com.beltalia.michael.weather.uiCompose.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.DisposeOnDetachStrategy
import unnamed.ScreenTracker
import unnamed.SlideTransition
import unnamed.SunContent

class SunFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(2, true).apply {
            duration = 800
        }
        // No duration is set here, so the return uses the transition's own default length.
        returnTransition = SlideTransition(2, false)

        ScreenTracker.track("sun", lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(DisposeOnDetachStrategy)
            setContent {
                SunContent(this@SunFragment)
            }
        }
    }
}
