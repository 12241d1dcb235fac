/*
 * Shows the welcome screen as Compose content hosted in a fragment. At construction it creates a
 * lazy view-model handle and registers a result launcher whose callback gets this fragment.
 * onCreate records the welcome screen against the fragment's lifecycle.
 */
package com.beltalia.michael.weather.uiCompose.fragments.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ActivityResults
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import unnamed.ComposeParts
import unnamed.ScreenTracker
import unnamed.trackScreen
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.WeatherViewModel
import unnamed.WelcomeContent
import unnamed.WelcomeResultCallback

@AndroidEntryPoint
class WelcomeComposeFragment: Fragment() {

    @JvmField
    val viewModel: Lazy<WeatherViewModel> = viewModels()

    @JvmField
    val resultLauncher: ResultLauncher =
        ActivityResults.register(this, WelcomeResultCallback(this, 0), ResultContract(25))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackScreen("welcome", lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, even if
            // the fragment itself stays in the back stack and later builds a new view.
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
            ComposeParts.setContent(this, WelcomeContent(this@WelcomeComposeFragment))
        }
    }
}
