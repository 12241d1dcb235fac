package unnamed

import android.content.Context
import com.beltalia.michael.weather.database.AppDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The deletion of widgets, as the providers launch it: a suspend block (a function of the scope
 * and a continuation) built with the continuation and the provider's number, which it does not use.
 */
class PreloadCoroutine(
    private val ids: IntArray,
    private val appContext: Context,
    private val logs: MultiHandler
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    constructor(ids: IntArray, appContext: Context, logs: MultiHandler, completion: Continuation<*>?, kind: Int) : this(ids, appContext, logs)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = preload()

    fun preload() {
        // Each id is queried, then widget updates are scheduled again, so scheduling repeats per
        // id; empty ids do nothing.
        for (id in ids) {
            val repo = AppDatabase.getInstance(appContext).getWidgetConfigDao()
            BlockingRunner.performBlocking(
                repo.database,
                false,
                true,
                WeatherQueryFunction(id, 24)
            )
            val oneCallRequest = WeatherWorkScheduler.oneCallRequest
            WeatherWorkScheduler.scheduleWidgetUpdates(appContext, logs.getLogs())
        }
    }
}
