/*
 * Two-component velocity in pixels per second stored as one long, with x's float bits in the upper
 * 32 bits and y's in the lower 32. Static helpers decode the halves and do arithmetic one
 * component at a time on packed longs. The class only wraps a long for equality, hashing and text.
 */
package unnamed;

public final class Velocity {
    public final long packed;

    public Velocity(long packed) {
        this.packed = packed;
    }

    /**
     * Mask bit 1 keeps x from packed and bit 2 keeps y. Otherwise the given value is used. For
     * example, copy(p, 5f, 0f, 2) gives x = 5 and keeps p's y.
     */
    public static long copy(long packed, float x, float y, int mask) {
        if ((mask & 1) != 0) {
            x = getX(packed);
        }
        if ((mask & 2) != 0) {
            y = getY(packed);
        }
        // y's bits are masked so that a negative y cannot sign-extend over the x half.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    public static String describe(long packed) {
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }

    public static final float getX(long packed) {
        // The arithmetic shift moves the x bits down, and the int cast drops the higher copies of
        // the sign bit.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    /**
     * Subtracts other from packed one component at a time, then repacks the result the same way as
     * copy.
     */
    public static final long minus(long packed, long other) {
        float x = Float.intBitsToFloat((int) (packed >> 32)) - Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (packed & 4294967295L)) - Float.intBitsToFloat((int) (other & 4294967295L));
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    public static final long plus(long packed, long other) {
        float x = Float.intBitsToFloat((int) (other >> 32)) + Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (other & 4294967295L)) + Float.intBitsToFloat((int) (packed & 4294967295L));
        long xBits = Float.floatToRawIntBits(x);
        return (Float.floatToRawIntBits(y) & 4294967295L) | (xBits << 32);
    }

    /**
     * Scales both components by factor. For example, (2, -3) times 0.5 gives (1, -1.5).
     */
    public static final long times(float factor, long packed) {
        float x = Float.intBitsToFloat((int) (packed >> 32)) * factor;
        float y = Float.intBitsToFloat((int) (packed & 4294967295L)) * factor;
        long xBits = Float.floatToRawIntBits(x);
        return (Float.floatToRawIntBits(y) & 4294967295L) | (xBits << 32);
    }

    /**
     * Equality compares raw bits. So 0.0 and -0.0 are not equal, while two NaNs with identical
     * bits are equal.
     */
    public boolean equals(Object obj) {
        return (obj instanceof Velocity) && this.packed == ((Velocity) obj).packed;
    }

    public int hashCode() {
        return Long.hashCode(this.packed);
    }

    public String toString() {
        return describe(this.packed);
    }
}
