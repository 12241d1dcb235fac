package unnamed

import android.content.Context
import com.beltalia.michael.weather.database.AppDatabase

class PreloadCoroutine(
    private val ids: IntArray,
    private val appContext: Context,
    private val logs: MultiHandler
) {
    fun preload() {
        // Each id is queried, then widget updates are scheduled again, so scheduling repeats per
        // id; empty ids do nothing.
        for (id in ids) {
            val repo = AppDatabase.getInstance(appContext).getWidgetConfigDao()
            BlockingRunner.execute(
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
