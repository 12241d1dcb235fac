/*
 * Maps between playback time and byte position for a stream with a fixed bitrate, whose data
 * starts at dataStart and is split into equal blocks. When dataEnd is -1 the size is unknown: the
 * stream is then not seekable and every seek resolves to dataStart at time 0. Otherwise seek
 * targets are rounded down to a block boundary and kept inside the data. The bitrate is in bits
 * per second, which is why conversions use 8,000,000 (8 bits times one million microseconds).
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap, SeekPointSource {
    public final int bitrate;
    public final int blockSize;
    public final long dataEnd;
    public final long dataSize;
    public final long dataStart;
    public final long durationUs;
    public final long firstBlockOffset;
    public final int averageBitrate;
    public final int rawBlockSize;
    public final long lastPosition;

    public ConstantBitrateSeekMap(int bitrate, int firstFrameBytes, long dataEnd, long dataStart) {
        this.dataEnd = dataEnd;
        this.dataStart = dataStart;
        // A frame size of -1 makes the block size 1, so alignment then works at single-byte
        // granularity.
        this.blockSize = firstFrameBytes == -1 ? 1 : firstFrameBytes;
        this.bitrate = bitrate;
        if (dataEnd == -1L) {
            this.dataSize = -1L;
            // An unknown end leaves the size at -1 and the duration at the sentinel Long.MIN_VALUE
            // + 1.
            this.durationUs = -9223372036854775807L;
        } else {
            long size = dataEnd - dataStart;
            this.dataSize = size;
            // Duration = (dataEnd - dataStart) * 8,000,000 / bitrate; 1,000,000 bytes at 128,000
            // bps gives 62,500,000 µs.
            this.durationUs = timeUsForByteCount(dataEnd, dataStart, bitrate);
        }
        this.firstBlockOffset = dataStart;
        this.averageBitrate = bitrate;
        this.rawBlockSize = firstFrameBytes;
        this.lastPosition = dataEnd == -1L ? -1L : dataEnd;
    }

    private long byteCountForTimeUs(long timeUs) {
        // Bytes = bitrate * timeUs / 8,000,000; 1,000,000 µs at 128,000 bps gives 16,000 bytes.
        return (this.bitrate * timeUs) / 8000000L;
    }

    private static long timeUsForByteCount(long byteCount, long dataStart, int bitrate) {
        // Positions before dataStart are clamped to zero elapsed bytes, so the result is never
        // negative.
        return Math.max(0L, byteCount - dataStart) * 8000000L / bitrate;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public int getBitrate() {
        return this.averageBitrate;
    }

    @Override
    public long getLastPosition() {
        return this.lastPosition;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long size = this.dataSize;
        long start = this.dataStart;
        if (size != -1L) {
            long byteCount = byteCountForTimeUs(timeUs);
            long blockBytes = this.blockSize;
            // Align the target position to a whole block.
            long alignedBytes = byteCount / blockBytes * blockBytes;
            // The position is clamped to the start of the last full block and to no less than 0,
            // then offset by dataStart. With size 1000, block 100 and a byte count of 1050, the
            // aligned value 1000 becomes 900.
            long position = Math.max(size != -1L ? Math.min(alignedBytes, size - blockBytes) : alignedBytes, 0L) + start;
            long seekTimeUs = timeUsForByteCount(position, start, this.bitrate);
            SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
            // When the aligned point lies before the requested time, the next block is offered as
            // a second point, but only if it starts before dataEnd.
            if (size != -1L && seekTimeUs < timeUs) {
                long nextPosition = position + blockBytes;
                if (nextPosition < this.dataEnd) {
                    SeekPoint nextSeekPoint = new SeekPoint(timeUsForByteCount(nextPosition, start, this.bitrate), nextPosition);
                    return new SeekPoints(seekPoint, nextSeekPoint);
                }
            }
            return new SeekPoints(seekPoint, seekPoint);
        }
        SeekPoint seekPoint = new SeekPoint(0L, start);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long timeUsToBytes(long position) {
        // Returns the playback time in microseconds for the given byte position.
        return timeUsForByteCount(position, this.dataStart, this.bitrate);
    }

    @Override
    public boolean isSeekable() {
        return this.dataSize != -1L;
    }
}
