/*
 * Groups TrueHD samples into chunks of up to 16 and reports each chunk through one sampleMetadata
 * call. checkSync must find its byte pattern before addSample counts anything. flush writes
 * whatever has been gathered.
 */
package unnamed;

public final class TrueHdSampleBuffer {
    public int chunkSize;
    public int firstOffset;
    public long firstTimestamp;
    public int lastSampleEnd;
    public int sampleCount;
    public boolean syncFound;

    public final byte[] headerBuffer = new byte[10];

    /**
     * Reports the first sample's timestamp and offset, the summed size and the last end value,
     * then resets the count; with no pending samples it does nothing.
     */
    public final void flush(SampleOutput sampleOutput, SampleCryptoData cryptoData) {
        if (this.sampleCount > 0) {
            sampleOutput.sampleMetadata(this.firstTimestamp, this.firstOffset, this.chunkSize, this.lastSampleEnd, cryptoData);
            this.sampleCount = 0;
        }
    }

    public final void addSample(SampleOutput sampleOutput, long j, int i, int i2, int i3, SampleCryptoData cryptoData) {
        // A sample is rejected when the stored end value exceeds this sample's size plus its end
        // value.
        if (this.lastSampleEnd > i2 + i3) {
            ParserErrors.fail("TrueHD chunk samples must be contiguous in the sample queue.");
            return;
        }
        if (this.syncFound) {
            int i4 = this.sampleCount;
            this.sampleCount = i4 + 1;
            // The first sample of a chunk resets the size total; sizes 100, 120 and 110 then give
            // a chunk size of 330.
            if (i4 == 0) {
                this.firstTimestamp = j;
                this.firstOffset = i;
                this.chunkSize = 0;
            }
            this.chunkSize += i2;
            this.lastSampleEnd = i3;
            // At 16 samples the chunk is flushed at once, which resets the count to 0.
            if (this.sampleCount >= 16) {
                flush(sampleOutput, cryptoData);
            }
        }
    }

    /**
     * After sync is found the peek is skipped on every later call. Byte 7 is compared with its
     * lowest bit masked off, so two values of that byte are accepted.
     */
    public final void checkSync(ExtractorInput extractorInput) {
        if (this.syncFound) {
            return;
        }
        extractorInput.g(this.headerBuffer, 0, 10);
        extractorInput.zzj();
        byte[] bArr = this.headerBuffer;
        if (bArr[4] == -8 && bArr[5] == 114 && bArr[6] == 111 && (bArr[7] & 254) == 186) {
            this.syncFound = true;
        }
    }
}
