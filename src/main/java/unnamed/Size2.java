/*
 * Packs a width and a height as two 32-bit float bit patterns in one long, with width in the high
 * half and height in the low half. Static helpers decode, compare, test and print such values, and
 * Size2 wraps one packed long for boxed equality and hashing.
 */
package unnamed;

public final class Size2 {
    public final long packedValue;

    public Size2(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    public static final float getHeight(long j) {
        // Masking the low 32 bits gives the height bits; e.g. 0x400000003F800000 decodes to width
        // 2.0 and height 1.0.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    // sign bits are masked off, so both dimensions are compared by magnitude
    public static final float getMinDimension(long j) {
        return Math.min(Float.intBitsToFloat((int) (j >> 32 & 0x7fffffffL)),
                Float.intBitsToFloat((int) (j & 0x7fffffffL)));
    }

    public static final float getWidth(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    // 9205357640488583168L is the packed value of an unspecified size
    public static final boolean isEmpty(long j) {
        // Uses non-short-circuit | so all three tests always run; a size with any dimension at or
        // below zero counts as empty.
        return j == 9205357640488583168L | Float.intBitsToFloat((int) (j >> 32)) <= 0.0f
                | Float.intBitsToFloat((int) (j & 4294967295L)) <= 0.0f;
    }

    public static String formatSize(long j) {
        if (j != 9205357640488583168L) {
            return "Size(" + ModifierFactory.formatFloat(Float.intBitsToFloat((int) (j >> 32))) + ", " + ModifierFactory.formatFloat(Float.intBitsToFloat((int) (j & 4294967295L))) + ")";
        }
        return "Size.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Size2) {
            long j = this.packedValue;
            long j2 = ((Size2) obj).packedValue;
            return j == j2;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return formatSize(this.packedValue);
    }
}
