@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The Open-Meteo forecast answer (`/v1/forecast`), read by [OpenMeteoOneCallResponseSerializer].
 * The first eight elements are required.
 */
class OpenMeteoOneCallResponse(
    mask: Int,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val generationtimeMs: Double,
    @JvmField val utcOffsetSeconds: Int,
    @JvmField val timezone: String?,
    @JvmField val timezoneAbbreviation: String?,
    @JvmField val elevation: Double,
    @JvmField val current: Current?,
    @JvmField val hourly: Hourly?,
    @JvmField val daily: Daily?,
) {
    init {
        if (mask and 255 != 255) throwMissingFieldException(mask, 255, OpenMeteoOneCallResponseSerializer.INSTANCE.descriptor)
    }

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<OpenMeteoOneCallResponse> =
            OpenMeteoOneCallResponseSerializer.INSTANCE as KSerializer<OpenMeteoOneCallResponse>
    }
}
