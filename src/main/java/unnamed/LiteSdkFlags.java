/*
 * Declares three flag definitions under the "gads:lite_sdk_retriever" prefix: two booleans that
 * default to false and one long that defaults to 232400000.
 */
package unnamed;

public abstract class LiteSdkFlags {
    public static final FlagDefinition adapterEnabledFlag = FlagDefinition.booleanFlag("gads:lite_sdk_retriever:adapter:enable", false);
    public static final FlagDefinition dynamiteVersionFlag = FlagDefinition.longFlag("gads:lite_sdk_retriever:dynamite_version", 232400000L);
    public static final FlagDefinition versionNumberEnabledFlag = FlagDefinition.booleanFlag("gads:lite_sdk_retriever:version_number:enable", false);
}
