package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Builds one of HourlyAirQuality's child serializers on first use (its childSerializers table):
 * kind 4 the times, 6 and 7 the AQI series, every other kind a series of values.
 */
class SerializerFactory(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        4 -> ListSerializer(String.serializer().nullable)
        6, 7 -> ListSerializer(Int.serializer().nullable)
        else -> ListSerializer(Double.serializer().nullable)
    }
}
