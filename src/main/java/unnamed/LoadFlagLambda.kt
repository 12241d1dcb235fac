/*
 * Suspends until the flag flow built over the context's data store emits, then stores its first
 * value, cast to Boolean, in flagRef.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

suspend fun loadFlag(initialFlagRef: Ref.BooleanRef, prefsHolder: ClockPreferences) {
    val flagRef = initialFlagRef
    val holder = prefsHolder
    val data = getDataStore(holder.context) as DataStoreHolder
    val flow = ReadFlagFunction(data.store.data, 8)
    flagRef.element = flow.first() as Boolean
}
