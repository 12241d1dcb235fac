/*
 * Sweep gradient brush built from a packed center, a color list and optional stops. It produces an
 * Android SweepGradient for a given size and can blend toward another brush. createShader resolves
 * the center against the size, then validates the colors and stops and converts each color to
 * ARGB. interpolate turns a null or solid-color target into a sweep with this brush's center and
 * stops, so blending runs between two sweeps; any other brush type yields null. equals and
 * hashCode both cover the center, colors and stops.
 */
package unnamed

import android.graphics.Shader
import android.graphics.SweepGradient

class SweepGradientBrush constructor(
    val center: Long,
    val colors: List<ColorValue>,
    val stops: List<Float>?
) : ShaderSource(), Blendable {

    override fun interpolate(
        brush: Any?,
        t: Float
    ): Any? {
        // A null target is treated as a solid brush of ColorValue.DEFAULT.
        var jVar: Any = brush ?: SolidColorBrush(ColorValue.DEFAULT)

        if (jVar is SolidColorBrush) {
            val colorList = this@SweepGradientBrush.colors
            val arrayList = ArrayList<ColorValue>(colorList.size)
            // Each entry gets the solid brush's color. For example, three colors blended toward
            // solid red become a three-entry list of red with the same center and stops.
            for (i in 0 until colorList.size) {
                val l1 = colorList[i].value
                arrayList.add(ColorValue(jVar.color))
            }
            jVar = SweepGradientBrush(
                this@SweepGradientBrush.center,
                arrayList,
                this@SweepGradientBrush.stops
            )
        }
        // Center, colors and stops are each combined at fraction t: the center through
        // lerpPackedFloats, the colors through H and the stops through I.
        return if (jVar is SweepGradientBrush) {
            SweepGradientBrush(
                UiHelpers.lerpPackedFloats(
                    this@SweepGradientBrush.center,
                    jVar.center,
                    t
                ),
                pa7.H(
                    this@SweepGradientBrush.colors,
                    jVar.colors,
                    t
                ),
                pa7.I(
                    this@SweepGradientBrush.stops,
                    jVar.stops,
                    t
                )
            )
        } else {
            null
        }
    }

    override fun createShader(size: Long): Shader {
        // The masked comparison ignores the sign bit of each 32-bit half, so the sign of either
        // coordinate does not affect the check.
        val c = this@SweepGradientBrush.center
        val packedValue: Long
        // an unspecified center falls back to the one derived from the size
        if ((c and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            packedValue = AppComponents.centerOf(size)
        } else {
            // infinite coordinates are replaced by the matching coordinate of the size
            val xBits = (c shr 32).toInt()
            // Each coordinate is checked on its own, so only the infinite one is replaced. For
            // example, a center of (5, +inf) at size (100, 40) resolves to (5, 40).
            val x1 = java.lang.Float.intBitsToFloat(
                if (java.lang.Float.intBitsToFloat(xBits) == Float.POSITIVE_INFINITY) (size shr 32).toInt() else xBits
            )

            val yBits = (c and 0xFFFFFFFFL).toInt()

            val y1 =
                if (java.lang.Float.intBitsToFloat(yBits) == Float.POSITIVE_INFINITY) {
                    java.lang.Float.intBitsToFloat((size and 4294967295L).toInt())
                } else {
                    java.lang.Float.intBitsToFloat(yBits)
                }
            // Repacks x into the high 32 bits and y into the low 32 bits, the layout that f and f2
            // read below.
            packedValue =
                (y1.toRawBits().toLong() and 4294967295L) or (x1.toRawBits().toLong() shl 32)
        }

        val colorList = this@SweepGradientBrush.colors
        val stopList = this@SweepGradientBrush.stops
        GradientUtils.validate(colorList, stopList)
        val f = Float.fromBits((packedValue shr 32).toInt())
        val f2 = Float.fromBits((packedValue and 4294967295L).toInt())

        // Colors become ARGB ints in list order. The positions come from toPositions, which
        // receives the stops even when they are null.
        val iArr = IntArray(colorList.size)
        for (i in iArr.indices) {
            iArr[i] = ColorConversions.toArgb(colorList[i].value)
        }
        return SweepGradient(
            f,
            f2,
            iArr,
            GradientUtils.toPositions(stopList, colorList)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // Centers are compared with OffsetValue.isSame, while the lists use ==, so two null
            // stop lists count as equal.
            if (other is SweepGradientBrush) {
                if (OffsetValue.isSame(this.center, other.center) &&
                    this.colors == other.colors &&
                    this.stops == other.stops
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The center hash times 31 is combined with the colors by combineHash, and the stops' hash
        // is then added, or 0 when stops is null.
        val num = mask.combineHash(
            java.lang.Long.hashCode(this@SweepGradientBrush.center) * 31,
            31,
            this@SweepGradientBrush.colors
        )
        val list = this@SweepGradientBrush.stops
        return num + (list?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val c = this@SweepGradientBrush.center
        // The center part is omitted when the center matches the same masked pattern that
        // createShader treats as unspecified, giving text that begins "SweepGradient(colors=".
        return mask.appendClosing(
            ExceptionUtil
                .builderOf(
                    "SweepGradient(",
                    if ((0x7fffffff7fffffffL and c) != 9205357640488583168L) {
                        "center=" + OffsetValue.format(c) + ", "
                    } else {
                        ""
                    },
                    "colors="
                )
                .append(colors)
                .append(", stops="),
            stops,
            ')'
        )
    }
}
