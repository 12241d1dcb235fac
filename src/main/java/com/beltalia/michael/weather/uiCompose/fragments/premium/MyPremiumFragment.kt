/*
 * Hosts the PremiumFragment composable inside a fragment. onCreate sets a slide enter transition
 * and a grouped return transition, then registers the screen name with ScreenTracker. onCreateView
 * then returns a ComposeView whose only content is that composable.
 */
package com.beltalia.michael.weather.uiCompose.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AlignmentSpec
import unnamed.DisposeOnDetachStrategy
import unnamed.ScreenTracker
import unnamed.SlideTransition
import unnamed.TransitionGroup

/**
 * Marked as a Hilt entry point, so Hilt requires the activity hosting it to carry the same
 * annotation.
 */
@AndroidEntryPoint
class MyPremiumFragment : Fragment() {
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val slideTransition = SlideTransition(2, true)
        // The 800 applies only to the enter slide; the grouped return transition gets no duration
        // here.
        slideTransition.duration = 800
        this.enterTransition = slideTransition
        val morphTransition = TransitionGroup()
        morphTransition.ordering = TransitionGroup.ORDERING_TOGETHER
        morphTransition.pathMotion = AlignmentSpec(19)
        this.returnTransition = morphTransition
        val screenName = "my_premium"
        // The name goes to ScreenTracker together with the fragment's lifecycle object, not just
        // the string.
        ScreenTracker.trackScreen(screenName, lifecycle)
    }
    
    

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(DisposeOnDetachStrategy.INSTANCE)

        setContent {
            PremiumFragment()
        }
    }

}
