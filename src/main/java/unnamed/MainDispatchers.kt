package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Bridge for Dispatchers.Main. */
object MainDispatchers {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Main
    val main: CoroutineDispatcher get() = Dispatchers.Main
}
