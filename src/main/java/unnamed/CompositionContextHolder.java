/*
 * Looks up the CompositionContext stored as a tag on a View, and holds one shared empty IndexSet
 * that is created when the class loads.
 */
package unnamed;

import android.view.View;

import com.beltalia.michael.weather.R;

public abstract class CompositionContextHolder {
    public static final IndexSet emptyHolder;

    static {
        long[] emptyLongs = LongArrays.EMPTY;
        emptyHolder = new IndexSet();
    }

    public static final CompositionContext getCompositionContext(View container) {
        Object viewTagValue = container.getTag(R.id.androidx_compose_ui_view_composition_context);
        // A missing tag, or a tag of any other type, yields null rather than a ClassCastException.
        CompositionContext tagValue = viewTagValue instanceof CompositionContext ? (CompositionContext) viewTagValue : null;
        return tagValue;
    }
}
