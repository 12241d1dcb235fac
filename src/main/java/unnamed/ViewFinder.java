package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** ViewBindings.findChildViewById under the name the view code calls. */
public final class ViewFinder {
    public static View find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
