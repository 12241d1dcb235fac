/*
 * Abstract contract for a contextual action session: subclasses supply the title, subtitle, custom
 * view, menu inflater and ActionMenu, and end the session with finish or refresh it with
 * invalidate. The public tag and titleOptional fields are separate from the abstract accessors,
 * and no code shown links them.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionSession {
    public Object tag;
    public boolean titleOptional;

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    public abstract ActionMenu getMenu();

    public abstract boolean isTitleOptional();

    public abstract void finish();

    public abstract void invalidate();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitleResource(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptional(boolean titleOptional);

    public abstract void setTitleResource(int resId);
}
