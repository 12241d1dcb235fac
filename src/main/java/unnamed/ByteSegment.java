/*
 * Holds one 8192-byte buffer in a circular doubly linked list of segments, where the readable
 * bytes run from pos up to limit. push inserts a segment after this one and pop unlinks this one.
 * Both rely on next and prev being set, because a null neighbour fails its getClass check. Only an
 * owner segment may take writes, and a segment marked shared keeps its bytes in place because
 * another segment views the same array.
 */
package unnamed;

public final class ByteSegment {
    public final byte[] data;
    public int limit;
    public final boolean owner;
    public ByteSegment next;
    public int pos;
    public ByteSegment prev;
    public boolean shared;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    // Unlinks this segment and returns the following one, or null if it was the only one.
    public final ByteSegment pop() {
        ByteSegment result = this.next;
        if (result == this) {
            result = null;
        }
        ByteSegment previous = this.prev;
        previous.getClass();
        previous.next = this.next;
        ByteSegment following = this.next;
        following.getClass();
        following.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(ByteSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        ByteSegment following = this.next;
        following.getClass();
        following.prev = segment;
        this.next = segment;
    }

    public final ByteSegment sharedCopy() {
        // Marking this segment shared stops writeTo from compacting its array while the returned
        // view reads the same bytes. The view is shared but not an owner.
        this.shared = true;
        return new ByteSegment(this.data, this.pos, this.limit, true, false);
    }

    // Moves byteCount bytes into sink, compacting the sink's data first when it would overflow.
    public final void writeTo(ByteSegment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (!sink.owner) {
            StateChecks.fail("only owner can write");
            return;
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        if (newLimit > 8192) {
            if (sink.shared) {
                ImmutableGuard.rejectWrite();
                return;
            }
            int sinkPos = sink.pos;
            // Compacting only helps when the unread bytes plus the new bytes fit. Example: pos
            // 3000, limit 8000 and 1000 new bytes give 9000, which is over the cap, but only 6000
            // after the shift. So the 5000 unread bytes move to index 0 and the write follows
            // them.
            if (newLimit - sinkPos > 8192) {
                ImmutableGuard.rejectWrite();
                return;
            }
            ArrayCopy.copyBytes(sinkData, 0, sinkData, sinkPos, sinkLimit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        ArrayCopy.copyBytes(this.data, sink.limit, sinkData, this.pos, byteCount + this.pos);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    public ByteSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }
}
