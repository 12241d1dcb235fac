/*
 * Describes one primitive value for kotlinx.serialization. It reports the given PrimitiveKind and
 * has no child elements. Each per-element query ends in failNoElements, which throws
 * IllegalStateException naming serialName.
 */
package unnamed

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@OptIn(SealedSerializationApi::class)
class PrimitiveDescriptor(
    override val serialName: String,
    private val primitiveKind: PrimitiveKind,
) : SerialDescriptor {

    override val kind: SerialKind get() = primitiveKind

    /**
     * With zero elements, no index or name is valid for the element methods below.
     */
    override val elementsCount: Int = 0

    override fun getElementName(index: Int): String = failNoElements()

    override fun getElementIndex(name: String): Int = failNoElements()

    override fun getElementAnnotations(index: Int): List<Annotation> = failNoElements()

    override fun getElementDescriptor(index: Int): SerialDescriptor = failNoElements()

    override fun isElementOptional(index: Int): Boolean = failNoElements()

    fun failNoElements(): Nothing {
        throw IllegalStateException("Primitive descriptor $serialName does not have elements")
    }

    /**
     * Two descriptors are equal when serialName and kind both match, and hashCode mixes the same
     * two fields, so equal descriptors hash alike.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is PrimitiveDescriptor && this.serialName == other.serialName &&
            this.primitiveKind == other.primitiveKind

    override fun hashCode(): Int = serialName.hashCode() + 31 * primitiveKind.hashCode()

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
