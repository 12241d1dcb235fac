/*
 * Shows a fixed premium reminder. onCreate sets the same slide enter and grouped return
 * transitions used by the other premium fragments and logs a view event. onCreateView builds a
 * ComposeView that renders PremiumInfo with a star icon, a title resource and a description
 * resource. Unlike MyPremiumFragment, it is not a Hilt entry point, and it reports through
 * EventLogger rather than ScreenTracker.
 */
package com.beltalia.michael.weather.uiCompose.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.beltalia.michael.weather.R
import unnamed.AlignmentSpec
import unnamed.DisposeOnDetachStrategy
import unnamed.EventLogger
import unnamed.SlideTransition
import unnamed.TransitionGroup

class PremiumReminderFragment : Fragment() {

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val slideTransition = SlideTransition(2, true)
        slideTransition.duration = 800
        this.enterTransition = slideTransition
        val morphTransition = TransitionGroup()
        morphTransition.ordering = TransitionGroup.ORDERING_TOGETHER
        morphTransition.pathMotion = AlignmentSpec(19)
        this.returnTransition = morphTransition
        // Log Event
        val screenName = "premium_reminder"
        // The event name is "view_premium_reminder". It is logged in onCreate, so a recreated
        // fragment logs it again.
        EventLogger.logEvent("view_" + screenName)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(DisposeOnDetachStrategy.INSTANCE)
        setContent {
            // The title and description reuse the my-premium string resources rather than
            // reminder-specific ones.
            PremiumInfo(
                Icons.Rounded.Star,
                R.string.upgrade_screen_my_premium_title,
                R.string.upgrade_screen_my_premium_description
            )
        }
    }
}
