/*
 * Holds a shared singleton, a shared Sentinel object and an atomic reference for a value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public static final AtomicHolder INSTANCE = new AtomicHolder();
    public static final Sentinel sentinel = new Sentinel();
    public final AtomicReference value = new AtomicReference<>();
}
