/*
 * Holds a set of providers and a cache. Closing it closes only the Session returned by
 * session.get() and leaves the other fields as they are. The public fields must be set before
 * close, since session is dereferenced there.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableSession implements Closeable {
    public Provider2 client;
    public SessionCache cache;
    public Provider2 store;
    public ContextProvider dispatcher;
    public Provider2 session;
    public Provider2 scope;

    @Override
    public final void close() {
        ((Session) this.session.get()).close();
    }
}
