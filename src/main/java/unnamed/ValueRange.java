package unnamed;

/** A range of values, from min to max (the Beaufort scale's wind speeds in m/s). */
public final class ValueRange {
    public final double min;
    public final double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
