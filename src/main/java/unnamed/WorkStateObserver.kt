/*
 * Registers an observer on an Operation state LiveData and returns Unit at once, without
 * suspending. The notification is posted later from the observer's callback, not from invoke.
 * LiveData's observeForever has to be called on the main thread, so this runs in a main-thread
 * scope.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Operation
import com.beltalia.michael.weather.services.worker.ForecastNotificationWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Watches the state of the refresh that ForecastNotificationWorker enqueued; once it is enqueued,
 * posts today's forecast notification, as ForecastNotificationBroadcast does.
 */
class WorkStateObserver(
    val state: LiveData<Operation.State>,
    val worker: ForecastNotificationWorker,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        state.observeForever(object : Observer<Operation.State> {
            override fun onChanged(value: Operation.State) {
                // Only SUCCESS posts the notification; FAILURE ends observation silently.
                if (value is Operation.State.SUCCESS) WeatherNotifier(worker.applicationContext, 10).showForecastNotification(true)
                // Any state other than IN_PROGRESS removes the observer, so at most one
                // notification comes from each invoke.
                if (value !is Operation.State.IN_PROGRESS) state.removeObserver(this)
            }
        })
        return Unit
    }
}
