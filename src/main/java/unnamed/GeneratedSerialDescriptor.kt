/*
 * Describes a serializable class from a DescriptorBuilder. At construction the builder's lists are
 * copied into arrays, and the per-index getters read those arrays, so an index must lie within
 * their bounds. Names map back to positions through elementIndices; with duplicate names, the last
 * index wins. Equality compares the serial name, the type parameters, the element count and each
 * element's serial name and kind. The hash is computed once by DescriptorLambda and cached.
 */
package unnamed

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: FontUtils,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>?,
    builder: DescriptorBuilder
) : SerialDescriptor, Annotated {

    override val annotations: List<Annotation> = builder.annotations

    /**
     * A new HashSet copy, in which duplicate names collapse to a single entry.
     */
    override val elementNames: Set<String> = builder.elementNames.toHashSet()

    @JvmField
    val elementNameArray: Array<String> = builder.elementNames.toTypedArray()

    @JvmField
    val elementDescriptors: Array<SerialDescriptor> = WeatherWidgetUtils.toSerializerArray(builder.elementDescriptors)

    @JvmField
    val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    @JvmField
    val elementOptional: BooleanArray = builder.elementOptional.toBooleanArray()

    /**
     * Maps each element name to its index.
     */
    @JvmField
    val elementIndices: Map<String, Int> =
        elementNameArray.withIndex().map { (index, name) -> name to index }.toMap()

    @JvmField
    val typeParameterDescriptors: Array<SerialDescriptor> = WeatherWidgetUtils.toSerializerArray(typeParameters)

    /**
     * Evaluated on the first hashCode call only. Its value must be a Number, since hashCode casts
     * it.
     */
    @JvmField
    val hashLazy: Lazy<Any?> = lazy(DescriptorLambda(this, 4))

    // -3 is returned for a name that is not an element.
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    override fun getElementName(index: Int): String = elementNameArray[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        // Element names, annotations and optional flags are not compared, so descriptors that
        // differ only there are equal.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // The loop reads indices up to elementsCount on both sides, so both descriptor arrays need
        // at least that many entries.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }

        return true
    }

    override fun hashCode(): Int = (hashLazy.value as Number).toInt()

    override fun toString(): String = WeatherNotificationHelper.descriptorToString(this)
}
