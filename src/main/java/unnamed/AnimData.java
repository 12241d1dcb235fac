/*
 * Pairs an animation state with a packed start size and gives them value-style equality, hashing
 * and text output; the animation is compared by identity and the size through PackedValue.
 */
package unnamed;

public final class AnimData {
    public final AnimatableState animation;
    /**
     * This field is mutable but feeds equals and hashCode, so changing it while the object sits in
     * a hash-based collection strands the entry.
     */
    public long startSize;

    public AnimData(AnimatableState animation, long startSize) {
        this.animation = animation;
        this.startSize = startSize;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AnimData) {
                AnimData animData = (AnimData) obj;
                if (animation == animData.animation && PackedValue.areEqual(startSize, animData.startSize)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(startSize) + (animation.hashCode() * 31);
    }

    public final String toString() {
        return "AnimData(anim=" + animation + ", startSize=" + PackedValue.describe(startSize) + ')';
    }
}
