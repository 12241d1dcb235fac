/*
 * Mutable record of one component's service connection: a bound flag, the binder connection, a
 * queue of pending requests and a retry counter. It starts unbound, with an empty queue and zero
 * retries.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionState {
    public final ComponentName componentName;
    public boolean bound = false;
    public BinderProxy2 connection;
    public final ArrayDeque pendingRequests;
    public int retryCount;

    public ServiceConnectionState(ComponentName componentName) {
        this.componentName = componentName;
        this.pendingRequests = new ArrayDeque<>();
        this.retryCount = 0;
    }
}
