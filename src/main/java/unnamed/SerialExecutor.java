/*
 * Runs submitted tasks one at a time on a delegate executor. execute wraps each runnable and
 * queues it under lock. When nothing is active, drainNext polls the head, records it as active and
 * hands it to the delegate. Each wrapper is given this executor. active is cleared only when
 * drainNext polls an empty queue, so queued tasks start only as drainNext runs again.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Mode 0 wraps a TaskExecutor, mode 1 an ExecutorService, mode 2 any other Executor.
public final class SerialExecutor implements Executor {
    public final int mode;
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    /**
     * The task most recently handed to the delegate, or null when idle; it is read and written
     * only under lock.
     */
    public Runnable active;
    public SerialExecutor(Executor executor) {
        super();
        this.mode = 2;
        // getClass() throws NullPointerException for a null executor, so construction fails early.
        executor.getClass();
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }
    @Override // java.util.concurrent.Executor
    public final void execute(final Runnable runnable) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.add(new QueuedRunnable(1, this, runnable));
                    // Only a submission into an idle executor starts draining. While a task is
                    // active, new tasks wait in the deque in submission order.
                    if (this.active == null) {
                        this.drainNext();
                    }
                }
                return;
            case 1:
                synchronized (this.lock) {
                    this.tasks.add(new WrappedRunnable(9, this, runnable));
                    if (this.active == null) {
                        this.drainNext();
                    }
                }
                return;
            default:
                // In this branch a null runnable fails with NullPointerException before anything
                // is queued.
                runnable.getClass();
                synchronized (this.lock) {
                    this.tasks.offer(new ChainedRunnable(1, runnable, this));
                    if (this.active == null) {
                        this.drainNext();
                    }
                }
                return;
        }
    }

    public final void drainNext() {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    // poll returns null on an empty queue. That clears active, so the next execute
                    // call starts draining again.
                    Runnable active = (Runnable) this.tasks.poll();
                    this.active = active;
                    if (active != null) {
                        ((TaskExecutor) this.delegate).execute(active);
                    }
                }
                return;
            case 1: {
                synchronized (this.lock) {
                    Runnable active = (Runnable) this.tasks.poll();
                    this.active = active;
                    if (active != null) {
                        ((ExecutorService) this.delegate).execute(active);
                    }
                }
                return;
            }
            default:
                synchronized (this.lock) {
                    Runnable active = (Runnable) this.tasks.poll();
                    this.active = active;
                    if (active != null) {
                        this.delegate.execute(active);
                    }
                }
                return;
        }
    }
    /**
     * Overload resolution picks the mode from the argument's static type, so an ExecutorService
     * typed as a plain Executor gets mode 2.
     */
    public SerialExecutor(TaskExecutor executor) {
        super();
        this.mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = executor;
    }
    public SerialExecutor(ExecutorService executor) {
        super();
        this.mode = 1;
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }
}
