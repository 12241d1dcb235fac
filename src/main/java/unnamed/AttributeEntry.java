/*
 * A field-less value type whose instances all compare equal. equals accepts only an object whose
 * runtime class is exactly AttributeEntry, hashCode is always zero, and toString returns a fixed
 * text with null name, longValue and stringValue.
 */
package unnamed;

public final class AttributeEntry {

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            Class<?> cls;
            if (obj != null) {
                cls = obj.getClass();
            } else {
                cls = null;
            }
            if (AttributeEntry.class.equals(cls)) {
                obj.getClass();
                AttributeEntry attributeEntry = (AttributeEntry) obj;
                return true;
            }
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "AttributeEntry(name=null, longValue=null, stringValue=null)";
    }
}
