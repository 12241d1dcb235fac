/*
 * Holds a zero default value and builds a discarded Placeholder(0) when the class loads.
 */
package unnamed;

public abstract class Defaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new Placeholder(0);
    }
}
