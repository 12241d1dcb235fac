/*
 * Stores the first Boolean from a MappedSettingsFlow over the DataStore data in the shared
 * BooleanRef; the scope argument is unused.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SecondFlagCoroutine(
    val result: Ref.BooleanRef,
    val preferencesRepository: ClockPreferences
) : suspend (WorkScope) -> Unit {

    override suspend fun invoke(scope: WorkScope) {
        val data = preferencesRepository.context.dataStore.data
        result.element = Flows.first(MappedSettingsFlow(data, 7)) as Boolean
    }
}
