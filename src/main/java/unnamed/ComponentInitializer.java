/*
 * Dagger provider that chooses what to build from the id fixed at construction. Id 0 returns a new
 * BillingManager, made from the component owner's context, on each get call.
 */
package unnamed;

import dagger.internal.Provider;

/** Provides the app component's singletons by id: 0 the billing state. */
public final class ComponentInitializer implements Provider<Object> {
    public final MainComponent component;
    public final int id;

    public ComponentInitializer(MainComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new BillingManager(component.owner.context);
            default:
                // Any id other than 0 fails only when get is first called, not at construction.
                throw new AssertionError(id);
        }
    }
}
