package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Flow whose collection depends on kind: the source is another flow, an iterable,
// a collector block or an array of flows to combine.
public class FlowWrapper<R>(
    @JvmField public val flow: Any,
    @JvmField public val kind: Int
) : g42<R> {

    /**
     * kind decides how flow is cast. A kind that does not match the stored object fails with
     * ClassCastException when collection starts.
     */
    override suspend fun collect(collector: i42<R>) {
        when (kind) {
            0 -> {
                (flow as q26<*>).collect(ii(collector, 2))
            }
            1 -> {
                (flow as y42<*>).collect(ii(collector, 3))
            }
            2 -> {
                // runs the block in its own scope coroutine
                val block = m0(flow as t42, collector, null, 20)
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val coroutine = j42(continuation, continuation.context)
                    je6.c(coroutine, true, coroutine, block)
                }
            }
            3 -> {
                // cast flow to Iterable<R> and emit each element
                val iterable = flow as Iterable<R>
                // An empty iterable emits nothing and completes normally. Elements are emitted in
                // iteration order, and each emit suspends until the collector returns.
                for (item in iterable) {
                    collector.emit(item)
                }
            }
            4 -> {
                val safeCollector = rf5(collector, coroutineContext)
                try {
                    (flow as suspend i42<R>.() -> Unit)(safeCollector)
                } finally {
                    // This sits in finally, so the wrapper is released even when the block throws
                    // or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                // Every kind other than 0 to 4 ends up here, so any unexpected kind is treated as
                // an array of flows.
                val array = flow as Array<g42<*>>
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    om0.B(collector, continuation, fe1(array, 9), ve1(3, null, 5), array)
                }
            }
        }
    }

}
