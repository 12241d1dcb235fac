package unnamed

import android.content.Context

class PreloadCoroutine(
    private val ids: IntArray,
    private val appContext: Context,
    private val logs: MultiHandler
) {
    fun preload() {
        // Each id is queried, then widget updates are scheduled again, so scheduling repeats per
        // id; empty ids do nothing.
        for (id in ids) {
            val repo = ServiceLocator.getInstance(appContext).getComponentHolder()
            BlockingRunner.execute(
                repo.context,
                false,
                true,
                WeatherQueryFunction(id, 24)
            )
            val oneCallRequest = WeatherWorkScheduler.oneCallRequest
            WeatherWorkScheduler.scheduleWidgetUpdates(appContext, logs.getLogs())
        }
    }
}
