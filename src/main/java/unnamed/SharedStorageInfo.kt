/*
 * Carries shared storage settings as a data class, with generated equals, copy and toString over
 * all eleven properties.
 */
package unnamed

import java.util.Objects

/**
 * Equal values always hash alike because every hashed field is also compared. Values that differ
 * only in clientFlags share a hash but stay unequal.
 */
data class SharedStorageInfo constructor(
    val shouldUseSharedStorage: Boolean,
    val enabledBackings: ImmutableList2<*>,
    val secret: StorageSecret,
    val dirPath: String,
    val gmsCoreDirPath: String,
    val includeStaticConfigPackages: ImmutableList2<String>,
    val excludeStaticConfigPackages: ImmutableList2<String>,
    val hasStorageInfoFromGms: Boolean,
    val allowEmptySnapshotToken: Boolean,
    val enableCommitV2Api: Boolean,
    val clientFlags: ClientFlags
) {
    // clientFlags takes part in equality but not in the hash
    override fun hashCode(): Int = Objects.hash(
        shouldUseSharedStorage,
        enabledBackings,
        secret,
        dirPath,
        gmsCoreDirPath,
        includeStaticConfigPackages,
        excludeStaticConfigPackages,
        hasStorageInfoFromGms,
        allowEmptySnapshotToken,
        enableCommitV2Api
    )
}
