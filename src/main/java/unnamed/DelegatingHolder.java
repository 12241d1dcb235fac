/*
 * Holder implementation that keeps a given HolderSource in a public field.
 */
package unnamed;

public final class DelegatingHolder implements Holder {
    public final HolderSource delegate;

    public DelegatingHolder(HolderSource delegate) {
        this.delegate = delegate;
    }
}
