/*
 * Serialization adapter for float arrays. It creates empty arrays, wraps an existing array in a
 * FloatArrayBuilder for decoding, and writes or reads one element at a time through the encoder
 * and decoder, using the inherited descriptor.
 */
package unnamed;

public final class FloatArrayAdapter extends PrimitiveArrayAdapter {
    /**
     * Shared instance built on FloatValueSerializer.
     */
    public static final FloatArrayAdapter DEFAULT;

    static {
        FloatArrayAdapter adapter = new FloatArrayAdapter(FloatValueSerializer.INSTANCE);
        DEFAULT = adapter;
    }

    public FloatArrayAdapter(TypeSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final Object newEmptyArray() {
        return new float[0];
    }

    @Override
    public final Object toBuilder(Object o) {
        float[] array = (float[]) o;
        FloatArrayBuilder builderData = new FloatArrayBuilder();
        builderData.data = array;
        // size starts at the array length, so decoded elements are appended after the existing
        // ones.
        builderData.size = array.length;
        builderData.ensureCapacity(10);
        return builderData;
    }

    @Override
    public final int sizeOf(Object o) {
        float[] array = (float[]) o;
        return array.length;
    }

    @Override
    public final void writeAll(StructureEncoder encoder, Object o, int size) {
        float[] array = (float[]) o;
        // Loops up to the size argument, not array.length. A size above the length throws
        // ArrayIndexOutOfBoundsException.
        for (int m = 0; m < size; m++) {
            float element = array[m];
            BaseEncoder elementEncoder = (BaseEncoder) encoder;
            elementEncoder.encodeElement(descriptor, m);
            elementEncoder.encodeFloat(element);
        }
    }

    @Override
    public final void writeElement(StructureDecoder decoder, int index, Object o) {
        FloatArrayBuilder builder = (FloatArrayBuilder) o;
        float element = decoder.decodeFloatElement(descriptor, index);
        // Values go into data[size] in arrival order, after BuilderUtils.ensureCapacity. index
        // only selects which element the decoder reads.
        BuilderUtils.ensureCapacity(builder);
        float[] data = builder.data;
        int position = builder.size;
        builder.size = position + 1;
        data[position] = element;
    }
}
