package unnamed

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity

class UpgradeCompleteCollector(
    val activity: MainActivity,
    val type: Int
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        when (type) {
            else -> {
                // Types other than 0 ignore the value and launch task 3 on the main scope.
                CoroutineLauncher.launch(
                    CoroutineScopes.mainScope(),
                    null,
                    null,
                    WeatherTaskLambda(activity, null, 3),
                    3
                )
            }
        }
    }
}
