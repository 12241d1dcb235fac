/*
 * Wraps the Snapshot companion's non-observable read steps for Java callers.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

/** Snapshot's non-observable read steps (Kotlin-internal, so called from Java) under their compiled-form names. */
public final class SnapshotControl {
    public static Snapshot current() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    public static Snapshot enterNonObservable(Snapshot snapshot) {
        return Snapshot.Companion.makeCurrentNonObservable(snapshot);
    }

    /**
     * Takes the snapshot from current, the one enterNonObservable returned, and the observer
     * readObserverOf gave before entering, so that the earlier enterNonObservable step is undone.
     */
    public static void restore(Snapshot snapshot, Snapshot nonObservable, Object readObserver) {
        Snapshot.Companion.restoreNonObservable(snapshot, nonObservable, (Function1) readObserver);
    }

    public static Function1 readObserverOf(Snapshot snapshot) {
        return snapshot.getReadObserver();
    }

    private SnapshotControl() {
    }
}
