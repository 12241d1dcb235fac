/*
 * Holds eight corner shapes of type py0. Five come from the constructor, and three
 * (largeIncreased, extraLargeIncreased, extraExtraLarge) are always taken from ks5, so every
 * instance shares them. The no-argument constructor fills the five from ks5 too, which makes two
 * default-built instances equal. equals, hashCode and toString all cover the full eight.
 */
package unnamed

/**
 * Set of corner shapes for components, from extra small to extra-extra large.
 */
@Suppress("UNUSED")
class Shapes(
    val extraSmall: py0,

    val small: py0,

    val medium: py0,

    val large: py0,

    val extraLarge: py0,
) {
    /**
     * Not a constructor parameter, so callers cannot override this or the next two shapes.
     */
    val largeIncreased : py0 = ks5.e

    val extraLargeIncreased : py0 = ks5.g

    val extraExtraLarge : py0 = ks5.h

    /**
     * ks5.e is skipped here because it already backs largeIncreased.
     */
    constructor(): this(
        extraSmall = ks5.a,
        small = ks5.b,
        medium = ks5.c,
        large = ks5.d,
        extraLarge = ks5.f
    )

    /**
     * Compares all eight shapes in declaration order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false

        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (largeIncreased != other.largeIncreased) return false
        if (extraLargeIncreased != other.extraLargeIncreased) return false
        if (extraExtraLarge != other.extraExtraLarge) return false

        return true
    }

    /**
     * Standard 31-multiplier fold over the eight shapes in the same order as equals, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = (31 * result) + small.hashCode()
        result = (31 * result) + medium.hashCode()
        result = (31 * result) + large.hashCode()
        result = (31 * result) + extraLarge.hashCode()
        result = (31 * result) + largeIncreased.hashCode()
        result = (31 * result) + extraLargeIncreased.hashCode()
        result = (31 * result) + extraExtraLarge.hashCode()
        return result
    }

    /**
     * Prints extraLarge after largeIncreased, not in declaration order.
     */
    override fun toString(): String {
        return "Shapes(extraSmall=$extraSmall, small=$small, " +
                "medium=$medium, large=$large, " +
                "largeIncreased=$largeIncreased, " +
                "extraLarge=$extraLarge, " +
                "extralargeIncreased=$extraLargeIncreased, " +
                "extraExtraLarge=$extraExtraLarge)"
    }
}
