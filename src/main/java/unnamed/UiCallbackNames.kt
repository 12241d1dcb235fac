package unnamed

import kotlinx.coroutines.Dispatchers

/** The names UiCallback reads kotlinx.coroutines' dispatchers under. */
typealias MainDispatcherHolder = MainDispatchers
typealias SchedulerDispatcher = kotlinx.coroutines.CoroutineDispatcher

object DispatcherRegistry {
    val defaultDispatcher: SchedulerDispatcher get() = Dispatchers.Default
}
