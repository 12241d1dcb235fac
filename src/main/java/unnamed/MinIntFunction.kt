/*
 * Returns the smaller of two Ints as a reusable two-argument function object.
 */
package unnamed

object MinIntFunction : Function2<Int, Int, Int> {
    override fun invoke(p1: Int, p2: Int): Int {
        return minOf(p1,p2)
    }
}
