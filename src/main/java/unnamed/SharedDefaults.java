/*
 * Exposes one DefaultValues instance, created once when the class initializes.
 */
package unnamed;

public final class SharedDefaults {
    public static final DefaultValues DEFAULTS = DefaultValues.create();
}
