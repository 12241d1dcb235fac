/*
 * Implements IdGenerator with an AtomicInteger counter held in a ValueHolder, a coroutine Mutex
 * for exclusive blocks, and one LambdaFlow returned for updates. The counter reads and increments
 * never take the mutex.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SynchronizedIdGenerator(name: String) : IdGenerator {
    private val counter = ValueHolder(6)
    private val mutex = Mutex()
    private val updateFlow = LambdaFlow(FlowBody(2, null, 7), 4)

    override suspend fun currentCount(): Int = (counter.value as AtomicInteger).get()

    /**
     * incrementAndGet returns the value after incrementing, so each call yields a new id one above
     * the last count.
     */
    override suspend fun nextId(): Int = (counter.value as AtomicInteger).incrementAndGet()

    override suspend fun <T> withLock(block: suspend () -> T): T = mutex.withLock {
        block()
    }

    // Runs the block whether or not the lock was free; it is told which case applies
    override suspend fun <T> tryLockAndRun(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            // A kotlinx Mutex throws IllegalStateException when unlocked while not held, so it is
            // released only when tryLock succeeded.
            if (locked) {
                mutex.unlock()
            }
        }
    }

    override fun updates(): NotificationFlow = updateFlow
}
