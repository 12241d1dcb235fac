/*
 * Picks a behaviour by caseIndex: case 0 maps a PackedValue, and any other case gives a
 * SemanticsScope a content description and role 5.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class AppleLogoLambda internal constructor(arity: Int, private val caseIndex: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val l = p1 as PackedValue
                val l1 = l.packedValue shr 32
                // Keeps the upper 32 bits and zeroes the lower half: high 5, low 7 becomes high 5,
                // low 0.
                return PackedValue(l1.toInt().toLong() shl 32 or (0x00000000FFFFFFFFL and 0L))
            }
            else -> {
                val no = p1 as SemanticsScope
                SemanticsActions.setContentDescription(no, "Apple Weather logo")
                SemanticsActions.setRole(no, 5)
                return Unit
            }
        }
    }
}
