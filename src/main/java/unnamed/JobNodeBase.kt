/*
 * Base for nodes attached to a CancelHandle that detach themselves without locks. a() reads the
 * job's current state in a loop. If this node is the state itself, it swaps the state to
 * WeatherUtils.EMPTY_STATE with a compare-and-swap. If the state holds a node list, it marks this
 * node's next pointer as removed. Subclasses supply the cancellation handling.
 */
package unnamed

public abstract class JobNodeBase : RemovalReason(), qk1, nv2 {
    /** The job this node is attached to. */
    public lateinit var job: CancelHandle

    /**
     * a() treats a state whose i() is null as holding no node list, so a node acting as the state
     * never looks like a list.
     */
    final override fun i(): q74? = null

    final override fun h(): Boolean = true

    // Detaches this node: resets the job state if this node is the state itself,
    // otherwise unlinks it from the job's node list.
    final override fun a() {
        val handle = job
        while (true) {
            val state = handle.currentState()
            // A state that is another kind of holder only matters when it carries a node list;
            // otherwise there is nothing to detach.
            if (state !is JobNodeBase) {
                if (state is nv2 && state.i() != null) {
                    while (true) {
                        val next = nextNode()
                        if (next is RemovedNode) {
                            return
                        }
                        // A next pointer that is already a RemovedNode, or that points back to
                        // this node, means there is nothing to unlink.
                        if (next === this) {
                            return
                        }
                        next as RemovalReason
                        val unsafe = UnsafeHolder.UNSAFE
                        val offset = RemovalReason.REMOVED_REF_OFFSET
                        // The RemovedNode marker is cached on next, so each node gets at most one
                        // marker, created on first use.
                        var removed = unsafe.getObjectVolatile(next, offset) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            unsafe.putObjectVolatile(next, offset, removed)
                        }
                        // Swapping next for its marker logically removes this node. The inner loop
                        // retries only while next is unchanged; otherwise the outer loop reads
                        // again.
                        do {
                            if (UnsafeHolder.UNSAFE.compareAndSwapObject(this, RemovalReason.NEXT_OFFSET, next, removed)) {
                                next.repairPrevious()
                                return
                            }
                        } while (UnsafeHolder.UNSAFE.getObjectVolatile(this, RemovalReason.NEXT_OFFSET) === next)
                    }
                }
                return
            }
            // Another single node is the state, so this node is not attached there.
            if (state !== this) {
                return
            }
            val emptyState = WeatherUtils.EMPTY_STATE
            // If the swap fails because the state changed, the outer loop re-reads it and chooses
            // again.
            do {
                if (UnsafeHolder.UNSAFE.compareAndSwapObject(handle, CancelHandle.STATE_OFFSET, state, emptyState)) {
                    return
                }
            } while (UnsafeHolder.UNSAFE.getObjectVolatile(handle, CancelHandle.STATE_OFFSET) === state)
        }
    }

    abstract fun handlesCancellation(): Boolean
    abstract fun handle(cause: Throwable)
    /**
     * The parent is the job this node was attached to, so job must be set before this is called.
     */
    open fun getParent(): i23 {
        return job
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${WeatherUtils.hexIdentity(this)}[job@${WeatherUtils.hexIdentity(job)}]"
}
