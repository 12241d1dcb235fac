/*
 * A scheduler thread that first takes a permit from its owner's semaphore, then drains its
 * blocking queue, running each task. It exits once the queue is still empty after a wait of up to
 * 30 seconds. On exit, finish returns the permit, wakes threads waiting on the scheduler's
 * threadLock, and clears whichever of the scheduler's worker or network fields points to this
 * thread. The final emptiness check and finish both run while holding threadLock, so they are not
 * interleaved with other code that holds that lock.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.BlockingQueue;

public final class RequestDispatchThread extends Thread {
    public final Object lock;
    public final BlockingQueue queue;
    public final TaskScheduler owner;
    /**
     * Makes finish take effect once, even though run reaches finish both before returning and in
     * its finally block.
     */
    public boolean finished = false;

    public RequestDispatchThread(TaskScheduler scheduler, String name, BlockingQueue blockingQueue) {
        this.owner = scheduler;
        Checks.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(name);
    }

    public final void finish() {
        TaskScheduler scheduler = this.owner;
        synchronized (scheduler.threadLock) {
            if (!this.finished) {
                scheduler.threadSemaphore.release();
                scheduler.threadLock.notifyAll();
                if (this == scheduler.workerThread) {
                    scheduler.workerThread = null;
                } else if (this == scheduler.networkThread) {
                    scheduler.networkThread = null;
                } else {
                    MeasurementLogger logger = ((MeasurementService) scheduler.service).logger;
                    MeasurementService.checkInitialized(logger);
                    logger.errorLog.log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Interruptions while acquiring are logged and retried without limit, so no task ever runs
        // without a permit.
        while (true) {
            if (acquired) {
                break;
            }
            try {
                this.owner.threadSemaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                MeasurementLogger logger = ((MeasurementService) this.owner.service).logger;
                MeasurementService.checkInitialized(logger);
                logger.warnLog.logValue(e, String.valueOf(getName()).concat(" was interrupted"));
            }
        }
        try {
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                Queue q = this.queue;
                ScheduledTask task = (ScheduledTask) q.poll();
                if (task != null) {
                    // Tasks not marked foreground run at priority 10. Foreground tasks get the
                    // priority the thread had at start, restored on each task.
                    android.os.Process.setThreadPriority(true != task.foreground ? 10 : threadPriority);
                    task.run();
                } else {
                    synchronized (this.lock) {
                        // Checking again under the lock avoids waiting when a task arrived after
                        // the poll.
                        if (q.peek() == null) {
                            this.owner.getClass();
                            try {
                                Object lock = this.lock;
                                // The wait is bounded at 30 seconds, and an interrupt is only
                                // logged, so both cases fall through to the exit check.
                                lock.wait(30000L);
                            } catch (InterruptedException e) {
                                MeasurementLogger logger2 = ((MeasurementService) this.owner.service).logger;
                                MeasurementService.checkInitialized(logger2);
                                logger2.warnLog.logValue(e, String.valueOf(getName()).concat(" was interrupted"));
                            }
                        }
                    }
                    synchronized (this.owner.threadLock) {
                        // The thread leaves only if the queue is still empty while threadLock is
                        // held. Otherwise it loops back and polls again.
                        if (this.queue.peek() == null) {
                            finish();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also covers a task throwing. A second call does nothing because finished is already
            // set.
            finish();
        }
    }
}
