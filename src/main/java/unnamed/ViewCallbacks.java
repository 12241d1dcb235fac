/*
 * Base for view callbacks: attach is an optional no-op, while detach and scroll must be
 * implemented.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallbacks {
    public void onViewAttached(View view) {}

    public abstract void onViewDetached(View view);

    public abstract void onViewScrolled(View view, int offset);
}
