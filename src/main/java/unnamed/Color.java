/*
 * Packs a color into one long and reads it back. The low 6 bits hold a color space id that indexes
 * ColorSpaces.y. Id 0 stores four 8-bit channels. Any other id stores red, green and blue as
 * 16-bit half floats plus a 10-bit alpha. The channel getters decode either layout, withAlpha
 * rebuilds a color through ColorFactory.create from the decoded channels, and convert moves a
 * packed color into another space through a transform cached per pair of ids.
 */
package unnamed;

import kotlin.UnsignedKt;

public final class Color {
    public static final int STABLE;
    public static final long BLACK;
    public static final long WHITE;
    public static final long RED;
    public static final long BLUE;
    public static final long TRANSPARENT;
    public static final long UNSPECIFIED;
    /**
     * Raw packed bits; equals and hashCode use only this value, so two Color wrappers around the
     * same long are equal.
     */
    public final long packedValue;

    static {
        STABLE = 0;
        BLACK = ColorFactory.fromArgb(4278190080L);
        ColorFactory.fromArgb(4282664004L);
        ColorFactory.fromArgb(4287137928L);
        ColorFactory.fromArgb(4291611852L);
        WHITE = ColorFactory.fromArgb(4294967295L);
        RED = ColorFactory.fromArgb(4294901760L);
        ColorFactory.fromArgb(4278255360L);
        BLUE = ColorFactory.fromArgb(4278190335L);
        ColorFactory.fromArgb(4294967040L);
        ColorFactory.fromArgb(4278255615L);
        ColorFactory.fromArgb(4294902015L);
        TRANSPARENT = ColorFactory.fromArgbInt(0);
        UNSPECIFIED = ColorFactory.create(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.u);
    }

    public Color(long j) {
        this.packedValue = j;
    }

    /**
     * Looks up the source space from the packed value and finds a transform to the target space,
     * then applies it to the whole long.
     */
    public static final long convert(long j, ColorSpace colorSpace) {
        ColorSpace colorSpace2 = getColorSpace(j);
        int i = colorSpace2.c;
        int i2 = colorSpace.c;
        Transform transformS;
        // If either id is negative, a new connection is built on every call without touching the
        // cache.
        if ((i | i2) < 0) {
            transformS = ColorSpaceConnections.connect(colorSpace2, colorSpace);
        } else {
            IntObjectCache cache = TransformCache.cache;
            // cache key combines both color space ids
            int key = i | (i2 << 6);
            Object obj = cache.get(key);
            // The first call for a pair of ids builds the connection and stores it. For example,
            // source 1 into destination 2 uses key 1 | 128 = 129, and later calls for that pair
            // reuse the stored transform.
            if (obj == null) {
                obj = ColorSpaceConnections.connect(colorSpace2, colorSpace);
                cache.put(key, obj);
            }
            transformS = (Transform) obj;
        }
        return transformS.transform(j);
    }

    public static long withAlpha(float f, long j) {
        return ColorFactory.create(getRed(j), getGreen(j), getBlue(j), f, getColorSpace(j));
    }

    /**
     * With id 0, alpha is the top byte divided by 255. Otherwise it is the 10 bits just above the
     * id divided by 1023, so a field of 1023 gives 1.0 and 0 gives 0.0.
     */
    public static final float getAlpha(long j) {
        float f;
        float f2;
        if ((j & 63) == 0) {
            f = (float) UnsignedKt.a((j >>> 56) & 255);
            f2 = 255.0f;
        } else {
            f = (float) UnsignedKt.a((j >>> 6) & 1023);
            f2 = 1023.0f;
        }
        return f / f2;
    }

    public static final float getBlue(long j) {
        // With id 0, blue is the byte at bits 32 to 39 divided by 255, so 255 gives 1.0; other ids
        // keep a half float in bits 16 to 31.
        if ((j & 63) == 0) {
            return (float) UnsignedKt.a((j >>> 32) & 255) / 255.0f;
        }
        // half-precision float to single-precision float
        short s = (short) ((j >>> 16) & 65535);
        int sign = 32768 & s;
        int exponent = ((65535 & s) >>> 10) & 31;
        int mantissa = s & 1023;
        int bits;
        // Exponent 0 with a nonzero mantissa is a subnormal half, computed through a float bit
        // pattern minus HalfFloatConstants.DENORMAL_BASE and then given the sign; a zero mantissa
        // falls through to a signed zero.
        if (exponent == 0) {
            if (mantissa != 0) {
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_BASE;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // An all-ones exponent (31) maps to 255, so infinities stay infinite, and a nonzero
            // mantissa becomes a NaN with bit 22 set. Other exponents add 112, the gap between the
            // single (127) and half (15) biases, so half exponent 15 becomes 127.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 4194304;
                }
            } else {
                exponent += 112;
            }
        }
        // The sign sits in bit 15 of the half, so shifting by 16 puts it in bit 31. The mantissa
        // shifted by 13 fills the top 10 of the 23 mantissa bits.
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * The low 6 bits index ColorSpaces.y directly, so any packed value selects one of entries 0 to
     * 63.
     */
    public static final ColorSpace getColorSpace(long j) {
        float[] fArr = ColorSpaces.a;
        return ColorSpaces.y[(int) (j & 63)];
    }

    public static final float getGreen(long j) {
        // Same decoding as getBlue, reading the byte at bits 40 to 47 or the half float at bits 32
        // to 47.
        if ((j & 63) == 0) {
            return (float) UnsignedKt.a((j >>> 40) & 255) / 255.0f;
        }
        // half-precision float to single-precision float
        short s = (short) ((j >>> 32) & 65535);
        int sign = 32768 & s;
        int exponent = ((65535 & s) >>> 10) & 31;
        int mantissa = s & 1023;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_BASE;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 4194304;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final float getRed(long j) {
        // Same decoding as getBlue, reading the byte at bits 48 to 55 or the half float in the top
        // 16 bits.
        if ((j & 63) == 0) {
            return (float) UnsignedKt.a((j >>> 48) & 255) / 255.0f;
        }
        // half-precision float to single-precision float
        short s = (short) ((j >>> 48) & 65535);
        int sign = 32768 & s;
        int exponent = ((65535 & s) >>> 10) & 31;
        int mantissa = s & 1023;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_BASE;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 4194304;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Prints red, green, blue and alpha in that order as floats, then getColorSpace(j).a, closed
     * with ')'.
     */
    public static String toString(long j) {
        StringBuilder sb = new StringBuilder("Color(");
        sb.append(getRed(j));
        sb.append(", ");
        sb.append(getGreen(j));
        sb.append(", ");
        sb.append(getBlue(j));
        sb.append(", ");
        sb.append(getAlpha(j));
        sb.append(", ");
        return StringUtils.build(sb, getColorSpace(j).a, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Color) && this.packedValue == ((Color) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return Color.toString(this.packedValue);
    }
}
