package com.beltalia.michael.weather.uiCompose.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.ComposeParts
import unnamed.HomeContent
import unnamed.HomeViewModel

/**
 * The home screen, the start destination: the selected place with its weather, kept up to date
 * from the database; with no place stored, the way to the place search to add one.
 */
class HomeFragment : Fragment() {
    val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
            ComposeParts.setContent(this, HomeContent(this@HomeFragment))
        }
}
