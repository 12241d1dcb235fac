/*
 * Holds a source, a sink, a 64-byte chunk buffer and three status flags; no copying logic lives
 * here.
 */
package unnamed;

public final class BufferedStreamPipe {
    public boolean hasError;
    public final StreamSink sink;
    public final StreamSource source;
    public final ByteChunk buffer;
    public boolean isFinished;
    public boolean isClosed;

    public BufferedStreamPipe(StreamSource source, StreamSink sink) {
        this.source = source;
        this.sink = sink;
        this.buffer = new ByteChunk(64, new byte[64]);
    }
}
