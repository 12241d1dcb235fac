/*
 * Seek map built on two parallel arrays of reference points, timesUs and values, with
 * interpolation between neighbouring points. getSeekPoints clamps the request to the duration,
 * converts it to milliseconds, searches values and reads the matching timesUs entry. getValueAt
 * searches timesUs and converts the interpolated values entry to microseconds. Both seek points
 * returned are the same point.
 */
package unnamed;

import android.util.Pair;

public final class SegmentedSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] timesUs;
    public final long[] values;

    public SegmentedSeekMap(long durationUs, long[] timesUs, long[] values) {
        this.timesUs = timesUs;
        this.values = values;
        // With the sentinel duration, the last values entry, converted by msToUs, becomes the
        // duration.
        this.durationUs = durationUs == -9223372036854775807L ? MediaTimeUtil.msToUs(values[values.length - 1]) : durationUs;
    }

    // Linear interpolation between the nearest reference points; past the last point the last pair is returned
    public static Pair interpolate(long x, long[] xs, long[] ys) {
        int index = MediaTimeUtil.binarySearchFloor(xs, x, true);
        long x0 = xs[index];
        long y0 = ys[index];
        int next = index + 1;
        if (next == xs.length) {
            return Pair.create(x0, y0);
        }
        long x1 = xs[next];
        // Example: xs {0, 100}, ys {0, 1000} and x 50 give a fraction of 0.5 and a y of 500. Equal
        // neighbours give y0.
        return Pair.create(Long.valueOf(x), Long.valueOf(((long) ((x1 == x0 ? 0.0d : ((double) x - x0) / (x1 - x0)) * (ys[next] - y0))) + y0));
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPointPair getSeekPoints(long timeUs) {
        Pair interpolate = interpolate(MediaTimeUtil.usToMs(Math.max(0L, Math.min(timeUs, this.durationUs))), this.values, this.timesUs);
        SeekPoint seekPoint = new SeekPoint(MediaTimeUtil.msToUs(((Long) interpolate.first).longValue()), ((Long) interpolate.second).longValue());
        return new SeekPointPair(seekPoint, seekPoint);
    }

    @Override
    public long getValueAt(long position) {
        return MediaTimeUtil.msToUs(((Long) interpolate(position, this.timesUs, this.values).second).longValue());
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public int getSyncIndex() {
        return -2147483647;
    }

    @Override
    public long getTimeOffset() {
        return -1L;
    }
}
