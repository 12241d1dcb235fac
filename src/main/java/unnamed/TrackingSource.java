/*
 * Forwarding source that records the exception a failed read throws and then rethrows it, so the
 * caller still sees the failure. The constructor sets the mode. The ErrorHolder constructor stores
 * IOExceptions into the holder's pendingError. The Source constructor keeps any exception in this
 * object's own pendingError.
 */
package unnamed;

import java.io.IOException;

public final class TrackingSource extends ForwardingSource {
    // 0: keeps any exception itself; 1: hands IOExceptions to the ErrorHolder
    public final int kind;
    /**
     * With the ErrorHolder constructor this holds the holder itself. With the Source constructor
     * it is null until a read fails, and after that it holds the most recent exception.
     */
    public Object pendingError;

    public TrackingSource(ErrorHolder errorHolder, ReadSource readSource) {
        super(readSource);
        this.kind = 1;
        this.pendingError = errorHolder;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) throws IOException {
        // Kind 0 catches every Exception. The default branch catches only IOException, so runtime
        // errors pass through without being recorded.
        switch (this.kind) {
            case 0:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    this.pendingError = e;
                    throw e;
                }
            default:
                try {
                    return super.read(sink, byteCount);
                } catch (IOException e) {
                    ((ErrorHolder) this.pendingError).pendingError = e;
                    throw e;
                }
        }
    }

    public TrackingSource(Source source) {
        super(source);
        this.kind = 0;
    }
}
