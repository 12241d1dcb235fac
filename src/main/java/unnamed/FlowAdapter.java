/*
 * Exposes a SharedSource as a Flow. collect hands the collector and continuation straight to the
 * source, and fuse delegates to ZIndexPinInstance.fuse with this adapter as the upstream.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowAdapter implements SheetLayout, Flow, CoroutineFlowMarker {
    public final SharedSource flow;
    private final DisposableProvider job;

    public FlowAdapter(SharedSource flow) {
        this.flow = flow;
        this.job = null;
    }

    @Override
    public final Flow fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return ZIndexPinInstance.fuse(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector2 collector, Continuation continuation) {
        this.flow.collect(collector, continuation);
        // The source's result is ignored and the suspension marker is always returned, so the
        // caller treats collection as suspended.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
