/*
 * Callback from the main activity that does one of two jobs, chosen by kind. With kind 0 it takes
 * a picked Place and starts a worker coroutine for that place id in the view model's scope. It
 * then cancels all work named in the work log and passes the same log entries to a database
 * transaction. Last, it cancels the persistent notification work and schedules background updates
 * again. With any other kind it takes a nullable Boolean and rebuilds the no-internet banner,
 * showing it only for false and dismissing it otherwise.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.SnackbarContentLayout
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.database.LoggingDatabase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope

class ActivityCallback(
    val activity: MainActivity,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                // A null Place skips all the work below; the callback still returns Unit.
                val place = value as Place?

                if (place != null) {
                    val viewModel: MainActivityViewModel = this.activity.getMainViewModel()

                    val placeId: Int = place.id

                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null,
                        null, WorkerTaskCoroutine(viewModel, placeId, null, 3),
                        3
                    )
                    val activity: MainActivity = this.activity

                    val taggedHolder = LoggingDatabase.getInstance(activity).getWorkManagerLogDao()
                    // The log is read once, so the cancellations and the transaction below act on
                    // the same list of entries.
                    val entries: List<*> = WorkLogQueries.entries(taggedHolder)

                    val element: Iterator<*> = entries.iterator()

                    while (element.hasNext()) {
                        val string: WorkEntry = element.next() as WorkEntry
                        // Each entry's name is used as a unique work name; an empty log cancels
                        // nothing here.
                        WeatherWorkScheduler.cancelUniqueWork(activity, string.name)
                    }
                    val context: WorkManagerLogDao = taggedHolder

                    BlockingRunner.performBlocking(
                        context.database,
                        false,
                        true,
                        TransactionLambda(10, context, entries)
                    )
                    WeatherWorkScheduler.cancelUniqueWork(activity, "PERSISTENT_NOTIFICATION")
                    WeatherWorkScheduler.scheduleBackgroundUpdates(activity)
                }
                return Unit

            }

            else -> {
                // Null counts as true, so a null value builds the banner and dismisses it at once.
                val it = value as Boolean?

                val flag: Boolean = it ?: true
                val activity: MainActivity = this.activity
                val string: String = activity.getString(R.string.no_internet_connection)

                // The banner built last may be the one on screen; it goes before a new one is built.
                this.activity.bannerController?.dismiss()
                // Throws if the activity's layout has no view with the snackbar container id.
                val controller: SnackbarHelper = SnackbarHelper.make(
                    activity.findViewById<View>(R.id.snackbar_container_main)!!,
                    string,
                    -2
                )
                val clickListener = ActionClickListener(activity, 2)

                val text: CharSequence = controller.context.getText(R.string.connect)

                // Empty action text hides the button.
                controller.setAction(text, clickListener)
                // Stored before any show or dismiss, so the next call can dismiss this banner
                // whatever its flag was.
                this.activity.bannerController = controller

                if (!flag) {
                    // Shown on the home screen while the app is in the foreground, unless it
                    // already is.
                    val navController = activity.navController
                    // Throws if the nav controller has no current destination.
                    val isHome = navController.currentDestination!!.id == R.id.homeFragment
                    val controller2 = this.activity.bannerController!!
                    val isStarted = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    if (isHome && isStarted && !controller2.isShownOrQueued) {
                        controller2.show()
                    }
                } else {
                    // A true flag dismisses the snackbar just built.
                    controller.dismiss()
                }
                return Unit
            }
        }
    }
}
