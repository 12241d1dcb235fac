/*
 * Holds an immutable set of task run requirements. Each one is a read-only property, except the
 * network request, which is read through the wrapped holder. equals, hashCode and toString give
 * the class value semantics, so two instances built from the same settings compare equal. The copy
 * constructor and the no-argument constructor behind DEFAULT both delegate to the primary
 * constructor.
 */
package unnamed

import android.net.NetworkRequest

/**
 * Requirements for running a task: network type, charging, idle, battery, storage and content URI triggers.
 */
class Constraints constructor(
    private val requestHolder: RequestWrapper,
    val requiredNetworkType: NetworkType,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<*>,
) {
    /**
     * The explicit network request held by these constraints, if any.
     */
    val networkRequest: NetworkRequest?
        get() = requestHolder.networkRequest as NetworkRequest?

    /**
     * Copies all settings of [other].
     */
    constructor(other: Constraints) : this(
        other.requestHolder, other.requiredNetworkType, other.requiresCharging,
        other.requiresDeviceIdle, other.requiresBatteryNotLow, other.requiresStorageNotLow,
        other.contentTriggerUpdateDelayMillis, other.contentTriggerMaxDelayMillis,
        other.contentUriTriggers
    )

    /**
     * Compares the network request through its getter rather than the wrapper object, so two
     * different RequestWrapper instances holding equal requests still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as Constraints
        return requiresCharging == that.requiresCharging &&
                requiresDeviceIdle == that.requiresDeviceIdle &&
                requiresBatteryNotLow == that.requiresBatteryNotLow &&
                requiresStorageNotLow == that.requiresStorageNotLow &&
                contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis &&
                contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis &&
                networkRequest == that.networkRequest &&
                requiredNetworkType == that.requiredNetworkType &&
                contentUriTriggers == that.contentUriTriggers
    }

    /**
     * Hashes the same fields that equals compares, using the multiply-by-31 scheme, so equal
     * instances hash alike; an absent network request contributes 0.
     */
    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        // Folds the 64-bit delay into 32 bits by xoring its halves: the default -1 gives
        // 0xFFFFFFFF00000000, whose low 32 bits are 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        result = 31 * result + (networkRequest?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Constraints{requiredNetworkType=$requiredNetworkType," +
                " requiresCharging=$requiresCharging, requiresDeviceIdle=$requiresDeviceIdle," +
                " requiresBatteryNotLow=$requiresBatteryNotLow," +
                " requiresStorageNotLow=$requiresStorageNotLow," +
                " contentTriggerUpdateDelayMillis=$contentTriggerUpdateDelayMillis," +
                " contentTriggerMaxDelayMillis=$contentTriggerMaxDelayMillis," +
                " contentUriTriggers=$contentUriTriggers, }"
    }

    /**
     * Builds the no-requirement default: no network request, NOT_REQUIRED network, every flag
     * false, both content trigger delays -1 and no content URIs.
     */
    internal constructor() : this(RequestWrapper(null), NetworkType.NOT_REQUIRED, false, false, false, false, -1L, -1L, emptySet<Any?>())

    companion object {
        // Shared instance; every property is a val, so callers sharing it cannot change its
        // settings.
        val DEFAULT = Constraints()
    }
}
