/*
 * Packs a density and a font scale as raw float bits into one long and renders such a long as
 * readable text.
 */
package unnamed;

public abstract class InlineDensity {
    public static final int ZERO = 0;
    public static final long UNSPECIFIED = pack(Float.NaN, Float.NaN);

    // density in the high 32 bits, fontScale in the low 32 bits
    public static final long pack(float density, float fontScale) {
        long densityBits = Float.floatToRawIntBits(density);
        // The mask keeps fontScale's sign bit from spreading into the upper half, where it would
        // overwrite the density bits.
        return (Float.floatToRawIntBits(fontScale) & 4294967295L) | (densityBits << 32);
    }

    public static String toDisplayString(long packed) {
        return "InlineDensity(density=" + Float.intBitsToFloat((int) (packed >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (packed & 4294967295L)) + ")";
    }
}
