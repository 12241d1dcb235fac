/*
 * One-argument lambda over an ou1 state that returns either a size or an offset, depending on
 * kind. With kind 0 it wraps origin in pz2, first passing it through the transform from l.U when
 * the ordinal is 0 or from l.V when it is 2; ordinal 1 keeps origin unchanged. Any other kind
 * returns a jz2 offset. That offset is nonzero-capable only when l.Z and l.Y0() are both set and
 * differ, the ordinal is 2 and l.V has a spec. Every other case yields jz2(0). An ordinal above 2
 * calls f.b() and returns null in both branches.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Maps an [ou1] state to a transformed size ([kind] 0) or to an alignment offset (other kinds).
 */
class SpanTransformLambda(
    @JvmField val l: zu1,
    @JvmField val origin: Long,
    @JvmField val kind: Int,
): Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(state: Any?) : Any? {
        var result: Any? = null
        when (kind) {
            0 -> {
                // Example: ordinal 1 skips both transforms, so the result is pz2(origin).
                val ordinal = (state as ou1).ordinal
                var converting = origin
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Unknown ordinal: after f.b() the lambda returns null rather than a
                            // pz2.
                            f.b()
                            return result
                        }
                        // Ordinal 2: a missing spec or transform leaves origin unchanged.
                        val spec = l.V.a.b
                        if (spec != null) {
                            val transform = spec.b
                            if (transform != null) {
                                converting = (transform.invoke(pz2(converting)) as pz2).a
                            }
                        }
                    }
                } else {
                    // Ordinal 0 reads its transform from l.U instead of l.V.
                    val spec = l.U.a.b
                    if (spec != null) {
                        val transform = spec.b
                        if (transform != null) {
                            converting = (transform.invoke(pz2(converting)) as pz2).a
                        }
                    }
                }
                result = pz2(converting)
                return result
            }
            else -> {
                val current = state as ou1
                val offset: Long
                // l.Y0() is called afresh for each check and again below, so it must return the
                // same value each time.
                if (l.Z != null && l.Y0() != null && l.Z != l.Y0()) {
                    val ordinal = current.ordinal
                    // Ordinals 0 and 1 always give offset 0.
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            f.b()
                            return result
                        }
                        val spec = l.V.a.b
                        if (spec != null) {
                            val size = origin
                            // Here spec.b is invoked without the null check used in the kind-0
                            // branch.
                            val target = (spec.b.invoke(pz2(size)) as pz2).a
                            val alignment = l.Y0()!!
                            val direction = d73.Ltr
                            // The value from l.Y0() and the value in l.Z are each applied to the
                            // same size, target and Ltr direction. jz2.c then combines the two
                            // results into the offset.
                            val aligned = alignment.a(size, target, direction)
                            val previous = l.Z!!
                            offset = jz2.c(aligned, previous.a(size, target, direction))
                        } else {
                            offset = 0L
                        }
                    } else {
                        offset = 0L
                    }
                } else {
                    offset = 0L
                }
                result = jz2(offset)
                return result
            }
        }
    }
}
