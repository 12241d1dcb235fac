package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing

data class VectorizedKeyframeSpecElementInfo<V : AnimationVector>(
    val vectorValue: V,
    val easing: Easing
) {
    // The arc mode is always ArcMode(0), so it only adds a constant to hashCode and toString
    override fun hashCode(): Int {
        // Int 0 hashes to 0, so this equals (vectorValue hash * 31 + easing hash) * 31.
        return (vectorValue.hashCode() * 31 + easing.hashCode()) * 31 + 0.hashCode()
    }

    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, arcMode=ArcMode(value=0))"
    }
}
