/*
 * Carries a ListenerSource as its delegate under many contract interfaces; the class declares no
 * methods, so it adds no behaviour beyond that field.
 */
package unnamed;

public final class ListenerHolder implements DelegateProvider, SourceProvider, HolderContract, ListenerContract, BindingContract, ScopeContract, AccessContract, EntryContract, InjectionContract, ProviderContract, ModuleContract, GraphContract, NodeContract, LinkContract {
    public final ListenerSource delegate;

    public ListenerHolder(ListenerSource listenerSource) {
        this.delegate = listenerSource;
    }
}
