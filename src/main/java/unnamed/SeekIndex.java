/*
 * Indexes key samples of one stream and maps a seek time to the nearest indexed byte offsets. The
 * constructor builds the stream's chunk tags from its index and type and allocates room for 512
 * entries. findSeekPoints searches keyTimes for the target and turns the hits into time/offset
 * pairs through getSeekPoint.
 */
package unnamed;

public final class SeekIndex {

    public final long durationUs;
    public final int timeScale;
    public final DataSource dataSource;
    public final int fourCcTag;
    public final int fourCcAltTag;

    public long endOffset;
    public long[] offsets;
    public int[] keyTimes;
    public int sampleCount;
    public int seekable;

    public int cursor;
    public int lastByteOffset;
    public int lastRangeIndex;

    public SeekIndex(int streamIndex, int codecType, long durationUs, int timeScale,
                     DataSource dataSource) {
        this.durationUs = durationUs;
        this.timeScale = timeScale;
        this.dataSource = dataSource;

        // Any codec type other than 1 is treated as 2.
        if (codecType != 1) {
            codecType = 2;
        }

        int fourCc = codecType == 2 ? 1667497984 : 1651965952; // "##dc" / "##wb"
        // Packs two ASCII digits of the stream index into the low bytes, tens first. Stream 3 puts
        // '0' (48) in byte 0 and '3' (51) in byte 1: 48 | (51 << 8) = 13104.
        int streamId = (streamIndex / 10 + 48) | ((streamIndex % 10 + 48) << 8);
        fourCcTag = fourCc | streamId;
        // Only type 2 gets an alternate tag; otherwise it is -1.
        fourCcAltTag = codecType == 2 ? streamId | 0x62640000 : -1; // "##db"

        endOffset = -1;
        offsets = new long[512];
        keyTimes = new int[512];
    }

    public final SeekPointPair findSeekPoints(long targetUs) {
        // With no entries, both points are time 0 at endOffset.
        if (sampleCount == 0) {
            SeekPoint point = new SeekPoint(0, endOffset);
            return new SeekPointPair(point, point);
        }

        // keyTimes are counted in units of durationUs / timeScale, so the target is divided by the
        // same factor, truncating. With durationUs 1,000,000 and timeScale 25, one unit is 40,000,
        // so 100,000 us maps to unit 2.
        long msPerTimeScale = durationUs / timeScale;
        int targetTime = (int)(targetUs / msPerTimeScale);
        int searchIdx = ArraySearch.binarySearchFloor(keyTimes, targetTime, true, true);
        // An exact hit returns the same point twice; otherwise the floor entry and the one after
        // it bracket the target.
        if (keyTimes[searchIdx] == targetTime) {
            SeekPoint exact = getSeekPoint(searchIdx);
            return new SeekPointPair(exact, exact);
        }

        SeekPoint before = getSeekPoint(searchIdx);
        int afterIdx = searchIdx + 1;
        if (afterIdx < offsets.length) {
            SeekPoint after = getSeekPoint(afterIdx);
            return new SeekPointPair(before, after);
        }

        return new SeekPointPair(before, before);
    }

    public final SeekPoint getSeekPoint(int index) {
        long sampleTimeUs = durationUs / timeScale * (long) keyTimes[index];
        long offset = offsets[index];
        return new SeekPoint(sampleTimeUs, offset);
    }


}
