/*
 * Every Density call passes straight to delegate, while a Mutex and two flags form a one-shot
 * gate. awaitCompletion takes the lock and clears both flags, awaitReleased suspends on that lock
 * until markDone or markCancelled releases it, and then it reports whether the outcome was done
 * rather than cancelled.
 */
package unnamed

/**
 * Delegates density conversions and lets callers wait until a press is released or cancelled.
 */
class DensityWrapper(
    val delegate: Density
) : Density {
    /**
     * Held while a press is pending; if awaitCompletion has not run first, awaitReleased gets the
     * lock at once and returns the current done flag.
     */
    val mutex = Mutex()
    var done: Boolean = false
    var cancelled: Boolean = false

    override val density: Float
        get() = delegate.density

    override val fontScale: Float
        get() = delegate.fontScale

    suspend fun awaitCompletion() {
        mutex.lock()
        done = false
        cancelled = false
    }

    suspend fun awaitReleased(): Boolean {
        // Once either flag is set, the answer is known without the mutex: true means done, false
        // means cancelled.
        if (done || cancelled) return done
        mutex.lock()
        mutex.unlock(null)
        return done
    }

    fun markDone() {
        done = true
        if (mutex.isLocked)
            mutex.unlock(null)
    }

    fun markCancelled() {
        cancelled = true
        if (mutex.isLocked)
            mutex.unlock(null)
    }

    override fun sizeToDp(
        l: Long
    ): Float = delegate.sizeToDp(
        l
    )

    override fun sizeToPxInt(
        l: Long
    ): Int = delegate.sizeToPxInt(
        l
    )

    override fun sizeToPxSize(
        l: Long
    ): Long = delegate.sizeToPxSize(
        l
    )

    override fun dpToSize(
        f: Float
    ): Long = delegate.dpToSize(
        f
    )

    override fun toDp(
        i: Int
    ): Float = delegate.toDp(
        i
    )

    override fun sizeToSp(
        l: Long
    ): Float = delegate.sizeToSp(
        l
    )

    override fun dpToPx(
        f: Float
    ): Float = delegate.dpToPx(
        f
    )

    override fun spToPx(
        f: Float
    ): Float = delegate.spToPx(
        f
    )

    override fun spToSize(
        f: Float
    ): Long = delegate.spToSize(
        f
    )

    override fun dpToPxInt(
        f: Float
    ): Int = delegate.dpToPxInt(
        f
    )

    override fun sizeToDpSize(
        l: Long
    ): Long = delegate.sizeToDpSize(
        l
    )
}
