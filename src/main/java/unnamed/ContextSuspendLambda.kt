/*
 * Suspend block that routes the WeatherDataSource by kind: 1, 2, 6, 8 and 11 go to
 * ActionDispatcher, 10 updates air pollution and then dispatches, 5 only updates air pollution,
 * and any other kind updates one-call data.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ContextSuspendLambda(
    val context: Context,
    val input: WeatherDataSource,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(kind) {
            1, 2, 6, 8, 11 ->
                ActionDispatcher(context).dispatch(input)
            10 -> {
                TaggedHolder(context, 1).updateAirPollution(input)
                ActionDispatcher(context).dispatch(input)
            }

            5 ->
                TaggedHolder(context, 1).updateAirPollution(input)

            else ->
                OneCallRepository(context, 3).updateOneCall(input)
        }
    }
}
