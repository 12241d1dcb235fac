package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.SnackbarContentLayout
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity

/**
 * Kind 0 takes a nullable Place and resets work for it; any other kind takes a nullable Boolean
 * and builds the no-internet snackbar.
 */
class ActivityCallback(
    val activity: MainActivity,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val place = value as Place?

                if (place != null) {
                    val viewModel: MainActivityViewModel = this.activity.mainViewModel

                    val placeId: Int = place.id

                    CoroutineLauncher.launch(
                        CommonUtils.getViewModelScope(viewModel), null,
                        null, WorkerTaskCoroutine(viewModel, placeId, null, 3),
                        3
                    )
                    val activity: MainActivity = this.activity

                    val taggedHolder: TaggedHolder2 = TaggedHolder2(activity, 29)
                    val entries: List<*> = taggedHolder.entries

                    val element: Iterator<*> = entries.iterator()

                    // Unique work is cancelled for every entry before the same entry list is
                    // handed to the transaction below.
                    while (element.hasNext()) {
                        val string: WorkEntry = element.next() as WorkEntry
                        WeatherWorkScheduler.cancelUniqueWork(activity, string.name)
                    }
                    val context: WorkManagerLogDao = taggedHolder.payload as WorkManagerLogDao

                    BlockingRunner.performBlocking(
                        context.database,
                        false,
                        true,
                        TransactionLambda(10, context, entries)
                    )
                    // The persistent notification work is cancelled first, so background updates
                    // are then scheduled from a clean state.
                    WeatherWorkScheduler.cancelUniqueWork(activity, "PERSISTENT_NOTIFICATION")
                    WeatherWorkScheduler.scheduleBackgroundUpdates(activity)
                }
                return Unit

            }

            else -> {
                val it = value as Boolean?

                val flag: Boolean = it ?: true
                val activity: MainActivity = this.activity
                val string: String = activity.getString(R.string.no_internet_connection)

                val controller: SnackbarHelper = SnackbarHelper.make(
                    activity.findViewById<View>(R.id.snackbar_container_main),
                    string,
                    -2
                )
                val clickListener = ActionClickListener(activity, 2)

                val text: CharSequence = controller.context.getText(R.string.connect)

                val button: Button = (controller.view.getChildAt(0) as SnackbarContentLayout).actionView

                // Empty action text hides the button (8 is View.GONE) and drops its listener, so
                // no stale action can fire.
                if (!TextUtils.isEmpty(text)) {
                    controller.hasAction = true
                    // 0 is View.VISIBLE.
                    button.setVisibility(0)

                    button.setText(text)
                    button.setOnClickListener(ClickForwarder(3, controller, clickListener))
                } else {
                    button.setVisibility(8)
                    button.setOnClickListener(null)
                    controller.hasAction = false
                }
                // Stored even when it is dismissed below, so the activity always holds the latest
                // instance.
                this.activity.noInternetSnackBar = controller

                if (!flag) {
                    val navController = activity.navController
                    val graphId: Int = navController.state.currentDestination()!!.graph.id
                    val controller2 = this.activity.noInternetSnackBar
                    val dataSource = WeatherDataSource.getInstance()
                    val target = controller2.managerCallback

                    synchronized(dataSource.lock) {
                        dataSource.isCurrentTarget(target)
                    }
                    ProcessLifecycleHolder.instance.registry.state.compareTo(LifecycleState.STARTED)
                } else {
                    // A true flag dismisses the snackbar just built, with event code 3.
                    controller.dispatchDismiss(3)
                }
                return Unit
            }
        }
    }
}
