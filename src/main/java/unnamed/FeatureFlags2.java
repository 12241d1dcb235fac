/*
 * Holds one boolean feature flag, created once at class load by the default factory with a default
 * of false.
 */
package unnamed;

public final class FeatureFlags2 {

    public static final BooleanFlag experimentFlag;

    static {
        experimentFlag = FlagFactory.DEFAULT.createFlag("45759152", false);
    }
}
