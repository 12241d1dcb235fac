/*
 * Wraps a source and counts the bytes it delivers against an expected length. It fails with an
 * IOException when the delegate ends early or overruns that length. With enforceLength set, each
 * read is capped so it never goes past the expected length.
 */
package unnamed;

import java.io.IOException;

/**
 * A source that reads a fixed number of bytes from another source.
 */
public final class FixedLengthSource extends ForwardingSource {
    public final boolean enforceLength;
    public final long expectedLength;
    public long bytesRead;

    public FixedLengthSource(Source delegate, long length, boolean enforceLength) {
        super(delegate);
        this.expectedLength = length;
        this.enforceLength = enforceLength;
    }

    @Override
    public long read(Buffer sink, long maxBytesToRead) {
        // Once the count is already past the limit, the next read asks for zero bytes and then
        // fails at the length check below.
        if (this.bytesRead > this.expectedLength) {
            maxBytesToRead = 0;
        } else if (enforceLength) {
            long remaining = this.expectedLength - this.bytesRead;
            if (remaining == 0) {
                // Exactly expectedLength bytes have been read, so end of stream is reported
                // without calling the delegate.
                return -1;
            }
            maxBytesToRead = Math.min(maxBytesToRead, remaining);
        }
        long readCount = delegate.read(sink, maxBytesToRead);
        if (readCount != -1) {
            this.bytesRead += readCount;
        }
        if ((this.bytesRead < this.expectedLength && readCount == -1) || this.bytesRead > this.expectedLength) {
            if (readCount > 0 && this.bytesRead > this.expectedLength) {
                // Drop the bytes read past the expected length before failing.
                long keptSize = sink.size - (this.bytesRead - this.expectedLength);
                Buffer buffer = new Buffer();
                buffer.w(sink);
                sink.j0(buffer, keptSize);
                buffer.k();
            }
            throw sneakyThrow(new IOException("expected " + this.expectedLength + " bytes but got " + this.bytesRead));
        }
        return readCount;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
