/*
 * Reads an upstream stream laid out as fixed-size data blocks separated by metadata records.
 * Callers get only the block bytes, and each metadata record goes to the output track's metadata
 * sink. Each read serves bytes from the current block until bytesRemaining reaches zero. The next
 * read then consumes a one-byte length and the metadata that follows it, and restarts the count at
 * blockSize. Opening and closing throw; reading, listener registration, URI and header lookups
 * pass through to upstream.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class BlockReadSource implements DataSource2 {

    public final DataSource2 upstream;
    public final int blockSize;
    public final OutputTrack output;
    public final byte[] lengthBuffer;
    public int bytesRemaining;

    public BlockReadSource(DataSource2 dataSource2, int blockSize, OutputTrack outputTrack) {
        SystemUtils.checkState(blockSize > 0);
        this.upstream = dataSource2;
        this.blockSize = blockSize;
        this.output = outputTrack;
        this.lengthBuffer = new byte[1];
        // Starting the count at blockSize means the stream is taken to begin with block data, not
        // with a length byte.
        this.bytesRemaining = blockSize;
    }

    @Override
    public final long open(ReadSpec readSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void addTransferListener(TransferObserver listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws StreamReadException, SourceIoException, ContentReadException, TransferException, ExceptionWrapper {
        int bytesRead;
        int remaining = this.bytesRemaining;
        DataSourceManager dataSourceManager = this.upstream;
        if (remaining == 0) {
            byte[] metadata;
            metadata = this.lengthBuffer;
            if (dataSourceManager.read(metadata, 0, 1) == -1) {
                return -1;
            }
            // the length byte counts the metadata block in units of 16 bytes
            int metadataLength = (metadata[0] & 0xFF) << 4;
            // A length byte of 0x03 gives 3 << 4 = 48 metadata bytes; a zero byte skips the
            // metadata and the next block starts right away.
            if (metadataLength != 0) {
                int position = 0;
                metadata = new byte[metadataLength];
                int toRead = metadataLength;
                // Loops because upstream may return fewer bytes than asked; if input ends partway
                // through, the record is dropped and -1 is returned.
                while (toRead > 0) {
                    int count = dataSourceManager.read(metadata, position, toRead);
                    if (count == -1) {
                        return -1;
                    }
                    toRead -= count;
                    position = metadataLength - toRead;
                }
                // trailing zero bytes are padding
                while (metadataLength > 0 && metadata[metadataLength - 1] == 0) {
                    --metadataLength;
                }
                if (metadataLength > 0) {
                    PayloadBuffer payload = new PayloadBuffer(metadataLength, metadata);
                    OutputTrack outputTrack = this.output;
                    long timestamp = outputTrack.metadataSeen ? outputTrack.period.largestQueuedTimestamp(true) : -9223372036854775807L;
                    // Before any metadata has been written, the sample time is seekTime. After
                    // that it is the later of seekTime and the period's largest queued timestamp,
                    // so a metadata sample is never stamped before seekTime.
                    timestamp = !outputTrack.metadataSeen ? outputTrack.seekTime : Math.max(timestamp, outputTrack.seekTime);
                    int payloadSize = payload.remaining();
                    SampleSink sink = outputTrack.metadataOutput;
                    sink.getClass();
                    sink.writeData(payloadSize, payload);
                    sink.writeMetadata(timestamp, 1, payloadSize, 0, null);
                    outputTrack.metadataSeen = true;
                }
            }
            remaining = this.blockSize;
            this.bytesRemaining = remaining;
        }
        // Capping the read at remaining stops it from running past the block end into the next
        // length byte; e.g. with 5 bytes left and length 100, at most 5 bytes are read.
        bytesRead = dataSourceManager.read(buffer, offset, Math.min(remaining, length));
        if (bytesRead != -1) {
            this.bytesRemaining -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }
}
