/*
 * Shows the units settings screen. onCreate sets a 1000-duration slide enter transition and a
 * return slide with the flag reversed, then tracks "settings_units". onCreateView removes any
 * child fragment found at settings_container before returning a ComposeView that renders
 * SettingsUnitsScreen.
 */
package com.beltalia.michael.weather.uiCompose.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.beltalia.michael.weather.R
import unnamed.DisposeOnDetachStrategy
import unnamed.ScreenTracker
import unnamed.SlideTransition

class SettingsUnitsFragment : Fragment() {

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val slideTransition = SlideTransition(0, true)
        slideTransition.duration = 1000
        this.enterTransition = slideTransition
        // Only the enter slide gets the 1000 duration; this return instance keeps whatever
        // SlideTransition uses by default.
        this.returnTransition = SlideTransition(0, false)
        val screenName = "settings_units"
        ScreenTracker.trackScreen(screenName, lifecycle)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null lookup skips the transaction. A found fragment is removed through commit, which
        // queues the change instead of running it before this method returns.
        val fragment = childFragmentManager.findFragmentById(R.id.settings_container)
        fragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(DisposeOnDetachStrategy.INSTANCE)
            setContent {
                SettingsUnitsScreen()
            }
        }
    }

}
