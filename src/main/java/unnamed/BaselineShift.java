/*
 * Immutable float wrapper whose equality, hash and text all depend only on multiplier.
 */
package unnamed;

public final class BaselineShift {
    public final float multiplier;

    public BaselineShift(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BaselineShift) {
            float other = ((BaselineShift) obj).multiplier;
            // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 unequal, which matches
            // the Float.hashCode used below.
            if (Float.compare(this.multiplier, other) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(multiplier);
    }

    @Override
    public final String toString() {
        return "BaselineShift(multiplier=" + multiplier + ")";
    }
}
