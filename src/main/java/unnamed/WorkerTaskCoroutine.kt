package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.beltalia.michael.weather.services.worker.CurrentAirPollutionWorker

internal suspend fun CoroutineScope.WeatherLoadTask(
    code: Int,
    owner: ChannelController,
): Any? {
    // Steps 0 to 2 (forecast, current weather, air quality) are launched concurrently, and the call
    // returns once all three results are in.
    return cla.awaitResults(
        ListUtils.of(
            CoroutineLauncher.launchAsync(
                this,
                null,
                OneCallRepository(owner, code, null, 0),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                OneCallRepository(owner, code, null, 1),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                OneCallRepository(owner, code, null, 2),
                3
            )
        )
    )
}
