/*
 * Holds a single KSerializer, stored once at construction as delegate.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class DelegateHolder {

    public final KSerializer delegate;

    public DelegateHolder(KSerializer delegate) {
       this.delegate = delegate;
    }
}
