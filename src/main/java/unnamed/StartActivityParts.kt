package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.beltalia.michael.weather.uiCompose.MainActivity
import kotlin.coroutines.Continuation

/*
 * The pieces of MainActivity's start that take the activity or its observers.
 */

typealias ContextAvailableListener = OnActivityReadyListener

/** MainActivity's observers; the day details screen's observer shares the name (DayDetailsParts.kt). */
fun StateObserver(activity: MainActivity, kind: Int) = ActivityCallback(activity, kind)

/**
 * The coroutines MainActivity launches in its lifecycle scope: tag 0 on a first start (launch
 * count 0) initializes the configurations; 1 and 2 after the ads start. Tag 1 follows the
 * completed purchases: each pops the upgrade page and shows the purchase-complete dialog
 * (UpgradeCompleteCollector type 0). Tag 2 follows the plan: each plan the purchases give runs the
 * premium reminder's launch-count check (UpgradeCompleteCollector type 1, WeatherTaskLambda task 3).
 */
@Suppress("UNUSED_PARAMETER")
fun ActivityCoroutine(activity: MainActivity, completion: Continuation<*>?, tag: Int) = when (tag) {
    0 -> launchBlock { activity.configurations.initialize() }
    1 -> launchBlock { activity.viewModel.planRepository.purchaseEvents.collect(UpgradeCompleteCollector(activity, 0)) }
    else -> launchBlock { activity.viewModel.planRepository.plan.collect(UpgradeCompleteCollector(activity, 1)) }
}

/** On each destination, the no-internet snackbar is shown or dismissed again for the current state. */
class DestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.getMainViewModel().updateState.value?.let { ActivityCallback(activity, 1).invoke(it) }
    }
}

