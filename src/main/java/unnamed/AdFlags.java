/*
 * Declares two boolean flag definitions, each built from a string key and a default value.
 */
package unnamed;

public abstract class AdFlags {
   public static final FlagDefinition adKeyEnabledFlag = FlagDefinition.booleanFlag("gads:ad_key_enabled", true);
   public static final FlagDefinition adshieldInstrumentationFlag = FlagDefinition.booleanFlag("gads:adshield:enable_adshield_instrumentation", false);
}
