/*
 * Applies adapter updates for one RecyclerView. If the view has a fixed size and is attached, the
 * child-update runnable is posted for the next animation frame; otherwise the update is deferred
 * to measure by requesting layout.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewUpdater extends UpdateTask {
    public final RecyclerView recyclerView;

    public RecyclerViewUpdater(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void triggerUpdateProcessor() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.mHasFixedSize && recyclerView.mIsAttached) {
            ChildViewsUpdater runnable = recyclerView.mUpdateChildViewsRunnable;
            WeakHashMap animators = ViewRegistry.animators;
            recyclerView.postOnAnimation(runnable);
            return;
        }
        // Marks that adapter updates are to be handled during the measure pass that requestLayout
        // triggers.
        recyclerView.mAdapterUpdateDuringMeasure = true;
        recyclerView.requestLayout();
    }
}
