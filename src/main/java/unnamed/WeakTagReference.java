/*
 * Weakly references a TaggedOwner while holding its value strongly, so the value stays reachable
 * after the owner is cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTagReference extends WeakReference {
    public final Object value;

    public WeakTagReference(TaggedOwner ownerReference, Object value) {
        super(ownerReference);
        this.value = value;
    }
}
