/*
 * Maps playback times to byte positions for a stream whose sample count, sample rate and byte
 * range come from a StreamSeeker. It assumes a constant bitrate, so the byte offset grows linearly
 * with time.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Estimates seek positions by linear interpolation between the start and end positions of the stream.
 */
public final class ConstantBitrateSeekMap2 implements SeekMapping
{
	public final StreamSeeker source;

	public ConstantBitrateSeekMap2(StreamSeeker source) {
		this.source = source;
	}

	@Override
	public final boolean isSeekable() {
		return true;
	}

	@Override
	public final long getDurationUs() {
		StreamSeeker seeker = source;
		// Multiplying before dividing keeps precision, and sampleRate must be nonzero. For
		// example, 441000 samples at 44100 Hz gives 441000 * 1000000 / 44100 = 10000000 us.
		return seeker.totalSamples * 1000000L / seeker.timing.sampleRate;
	}

	@Override
	public final SeekPointPair getSeekPoints(long j) {
		StreamSeeker seeker = source;
		long j7 = (seeker.timing.sampleRate * j) / 1000000L;
		long j5 = seeker.startPosition;
		// The sample index is scaled by the byte span with BigInteger so the product cannot
		// overflow a long. The result then moves back 30000 bytes and is clamped into
		// [startPosition, endPosition - 1]. For example, sample 50 of 100 over positions
		// 1000..201000 gives 100000 - 30000 + 1000 = 71000.
		long max = Math.max(j5, Math.min(BigInteger.valueOf(j7).multiply(BigInteger.valueOf(seeker.endPosition - j5)).divide(BigInteger.valueOf(seeker.totalSamples)).longValue() + (-30000L) + j5, (seeker.endPosition - 1L)));
		SeekPosition point = new SeekPosition(j, max);
		// The one estimate serves as both the earlier and the later seek point.
		return new SeekPointPair(point, point);
	}
}
