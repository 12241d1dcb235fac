/*
 * Node carrying a NodeState plus hit and miss counts on top of NodeBase's timestamp.
 */
package unnamed;

public final class TimestampedNode extends NodeBase {
    public NodeState state;
    public int hits;
    public int misses;

    public TimestampedNode(long timestamp, NodeState state) {
        super(timestamp);
        this.state = state;
    }

    @Override
    public final void copyFrom(NodeBase source) {
        // All three fields are copied while holding SyncLocks.LOCK. source must be a
        // TimestampedNode, or the cast throws.
        synchronized (SyncLocks.LOCK) {
            TimestampedNode other = (TimestampedNode) source;
            this.state = other.state;
            this.hits = other.hits;
            this.misses = other.misses;
        }
    }

    @Override
    public final NodeBase cloneAt(long offset) {
        // The new node takes offset as its timestamp and shares state, while its hits and misses
        // start at 0.
        return new TimestampedNode(offset, this.state);
    }
}
