/*
 * Declares one boolean flag definition whose default value is false.
 */
package unnamed;

public abstract class LogFlags {
    public static final FlagDefinition verboseLogging = FlagDefinition.define("gads:log:verbose_enabled", false);
}
