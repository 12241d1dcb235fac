/*
 * Produces one of five results for a component activity, chosen by kind. It reports the activity
 * fully drawn, creates its reporter, registers and returns a navigation event handler, builds a
 * view model factory, or builds a back-press dispatcher around the activity.
 */
package unnamed

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class ActivityInitializer(
    val activity: BaseComponentActivity,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                this.activity.reportFullyDrawn()
                return Unit

            }

            1 -> {
                return BaseComponentActivity.createReporter(this.activity)
            }

            2 -> {
                val result: NavigationEventHandler = NavigationEventHandler()
                this.activity.navigationEventDispatcher.addHandler(result)
                return result
            }

            3 -> {
                val application: Application = this.activity.application
                val activity: BaseComponentActivity = this.activity

                // Null when the activity has no intent or the intent has no extras.
                val extras: Bundle? = activity.intent?.extras
                return StateViewModelFactory(application, activity, extras)

            }

            else -> {
                val context = ActivityRunnable(this.activity, 0)

                val element: BackPressedDispatcher = BackPressedDispatcher(context)

                // Below API 33 the dispatcher is returned with no lifecycle hook. On the main
                // thread the hook is added at once; on any other thread a task holding the
                // activity and dispatcher is posted to the main looper.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {

                        val handler = Handler(Looper.getMainLooper())

                        handler.post(PostedTask(6, this.activity, element))
                    } else {
                        val wykonawczaSuspendLambda: LifecycleHook = LifecycleHook(0, element, this.activity)
                        this.activity.getLifecycle().addObserver(wykonawczaSuspendLambda)
                    }
                }
                return element
            }
        }
    }
}
