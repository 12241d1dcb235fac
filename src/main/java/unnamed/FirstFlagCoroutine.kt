package unnamed

import kotlin.jvm.internal.Ref

/**
 * Suspends until the mapped preferences flow emits, then stores its first value in result.
 */
class FirstFlagCoroutine(
    val result: Ref.BooleanRef,
    val preferencesRepository: PreferencesRepository
) : suspend (WorkScope) -> Unit {

    override suspend fun invoke(scope: WorkScope) {
        val data = (DataStores.of(preferencesRepository.context) as PreferenceStore).dataStore.data
        result.element = Flows.first(MappedDataFlow(data, 23)) as Boolean
    }
}
