package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The written-out serializer of a response class read element by element: the elements in
 * descriptor order with their JSON names and serializers. An element whose serializer takes no
 * null must be present (MissingFieldException otherwise); the others may be left out.
 */
abstract class ElementsSerializer<T>(serialName: String, vararg elements: Pair<String, KSerializer<*>>) : KSerializer<T> {
    private val names = elements.map { it.first }

    @Suppress("UNCHECKED_CAST")
    private val children = elements.map { it.second as KSerializer<Any?> }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName) {
        elements.forEach { (name, serializer) -> element(name, serializer.descriptor, isOptional = serializer.descriptor.isNullable) }
    }

    /** Builds the object from the element values, in descriptor order (null where absent). */
    protected abstract fun create(values: List<Any?>): T

    /** The element values of [value], in descriptor order. */
    protected abstract fun elements(value: T): List<Any?>

    override fun deserialize(decoder: Decoder): T {
        val values = arrayOfNulls<Any>(children.size)
        val seen = BooleanArray(children.size)
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index !in children.indices) throw SerializationException("An unknown field for index $index")
            values[index] = input.decodeSerializableElement(descriptor, index, children[index], values[index])
            seen[index] = true
        }
        input.endStructure(descriptor)
        val missing = names.filterIndexed { i, _ -> !seen[i] && !children[i].descriptor.isNullable }
        if (missing.isNotEmpty()) throw MissingFieldException(missing, descriptor.serialName)
        return create(values.asList())
    }

    override fun serialize(encoder: Encoder, value: T) {
        val output = encoder.beginStructure(descriptor)
        elements(value).forEachIndexed { index, element ->
            if (element != null || output.shouldEncodeElementDefault(descriptor, index))
                output.encodeSerializableElement(descriptor, index, children[index], element)
        }
        output.endStructure(descriptor)
    }
}

/** The written-out serializer of an enum whose JSON names pair with its constants by position. */
class NamedEnumSerializer<E : Enum<E>>(serialName: String, private val values: Array<E>, private vararg val names: String) : KSerializer<E> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): E {
        val name = decoder.decodeString()
        val index = names.indexOf(name)
        if (index < 0) throw SerializationException("$name is not a valid value of ${descriptor.serialName}")
        return values[index]
    }

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(names[value.ordinal])
}
