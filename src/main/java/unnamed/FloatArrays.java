package unnamed;

import java.util.Arrays;

public abstract class FloatArrays {
    public static final float[] EMPTY;

    static {
        // Sets up table metadata with its sentinel slot; only EMPTY is kept.
        long[] metadata = LongArrays.EMPTY_GROUP;
        int initialCapacity = LongArrays.unloadedCapacity(0);
        int capacity = 0;
        // capacity stays 0 when no initial capacity is requested; otherwise it is at least 7.
        if (initialCapacity > 0) {
            capacity = Math.max(7, LongArrays.normalizeCapacity(initialCapacity));
        }
        if (capacity != 0) {
            // Uses one long per 8 slots, rounded up with room left for the sentinel. For example,
            // capacity 7 gives ((7 + 15) & -8) >> 3 = 2 longs.
            int size = ((capacity + 15) & -8) >> 3;
            metadata = new long[size];
            Arrays.fill(metadata, 0, size, -9187201950435737472L);
        }
        // The sentinel byte sits at slot capacity: index capacity / 8 picks the long, and
        // (capacity % 8) * 8 gives the bit shift. For example, capacity 7 gives long 0 and shift
        // 56.
        int index = capacity >> 3;
        int shift = (capacity & 7) << 3;
        long sentinel = 255L << shift;
        // Sets all 8 bits of that byte and leaves the other bytes of the long unchanged.
        metadata[index] = (metadata[index] & (~sentinel)) | sentinel;
        float[] values = new float[capacity];
        EMPTY = new float[0];
    }
}
