/*
 * Top-level settings screen that hosts SettingsScreen in a ComposeView. onCreate sets slide enter
 * and return transitions and tracks the screen. The reenter and exit transitions are controlled by
 * applyTransitions, and onResume calls it with false, so every resume starts with both cleared.
 */
package com.beltalia.michael.weather.uiCompose.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.DisposeOnDetachStrategy
import unnamed.ScreenTracker
import unnamed.SlideTransition

class SettingsFragment : Fragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val slideTransition = SlideTransition(0, true)
        slideTransition.duration = 1000
        this.enterTransition = slideTransition
        this.returnTransition = SlideTransition(0, false)

        val screenName = "settings"
        ScreenTracker.trackScreen(screenName, lifecycle)
    }


    override fun onResume() {
        super.onResume()

        // Because this runs on each resume, any slide set earlier by applyTransitions(true) is
        // discarded once the fragment becomes visible again.
        applyTransitions(false)
    }

    /**
     * Passing true installs slides for leaving and coming back, with the flag on each set opposite
     * to the enter slide's. Passing false nulls both, so leaving without a prior call with true
     * plays no animation for this fragment.
     */
    fun applyTransitions(useTransitions: Boolean) {
        if (useTransitions) {
            reenterTransition = SlideTransition(0, false)
            exitTransition = SlideTransition(0, true)
        } else {
            reenterTransition = null
            exitTransition = null
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(DisposeOnDetachStrategy.INSTANCE)
            setContent {
                SettingsScreen()
            }
        }
    }

}
