package unnamed

/** The widgets import kotlinx.coroutines' CoroutineDispatcher under this name. */
typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
