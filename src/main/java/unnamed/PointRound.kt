/*
 * Pairs an offset with a Rounding; equality compares offsets through OffsetValue.isSame and
 * roundings with ==, and toString formats the offset through OffsetValue.
 */
package unnamed

class PointRound(val o: Long, val r: Rounding) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointRound) return false
        return OffsetValue.isSame(o, other.o) && r == other.r
    }

    override fun hashCode(): Int {
        return r.hashCode() + o.hashCode() * 31
    }

    override fun toString(): String {
        return "PointNRound(o=" + OffsetValue.format(this.o) + ", r=" + this.r + ")"
    }
}
