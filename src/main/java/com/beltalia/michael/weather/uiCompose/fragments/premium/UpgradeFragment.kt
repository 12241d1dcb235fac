/*
 * Displays the upgrade screen and records where the user came from. onCreateView logs a page view
 * and an origin-specific event, sets the transitions, and returns a themed ComposeView. Its
 * UpgradeScreen receives two callbacks into PremiumViewModel2 plus that view model's
 * priceSubscription. All of this runs on every view creation, so both events repeat whenever the
 * view is rebuilt.
 */
package com.beltalia.michael.weather.uiCompose.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AlignmentSpec
import unnamed.DisposeOnDetachStrategy
import unnamed.EventLogger
import unnamed.PremiumViewModel2
import unnamed.SlideTransition
import unnamed.TransitionGroup

@AndroidEntryPoint
class UpgradeFragment : Fragment() {


    /**
     * Scoped to this fragment and created lazily on first access, which first happens during
     * composition.
     */
    private val viewModel: PremiumViewModel2 by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        val screenName = "upgrade_page"
        EventLogger.logEvent("view_" + screenName)

        // handle the origin of the upgrade
        val origin = arguments?.getString("origin") ?: "origin_undefined"
        // An origin of "settings" yields "upgrade_view_settings". When arguments are null or lack
        // the key, the default yields "upgrade_view_origin_undefined".
        val upgradeEventName = "upgrade_view_" + origin
        EventLogger.logEvent(upgradeEventName)

        val slideTransition = SlideTransition(2, true)
        slideTransition.duration = 800
        this.enterTransition = slideTransition
        val morphTransition = TransitionGroup()
        morphTransition.ordering = TransitionGroup.ORDERING_TOGETHER
        morphTransition.pathMotion = AlignmentSpec(19)
        this.returnTransition = morphTransition

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(DisposeOnDetachStrategy.INSTANCE)
            setContent {
                AppTheme{
                    // requireActivity runs only when the buy callback fires, and it throws if the
                    // fragment is detached by then.
                    UpgradeScreen({viewModel.buyPremium(requireActivity())}, {viewModel.remote()}, viewModel.priceSubscription)
                }
            }
        }

    }

}
