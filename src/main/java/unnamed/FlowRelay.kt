/*
 * Relays flow changes to suspend handlers held in late-set fields. A handler is launched in the
 * attached scope only when it is a real handler and not the shared no-op default. Emission goes
 * through source, with a RouteBlock built around the caller's handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class FlowRelay(
    filter: (Any?) -> Any?,
    enabled: Boolean,
    events: EventSource?,
    axis: Axis,
) : FlowBase(filter, enabled, events, axis) {

    lateinit var source: FlowSource
    lateinit var `context`: Axis
    var enabledFlag: Boolean = false
    lateinit var delayHandler: suspend CoroutineScope.(Long) -> Unit
    lateinit var itemHandler: suspend CoroutineScope.(Any?) -> Unit
    var paused: Boolean = false

    /**
     * Reports enabledFlag, not the enabled value passed to the base constructor.
     */
    override fun isEnabled(): Boolean = enabledFlag

    override suspend fun emitWith(hn: DeltaHandler) {
        source.emit(RouteBlock(hn, this, null, 16))
    }

    override fun onDelayChanged(l: Long) {
        // Nothing is launched while the handler is still the shared no-op default.
        if (isAttached && delayHandler != RelayDefaults.noOpDelay) {
            // UNDISPATCHED runs the handler on the calling thread up to its first suspension.
            scope().launch(start = CoroutineStart.UNDISPATCHED) { delayHandler(this, l) }
        }
    }

    override fun onItemChanged(sm: RelayItem) {
        if (isAttached && itemHandler != RelayDefaults.noOpItem) {
            scope().launch(start = CoroutineStart.UNDISPATCHED, block = RouteBlock(this, sm, null, 17))
        }
    }
}
