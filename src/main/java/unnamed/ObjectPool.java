/*
 * Fixed-capacity last-in-first-out pool of reusable objects backed by an array, where size counts
 * the filled slots from index 0. acquire pops the most recently released object, or returns null
 * when empty. release pushes an object and silently drops it when the pool is full.
 * releaseIfAbsent also rejects an object already pooled, compared by reference.
 */
package unnamed;

public class ObjectPool {

    public final Object[] items;
    public int size;

    public ObjectPool() {
        // The default capacity is 256 slots.
        this.items = new Object[256];
    }

    public ObjectPool(int maxSize) {
        if (maxSize > 0) {
            this.items = new Object[maxSize];
        } else {
            ErrorReporter.illegalArgument("The max pool size must be > 0");
            // Reached only if illegalArgument returns without throwing; throw null then raises a
            // NullPointerException.
            throw null;
        }
    }

    public Object acquire() {
        int pos = this.size;
        if (pos > 0) {
            int newPos = pos - 1;
            Object item = this.items[newPos];
            // Clearing the slot drops the pool's reference, so an object handed out is not
            // retained.
            this.items[newPos] = null;
            this.size--;
            return item;
        } else {
            return null;
        }
    }

    public void release(Object object) {
        int pos = this.size;
        Object[] items = this.items;
        if (pos < items.length) {
            items[pos] = object;
            this.size = pos + 1;
        }
    }

    public boolean releaseIfAbsent(Object object) {
        int size = this.size;
        Object[] items = this.items;
        for (int i = 0; i < size; i++) {
            if (items[i] == object) {
                // The duplicate scan is linear in size, and the duplicate is reported and not
                // added.
                ErrorReporter.illegalState("Already in the pool!");
                return false;
            }
        }
        int pos = this.size;
        Object[] items2 = this.items;
        if (pos < items2.length) {
            items2[pos] = object;
            this.size = pos + 1;
            return true;
        }
        return false;
    }
}
