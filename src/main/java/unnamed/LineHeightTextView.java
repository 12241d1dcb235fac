/*
 * Text view that also applies a line height taken from a text appearance whenever that appearance
 * is set, unless a theme flag turns this off.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.beltalia.michael.weather.R;

public final class LineHeightTextView extends StyledTextView {
    public LineHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // When the theme does not define the flag it defaults to true, so line heights are
        // applied.
        boolean lineHeightEnabled = ThemeUtils.getThemeBoolean(context.getTheme(), R.attr.textAppearanceLineHeightEnabled, true);
        if (lineHeightEnabled) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(resId, StateStyleable.lineHeightStyleable);
            Context contextWrapper = this.getContext();
            // Styleable indices tried in order until one yields a line height.
            int[] typeArray = {2, 4};

            int lineHeight = -1;
            // The loop stops at the first non-negative size; -1 is the "not present" default.
            for (int i = 0; i < typeArray.length && lineHeight < 0; i++) {
                lineHeight = WidgetUiUtils.getDimensionPixelSizeResolved(contextWrapper, ta, typeArray[i], -1);
            }
            // The size is already read, so the typed array can be released here.
            ta.recycle();

            // A negative value means neither attribute was present, and the view's current line
            // height is kept.
            if (lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }
}
