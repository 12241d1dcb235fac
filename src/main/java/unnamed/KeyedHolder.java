/*
 * Holder whose equality and hash depend only on key. active, removed and queue are ignored, so two
 * holders with equal keys are equal even when their queues differ.
 */
package unnamed;

public final class KeyedHolder {
    public boolean active;
    public boolean removed;
    public final Object key;
    public LinkedQueue queue;

    public KeyedHolder(Object key) {
        this.key = key;
        this.queue = new LinkedQueue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || !this.key.equals(((KeyedHolder) obj).key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // key must not be null, or both hashCode and equals throw NullPointerException.
        return this.key.hashCode();
    }
}
