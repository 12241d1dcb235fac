/*
 * Two TaskHost shortcuts: a ComputeTask on Dispatchers.Default, and a state-resetting refresh.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

suspend fun TaskHost.runComputeOnDefault() {
    background(Dispatchers.Default, ComputeTask(value = 2))
}

fun TaskHost.refreshAt(key: Int) {
    refresh(key, resetState = true)
}
