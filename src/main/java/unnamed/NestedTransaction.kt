package unnamed

/**
 * A transaction nested in [parent]. Committing it merges its changes, ids and pending children into the parent.
 */
class NestedTransaction(
    id: Long,
    owner: CoroutineId,
    onStart: ((Any) -> Unit)?,
    onEnd: ((Any) -> Unit)?,
    val parent: Transaction
) : Transaction(id, owner, onStart, onEnd) {
    var released: Boolean = false

    init {
        // Opens the parent for this transaction's lifetime. It is released exactly once, in
        // [close] or [tryCommit], with [released] guarding against a second release.
        parent.open()
    }

    override fun close() {
        if (!closed) {
            super.close()
            if (!released) {
                released = true
                parent.release()
            }
        }
    }

    /**
     * Commits the changes of this transaction into the parent transaction. Returns a [ClosedTransaction] result if
     * the parent is closing or already closed.
     */
    override fun tryCommit(): SnapshotResult {
        val p = parent
        // Ensure the parent transaction is still active
        if (p.closing || p.closed) {
            return ClosedTransaction(this)
        }
        val modifiedSnapshot = snapshotOrNull
        val id = id
        // Computed before taking [lock]. It stays null when nothing was written.
        val modified = if (modifiedSnapshot != null) mergeReads(parent.readId, this, parent.readSet) else null
        synchronized(lock) {
            registerRead(this)
            if (modifiedSnapshot == null || modifiedSnapshot.size == 0) {
                // Nothing was modified in this transaction
                dispose()
            } else {
                val src = mergeWrites(parent.readId, modifiedSnapshot, modified, parent.readSet)
                // A failed merge returns here, before the parent's ids are changed, [closing] is
                // set or the parent is released.
                if (src != RecomposeScopeImplicit.Success) return src
                val grandparent = this.parent.nextSibling()
                if (grandparent != null) {
                    grandparent.prepend(modifiedSnapshot)
                } else {
                    // Move modifications into the parent transaction
                    this.parent.abandon(modifiedSnapshot)
                    snapshotOrNull = null
                }
            }
            val grandparent = this.parent

            if (grandparent.readId < id)
                grandparent.advance()

            grandparent.readSet = grandparent.readSet.add(id).unionWith(invalid)
            grandparent.id = id

            val children = this.parent

            val nextIndex = pendingIndex

            // Cleared so the index is handed to the parent only once, even if commit logic runs
            // again.
            pendingIndex = -1

            // Hand the pending index over to the parent's children
            if (nextIndex >= 0) {
                children.children = children.children.addToEndCopy(nextIndex)
            }
            synchronized(lock) {
                children.invalid = children.invalid.set(invalid)
            }
            if (this.children.isNotEmpty()) {
                // Reuses this transaction's array when the parent has none. Otherwise both are
                // copied into a new array, this transaction's children last.
                children.children = if (children.children.isEmpty()) {
                    this.children
                } else {
                    children.children.addAllToEndCopy(this.children)
                }
            }
        }

        closing = true
        if (!released) {
            released = true
            parent.release()
        }

        return RecomposeScopeImplicit.Success
    }

    /**
     * Returns a new array with the receiver's elements followed by [children]. For example, [1, 2]
     * and [3] give [1, 2, 3].
     */
    private fun IntArray.addAllToEndCopy(children: IntArray): IntArray {
        val grandchildCount = size
        val childCount = children.size
        val result = copyOf(grandchildCount + childCount)
        System.arraycopy(children, 0, result, grandchildCount, childCount)
        return result
    }

    /**
     * For example, [4, 7] with 9 gives [4, 7, 9]. The receiver is left unchanged.
     */
    private fun IntArray.addToEndCopy(nextIndex: Int): IntArray {
        val size = size
        val result = copyOf(size + 1)
        result[size] = nextIndex
        return result
    }
}
