/*
 * Declares two static flag definitions by key: a boolean that defaults to true and a long timeout
 * that defaults to 2000 milliseconds.
 */
package unnamed;

public abstract class TrustlessTokenFlags {
    public static final FlagDefinition trustlessTokenEnabled = FlagDefinition.booleanFlag("gads:trustless_token_for_decagon:enabled", true);
    public static final FlagDefinition trustlessTokenTimeoutMillis = FlagDefinition.longFlag("gads:timeout_for_trustless_token:millis", 2000L);

}
