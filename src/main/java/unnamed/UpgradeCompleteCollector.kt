/*
 * Collects a signal for the main activity, and type picks the reaction. With type 0 it leaves the
 * upgrade screen if that screen is the current back-stack destination, then shows a
 * purchase-complete dialog whose two buttons are click listeners bound to the activity. Any other
 * type launches a WeatherTaskLambda with variant 3 on a new main-thread scope. The emitted value
 * itself is ignored.
 */
package unnamed

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import kotlinx.coroutines.MainScope

class UpgradeCompleteCollector(
    val activity: MainActivity,
    val type: Int
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val navController = activity.navController
                // The !! throws if the back stack has no current entry.
                val entry = navController.backStack.current()!!
                if (entry.destination.id == R.id.upgradeFragment) {
                    val nav = activity.navController
                    nav.popBackStack()
                }
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.upgrade_purchase_complete_title)
                val params = builder.params as DialogParams
                // The message is set on the dialog params from the params' own context instead of
                // through the builder.
                params.message = params.context.getText(R.string.upgrade_purchase_complete_message)
                builder.setPositiveButton(R.string.rate, DialogClickListener2(activity, 0))
                builder.setNegativeButton(R.string.ok, DialogClickListener2(activity, 1))
                builder.show()
            }

            else -> {
                // A fresh MainScope is created on each emit, so each launched job is not tied to
                // any earlier one.
                CoroutineLauncher.launch(
                    MainScope(),
                    null,
                    null,
                    WeatherTaskLambda(activity, null, 3),
                    3
                )
            }
        }
    }
}
