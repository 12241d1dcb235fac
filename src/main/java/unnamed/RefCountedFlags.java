/*
 * Keeps a reference count per index, guarded by lock, and sets needsUpdate whenever a count
 * crosses between zero and one. retain and release each take a batch of indices and report whether
 * an update is pending or the object is closed. Neither method clears needsUpdate, so once it is
 * set both keep returning true.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class RefCountedFlags {
    public final ReentrantLock listenerLock;
    public final long[] counts;
    public final boolean[] states;
    public volatile boolean needsUpdate;
    public volatile boolean closed;

    public final ReentrantLock lock = new ReentrantLock();

    public RefCountedFlags(final int n) {
        this.counts = new long[n];
        this.states = new boolean[n];
        this.listenerLock = new ReentrantLock();
    }

    /**
     * Each listed index is incremented under the lock. An index that appears twice is counted
     * twice: {2, 2} starting from zero leaves 2 and sets needsUpdate once. An index outside the
     * array throws after the earlier increments have already been applied.
     */
    public final boolean retain(final int[] array) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        while (true) {
            try {
                while (true) {
                    for (final int index : array) {
                        final long[] counts = this.counts;
                        final long n = counts[index];
                        counts[index] = 1L + n;
                        // Only the first reference to an index sets needsUpdate.
                        if (n == 0L) {
                            this.needsUpdate = true;
                        }
                    }
                    return this.needsUpdate || this.closed;
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public final boolean release(final int[] array) {
        array.getClass();
        final ReentrantLock lock = this.lock;
        lock.lock();
        while (true) {
            try {
                while (true) {
                    for (final int index : array) {
                        final long[] counts = this.counts;
                        final long n = counts[index];
                        boolean needsUpdate2;
                        counts[index] = n - 1L;
                        // Only the release that drops a count from one to zero sets needsUpdate.
                        if (n == 1L) {
                            needsUpdate2 = true;
                        } else {
                            needsUpdate2 = false;
                        }
                        if (needsUpdate2) {
                            this.needsUpdate = true;
                        }
                    }
                    return this.needsUpdate || this.closed;
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
