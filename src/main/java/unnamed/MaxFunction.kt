/*
 * Exposes kotlin.math.max for Ints as a reusable function value.
 */
package unnamed

import kotlin.math.max

object MaxFunction {
    val MAX: (Int, Int) -> Int
                get() = ::max
}
