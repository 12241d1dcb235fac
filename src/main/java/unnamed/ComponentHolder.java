/*
 * Bundles an AppScope with a BoundedCache and a PoolStore, both created fresh for each holder.
 */
package unnamed;

public final class ComponentHolder {
    public final AppScope context;
    public final BoundedCache store;
    public final PoolStore pool;

    public ComponentHolder(AppScope appScope) {
        this.context = appScope;
        this.store = new BoundedCache(13);
        this.pool = new PoolStore(5);
    }
}
