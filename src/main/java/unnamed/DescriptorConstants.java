/*
 * Holds one shared KindDescriptor built with STRING as both of its kinds.
 */
package unnamed;

public abstract class DescriptorConstants {
    public static final KindDescriptor STRING_DESCRIPTOR = new KindDescriptor(ValueKinds.STRING, ValueKinds.STRING, "");
}
