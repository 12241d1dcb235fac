/*
 * Stores the first Boolean from an IndexedFlow over the DataStore data in the shared BooleanRef,
 * which the caller reads after the coroutine finishes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class FirstFlagCoroutine(
    val result: Ref.BooleanRef,
    val preferencesRepository: ClockPreferences
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = preferencesRepository.context.dataStore.data
        result.element = IndexedFlow(data, 23).first() as Boolean
    }
}
