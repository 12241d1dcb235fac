/*
 * ValueState that subtracts second from first for each of the four value queries, passing the same
 * density and layout direction to both operands, and floors each result at zero. Equality and
 * hashing follow the two operands in order, so (a - b) and (b - a) are different values.
 */
package unnamed

class ClampedDifference(
    val first: ValueState,
    val second: ValueState
) : ValueState {

    override fun firstValue(density: Density): Int {
        val value = first.firstValue(density) - second.firstValue(density)
        // Negative results clamp to zero: first 10 and second 16 give -6, which is returned as 0,
        // while 16 and 10 give 6.
        return if (value < 0) 0 else value
    }

    override fun firstValue(density: Density, layoutDirection: LayoutDirection): Int {
        val value = first.firstValue(density, layoutDirection) -
                second.firstValue(density, layoutDirection)
        return if (value < 0) 0 else value
    }

    override fun secondValue(density: Density): Int {
        val value = first.secondValue(density) - second.secondValue(density)
        return if (value < 0) 0 else value
    }

    override fun secondValue(density: Density, layoutDirection: LayoutDirection): Int {
        val value = first.secondValue(density, layoutDirection) -
                second.secondValue(density, layoutDirection)
        return if (value < 0) 0 else value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClampedDifference) {
            return false
        }
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    override fun toString(): String {
        return "($first - $second)"
    }
}
