/*
 * Runs a caller's transform on the shared data under the store's lock and rejects the call once
 * the shared initialized flag is set. A changed result is written through the writer before the
 * shared reference is updated.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** Implementation of InitializerApi; updateData may only be used before initialization is complete. */
internal class DataInitializer<T>(
    private val store: DataStore<T>,
    private val initialized: Ref.BooleanRef,
    private val dataRef: Ref.ObjectRef<T>,
    private val writer: DataWriter<T>
) : Initializer<T> {
    override suspend fun updateData(transform: MultiStateSuspendLambda<T>): T {
        store.lock()
        try {
            if (initialized.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after " +
                            "initialization is complete."
                )
            }
            val newData = transform.invoke(dataRef.element)

            // An equal result skips the write.
            if (newData != dataRef.element) {
                writer.writeData(newData, false)
                dataRef.element = newData
            }
            return dataRef.element
        } finally {
            // Unlocking in finally releases the lock even if the transform or the write throws.
            store.unlock(null)
        }
    }
}
