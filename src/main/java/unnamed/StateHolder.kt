/*
 * Holds a StateSource built from the supplied function and leaves to subclasses how an input
 * resolves to a StateValue. reconcile reuses a previous record or creates a new one.
 */
package unnamed

abstract class StateHolder<T : Any>(function: () -> T?) {

    val stateSource = StateSource(function)

    abstract fun resolve(p: Any?): StateValue

    open fun getStateRecord(): StateRecord = stateSource

    fun reconcile(aState: StateValue, previous: StateRecord?): StateRecord {
        // A MutableRecord is reused, and updated in place, only when the state has a tint mode. A
        // ValueRecord is reused only when there is no tint mode, a tint list or mode exists, and
        // its value matches. Otherwise a new record is built, falling back to the default policy
        // when tintList is null.
        val record: StateRecord? = when (previous) {
            is MutableRecord -> {
                if (aState.hasTintMode) {
                    previous.state.setValue(aState.getValue())
                    previous
                } else {
                    null
                }
            }

            is ValueRecord -> {
                previous.takeIf {
                    (aState.hasTintList ||
                            aState.tintMode != null) &&
                            !aState.hasTintMode && aState.getValue() == it.value
                }
            }

            is OtherRecord -> null

            else -> null
        }
        // Reuses a matching record, otherwise creates a new one
        return record ?: if (aState.hasTintMode) MutableRecord(
            SnapshotValue(
                aState.tintMode,
                aState.tintList ?: AlignmentConstants.defaultPolicy,
            )
        ) else ValueRecord(aState.getValue())
    }
}
