/*
 * Holds a density and a constraints value as a box scope. align adds alignment child data to a
 * modifier, and equality, hash and text form depend only on those two fields.
 */
package unnamed

class BoxWithConstraintsScopeImpl(
    val density: Density,
    val constraints: Constraints
) : BoxWithConstraintsScope {
    override fun align(
        modifier: Modifier,
        alignment: Alignment
    ): Modifier {
        // The new element is appended after the existing chain, so earlier modifiers keep their
        // order; false is passed unchanged as the element's second argument.
        return modifier.then(BoxChildDataElement(
            alignment,
            false
        ))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxWithConstraintsScopeImpl) return false

        if (density != other.density) return false
        if (constraints != other.constraints) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
            result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=$density, constraints=$constraints)"
    }
}
