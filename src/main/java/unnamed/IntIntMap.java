/*
 * Open-addressing hash map from int keys to int values, with one control byte per slot packed
 * eight per long in metadata. A control byte of 0x80 marks an empty slot, 0xFE a deleted one and
 * 0xFF the end sentinel; a byte below 0x80 holds the low seven hash bits of a full slot. keys and
 * values are parallel arrays indexed by slot, and capacity serves as the index mask in every
 * probe.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class IntIntMap extends IntIntMapBase {

    /**
     * Empty slots that may still be filled before insert must grow or rehash; claiming a deleted
     * slot leaves this count unchanged.
     */
    public int growthLeft;

    public IntIntMap() {
        this(6);
    }

    public IntIntMap(int expectedSize) {
        metadata = LongArrays.EMPTY_GROUP;
        values = keys = EmptyArrays.EMPTY_INT_ARRAY;
        // Negative sizes are reported through ErrorReporter before any allocation.
        if (expectedSize < 0) {
            ErrorReporter.illegalArgument("Capacity must be a positive value.");
            throw null;
        }
        allocate(LongArrays.unloadedCapacity(expectedSize));
    }

    /**
     * Marks every slot empty and restores the sentinel; keys and values keep stale contents,
     * reached only through control bytes.
     */
    public final void clear() {
        size = 0;
        long[] groups = metadata;
        if (groups != LongArrays.EMPTY_GROUP) {
            ArrayUtils.fill(groups, 0x8080808080808080L);
            long[] currentGroups = metadata;
            int currentCapacity = capacity;
            int sentinelGroup = currentCapacity >> 3;
            // The sentinel byte sits at slot index capacity: for capacity 15 that is group 1,
            // shift (15 & 7) << 3 = 56, the top byte.
            long sentinelMask = 255L << ((currentCapacity & 7) << 3);
            currentGroups[sentinelGroup] = (currentGroups[sentinelGroup] & ~sentinelMask) | sentinelMask;
        }
        growthLeft = LongArrays.loadedCapacity(capacity) - size;
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence of index; callers rely on at
     * least one such slot existing.
     */
    public final int probeEmptySlot(int index) {
        int capacityMask = capacity;
        int startIndex = index & capacityMask;
        int stride = 0;
        while (true) {
            long[] groupArray = metadata;
            int segment = startIndex >> 3;
            int offset = (startIndex & 7) << 3;
            long currentWord = groupArray[segment] >>> offset;
            // Reads eight bytes starting at any slot by joining two words; the mask is all ones
            // only for a nonzero offset, since a Java shift by 64 acts as a shift by 0. For slot
            // 13, offset 40 keeps bytes 13 to 15 and pulls 16 to 20 from the next group.
            long mask = -(long) offset;
            long nextWord = (groupArray[segment + 1] << (64 - offset)) & (mask >> 63) | currentWord;
            // A byte qualifies when its high bit is set and its low bit clear: true for 0x80 and
            // 0xFE, false for the 0xFF sentinel or a full tag.
            long zeros = nextWord & (~nextWord << 7) & 0x8080808080808080L;
            if (zeros != 0) {
                int firstZeroBit = Long.numberOfTrailingZeros(zeros) >> 3;
                return (startIndex + firstZeroBit) & capacityMask;
            }
            // Each miss widens the jump by eight, so probed windows start 8, 24, 48 and so on
            // slots past the first.
            stride += 8;
            startIndex = (startIndex + stride) & capacityMask;
        }
    }

    public final void allocate(int expectedSize) {
        int size = expectedSize > 0 ? Math.max(7, LongArrays.normalizeCapacity(expectedSize)) : 0;
        capacity = size;
        long[] arr;
        if (size == 0) {
            arr = LongArrays.EMPTY_GROUP;
        } else {
            // Groups cover capacity + 1 control bytes plus a cloned copy of the first bytes after
            // the sentinel, rounded to whole longs: capacity 7 gives (22 & ~7) >> 3 = 2 longs,
            // capacity 15 gives 3.
            int groupCount = ((size + 15) & ~7) >> 3;
            arr = new long[groupCount];
            Arrays.fill(arr, 0, groupCount, 0x8080808080808080L);
        }
        metadata = arr;
        int sentinelGroup = size >> 3;
        long mask = 255L << ((size & 7) << 3);
        arr[sentinelGroup] = (arr[sentinelGroup] & ~mask) | mask;
        // Subtracts the current size, so growing a populated table already accounts for the
        // entries about to be reinserted.
        growthLeft = LongArrays.loadedCapacity(capacity) - this.size;
        keys = new int[size];
        values = new int[size];
    }

    public final void insert(int key, int value) {
        // The multiply and shifted XOR spread key bits; the upper 25 bits pick the probe start and
        // the low 7 form the tag, e.g. hashed 0x12345681 gives start 0x2468AD and tag 0x01.
        int hash = Integer.hashCode(key) * -862048943;
        int hashed = hash ^ (hash << 16);
        int index = hashed >>> 7;
        int tag = hashed & 127;
        int capacityMask = capacity;
        int startIndex = index & capacityMask;
        int stride = 0;
        while (true) {
            long[] groupArray = metadata;
            int segment = startIndex >> 3;
            int offset = (startIndex & 7) << 3;
            long currentWord = groupArray[segment] >>> offset;
            long mask = -(long) offset;
            long nextWord = (groupArray[segment + 1] << (64 - offset)) & (mask >> 63) | currentWord;
            long tagBits = tag;
            // Broadcasting the tag and XORing zeroes each matching byte, and the subtract-and-mask
            // step flags those bytes; a flagged slot is only a candidate until keys[slot] is
            // compared.
            long keySignature = tagBits * 0x0101010101010101L;
            long comparison = nextWord ^ keySignature;
            long matchZeros = (comparison - 0x0101010101010101L) & ~comparison & 0x8080808080808080L;

            while (true) {
                int slot;
                if (matchZeros != 0L) {
                    int firstMatchIndex = Long.numberOfTrailingZeros(matchZeros) >> 3;
                    slot = (startIndex + firstMatchIndex) & capacityMask;
                    if (keys[slot] != key) {
                        matchZeros &= (matchZeros - 1L);
                        continue;
                    }
                } else {
                    // Unlike probeEmptySlot, this test (high bit set, bit 1 clear) accepts only
                    // 0x80, so deleted slots do not end the search for an existing key.
                    long emptySlots = nextWord & (~nextWord << 6) & 0x8080808080808080L;
                    if (emptySlots == 0L) {
                        stride += 8;
                        startIndex = (startIndex + stride) & capacityMask;
                        break;
                    }
                    // The key is absent; the new entry goes to the first empty or deleted slot
                    // from the original start.
                    int emptyIndex = probeEmptySlot(index);
                    // Room is needed only when no growth is left and the chosen slot is not a
                    // deleted one, since reusing a deleted slot costs no growth.
                    if (growthLeft == 0 && (((metadata[emptyIndex >> 3] >> ((emptyIndex & 7) << 3)) & 0xffL) != 254L)) {
                        int currentCapacity = capacity;
                        // Grow for small tables or when size exceeds 25/32 of capacity; otherwise
                        // rehash in place to reclaim deleted slots. Capacity 127 with 100 entries:
                        // 3200 > 3175, grow; with 90: 2880, rehash.
                        if (currentCapacity <= 8 || Long.compareUnsigned(size * 32L, currentCapacity * 25L) > 0) {
                            // Grow the table and reinsert every full slot
                            int newSize = LongArrays.nextCapacity(capacity);
                            long[] oldGroups = metadata;
                            int[] oldKeys = keys;
                            int[] oldValues = values;
                            int oldSize = capacity;
                            allocate(newSize);
                            long[] newGroups = metadata;
                            int[] newKeys = keys;
                            int[] newValues = values;
                            int newCapacity = capacity;
                            for (int oldIndex = 0; oldIndex < oldSize; oldIndex++) {
                                // Bytes below 128 are full slots; keys are distinct, so each goes
                                // to the first empty slot without key comparisons.
                                if (((oldGroups[oldIndex >> 3] >> ((oldIndex & 7) << 3)) & 0xffL) < 128L) {
                                    int oldKey = oldKeys[oldIndex];
                                    int oldHashed = Integer.hashCode(oldKey) * -862048943;
                                    oldHashed ^= oldHashed << 16;
                                    int newEmptySlot = probeEmptySlot(oldHashed >>> 7);
                                    int targetGroup = newEmptySlot >> 3;
                                    int targetOffset = (newEmptySlot & 7) << 3;
                                    newGroups[targetGroup] = (newGroups[targetGroup] & ~(255L << targetOffset)) | ((long) (oldHashed & 127) << targetOffset);
                                    long currentNewWord = newGroups[targetGroup];
                                    // Mirrors the word into the cloned group so reads wrapping
                                    // past the sentinel see current bytes: with capacity 15, slot
                                    // 2 maps to ((2 - 7) & 15) + 7 = 18, group 2, while slot 10
                                    // maps to its own group 1.
                                    newGroups[(((newEmptySlot - 7) & newCapacity) + (newCapacity & 7)) >> 3] = currentNewWord;
                                    newKeys[newEmptySlot] = oldKey;
                                    newValues[newEmptySlot] = oldValues[oldIndex];
                                }
                            }
                        } else {
                            // Rehash in place: deleted slots become empty, full slots get moved back
                            long[] groups = metadata;
                            int groupCapacity = capacity;
                            int[] currentKeys = keys;
                            int[] currentValues = values;
                            int groupCount = (groupCapacity + 7) >> 3;
                            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                                long fullBits = groups[groupIndex] & 0x8080808080808080L;
                                // Per byte, empty, deleted and sentinel become 0x80 and full slots
                                // become 0xFE, marking every entry as pending placement.
                                groups[groupIndex] = 0xFEFEFEFEFEFEFEFEL & (~fullBits + (fullBits >>> 7));
                            }
                            int lastIndex = ArraysKt.getLastIndex(groups);
                            int beforeLast = lastIndex - 1;
                            // Restores the sentinel in the top byte of the next-to-last group and
                            // refreshes the clone from group 0.
                            groups[beforeLast] = (groups[beforeLast] & 0xFFFFFFFFFFFFFFL) | 0xFF00000000000000L;
                            groups[lastIndex] = groups[0];
                            int tombstoneIndex = 0;
                            while (tombstoneIndex != groupCapacity) {
                                int segment2 = tombstoneIndex >> 3;
                                long currentWord2 = groups[segment2];
                                int offset2 = (tombstoneIndex & 7) << 3;
                                long deletedByte = (currentWord2 >> offset2) & 0xffL;
                                if (deletedByte == 128L || deletedByte != 254L) {
                                    tombstoneIndex++;
                                    continue;
                                }
                                int replacementHash = Integer.hashCode(currentKeys[tombstoneIndex]) * -862048943;
                                int finalHash = replacementHash ^ (replacementHash << 16);
                                int probeStart = finalHash >>> 7;
                                int replacementSlot = probeEmptySlot(probeStart);
                                int probeBase = probeStart & groupCapacity;
                                // An entry whose target lies in the same eight-slot probe window
                                // as its current slot stays put; with base 4, slot 9 and target 6
                                // both give window 0.
                                if (((replacementSlot - probeBase) & groupCapacity) / 8 == ((tombstoneIndex - probeBase) & groupCapacity) / 8) {
                                    groups[segment2] = ((long) (finalHash & 127) << offset2) | (groups[segment2] & ~(255L << offset2));
                                    groups[groups.length - 1] = (groups[0] & 0xFFFFFFFFFFFFFFL) | 0x8000000000000000L;
                                    tombstoneIndex++;
                                    continue;
                                }
                                int replacementGroup = replacementSlot >> 3;
                                long currentReplacementWord = groups[replacementGroup];
                                int replacementOffset = (replacementSlot & 7) << 3;
                                if (((currentReplacementWord >> replacementOffset) & 0xffL) == 128L) {
                                    groups[replacementGroup] = (~(255L << replacementOffset) & currentReplacementWord) | ((long) (finalHash & 127) << replacementOffset);
                                    groups[segment2] = (groups[segment2] & ~(255L << offset2)) | (128L << offset2);
                                    currentKeys[replacementSlot] = currentKeys[tombstoneIndex];
                                    currentKeys[tombstoneIndex] = 0;
                                    currentValues[replacementSlot] = currentValues[tombstoneIndex];
                                    currentValues[tombstoneIndex] = 0;
                                } else {
                                    groups[replacementGroup] = ((long) (finalHash & 127) << replacementOffset) | (~(255L << replacementOffset) & currentReplacementWord);
                                    int temp = currentKeys[replacementSlot];
                                    currentKeys[replacementSlot] = currentKeys[tombstoneIndex];
                                    currentKeys[tombstoneIndex] = temp;
                                    int temp2 = currentValues[replacementSlot];
                                    currentValues[replacementSlot] = currentValues[tombstoneIndex];
                                    currentValues[tombstoneIndex] = temp2;
                                    tombstoneIndex--;
                                }
                                groups[groups.length - 1] = (groups[0] & 0xFFFFFFFFFFFFFFL) | 0x8000000000000000L;
                                tombstoneIndex++;
                            }
                            growthLeft = LongArrays.loadedCapacity(capacity) - size;
                        }
                        emptyIndex = probeEmptySlot(index);
                    }

                    size++;
                    int emptyGroup = emptyIndex >> 3;
                    int emptyOffset = (emptyIndex & 7) << 3;
                    long emptyGroupWord = metadata[emptyGroup];
                    // growthLeft drops only when an empty slot, not a deleted one, is filled.
                    growthLeft = growthLeft - (((emptyGroupWord >> emptyOffset) & 0xffL) == 128L ? 1 : 0);
                    int capMaskEmpty = capacity;
                    metadata[(((emptyIndex - 7) & capMaskEmpty) + (capMaskEmpty & 7)) >> 3] = metadata[emptyGroup] =
                            (emptyGroupWord & ~(255L << emptyOffset)) | (tagBits << emptyOffset);
                    // The slot is stored complemented and restored just below, so both paths end
                    // with the same non-negative index.
                    slot = ~emptyIndex;
                }

                if (slot < 0) {
                    slot ^= 0xFFFFFFFF;
                }
                keys[slot] = key;
                values[slot] = value;
                return;
            }
        }
    }
}
