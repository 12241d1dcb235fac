/*
 * Posts a subclass's TaskRunnable to one handler on the main looper that all instances share, and
 * records when the post was made. postDelayed2 first cancels any pending post of this runnable, so
 * a new post replaces the old one, and a negative delay only cancels. The handler is created
 * lazily the first time any instance needs it.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedTask {
    public static volatile LooperHandler mainHandler;
    public volatile long lastPostTime;
    public final ServiceHost delegate;
    public final TaskRunnable runnable;

    public DelayedTask(ServiceHost service) {
        Checks.checkNotNull(service);
        this.delegate = service;
        this.runnable = new TaskRunnable(19, this, service, false);
    }

    public abstract void runTask();

    public final void postDelayed2(long j) {
        cancel();
        if (j >= 0) {
            ServiceHost host = this.delegate;
            host.getClock();
            // The time is stamped before posting; cancel resets it to 0.
            this.lastPostTime = System.currentTimeMillis();
            // When postDelayed returns false the runnable was not queued; this is only logged, and
            // lastPostTime keeps the time just set.
            if (!getHandler().postDelayed(this.runnable, j)) {
                host.getLog().error.log(Long.valueOf(j), "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        this.lastPostTime = 0L;
        getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        LooperHandler handler;
        // The unlocked volatile read skips the lock once the handler exists, and the second check
        // inside the lock keeps two racing threads from each creating a handler.
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new LooperHandler(this.delegate.getContext().getMainLooper(), 3);
            }
            handler = mainHandler;
        }
        return handler;
    }
}
