/*
 * Margin layout params for RecyclerView children that also carry a view holder, a decoration inset
 * rect and two flags. Each constructor only forwards to the matching MarginLayoutParams
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder decorationProvider;
    /**
     * Final, so this one Rect is updated in place rather than replaced.
     */
    public final Rect decorRect = new Rect();
    public boolean needsDecorUpdate = true;
    public boolean isScrolling = false;

    public RecyclerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The cast selects the ViewGroup.LayoutParams super constructor, so only width and height are
     * copied from source. Margins, holder, rect and flags keep their defaults.
     */
    public RecyclerLayoutParams(RecyclerLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }
}
