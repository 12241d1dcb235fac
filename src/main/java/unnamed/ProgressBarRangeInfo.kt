/*
 * Immutable value for a progress bar's current position, step count and range, compared and hashed
 * by all three fields.
 */
package unnamed

class ProgressBarRangeInfo(
    val current: Float,
    val steps: Int,
    val range: FloatRange
) {
    /**
     * Assertions.fail is called for NaN, since equals compares current with != and a NaN would
     * never match another instance's NaN.
     */
    init {
        if (current.isNaN()) {
            Assertions.fail("current must not be NaN")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        if (range != other.range) return false
        return steps == other.steps
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = (31 * result) + range.hashCode()
        return (31 * result) + steps
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        /**
         * Shared instance with position 0, zero steps and a 0-to-0 range.
         */
        val ZERO = ProgressBarRangeInfo(
            current = 0.0f,
            steps = 0,
            range = FloatRange(0.0f, 0.0f)
        )
    }
}
