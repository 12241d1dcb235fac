package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Bridge for Dispatchers.IO. */
object IoDispatchers {
    val instance: CoroutineDispatcher get() = Dispatchers.IO
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
