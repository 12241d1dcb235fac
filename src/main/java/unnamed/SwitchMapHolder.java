/*
 * Builds a lookup table once, at class initialisation. It is indexed by MappedType position, and
 * the value at index k is k plus 1 for k from 0 to 27. The array length follows
 * MappedType.values(), so MappedType must have at least 28 constants. With fewer, an assignment
 * throws ArrayIndexOutOfBoundsException, which no catch here handles, and class initialisation
 * fails. Any indexes from 28 upward keep Java's default 0, a value that no assignment here
 * produces.
 */
package unnamed;

public abstract class SwitchMapHolder {
    /**
     * Published once the static block finishes. The field is final, but the array contents stay
     * writable.
     */
    public static final int[] $SwitchMap$unnamed$MappedType;

    // Maps each MappedType ordinal to its switch case label.
    static {
        // values() returns a fresh array of the constants on each call, and it is used here only
        // for its length.
        int[] is = new int[MappedType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError raised while reading
        // MappedType.Companion skips only that slot, leaving it 0. The following slots are still
        // filled.
        try {
            MappedTypeCompanion f = MappedType.Companion;
            // For example, index 0 gets 1, and the same pattern gives index 27 the value 28 at the
            // end of the block.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[22] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[23] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[24] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[25] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[26] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            MappedTypeCompanion f = MappedType.Companion;
            is[27] = 28;
        } catch (NoSuchFieldError e) {}
        // Reached only if no uncaught exception escaped above, so the published array has all 28
        // assignments attempted.
        $SwitchMap$unnamed$MappedType = is;
    }
}
