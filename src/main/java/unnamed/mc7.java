/*
 * Adapter for a year list in a date picker. It inflates one TextView per row from
 * mtrl_calendar_year. The row count comes from a.F.H, and row i shows year a.F.C.E + i. Each bind
 * sets the label and its accessibility text, chooses a styling object from a.I based on the
 * current year and the timestamps from a.E.a(), applies it, and adds a focus ring once. A click
 * listener is then given the row's year.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;
import com.beltalia.michael.weather.R;

import java.util.Calendar;
import java.util.Locale;

public final class mc7 extends androidx.recyclerview.widget.c {
    public final nq3 a;

    public mc7(nq3 a) {
        this.a = a;
    }

    @Override // androidx.recyclerview.widget.c
    public int getItemCount() {
        return this.a.F.H;
    }

    @Override // androidx.recyclerview.widget.c
    public void onBindViewHolder(androidx.recyclerview.widget.g g, int i) {
        // The year is an offset from a base. For example, with a base of 2000, position 5 shows
        // 2005.
        int year = this.a.F.C.E + i;
        lc7 yearViewHolder = (lc7) g;
        yearViewHolder.a.setText(String.format(Locale.getDefault(), "%d", year));
        TextView textView = yearViewHolder.a;
        Context context = textView.getContext();
        Calendar today = av6.d();
        // Calendar field 1 is YEAR. The current year gets its own description string.
        textView.setContentDescription(today.get(1) == year ? String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year)) : String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(year)));
        dn7 consentManager = this.a.I;
        Calendar calendar = av6.d();
        j3a yearDecorator = (j3a) (calendar.get(1) == year ? consentManager.H : consentManager.F);
        // The loop does not stop at the first match. Any timestamp in this year switches to G,
        // even when the year is also the current one.
        for (Object day : this.a.E.a()) {
            calendar.setTimeInMillis((Long) day);
            if (calendar.get(1) == year) {
                yearDecorator = (j3a) consentManager.G;
            }
        }
        yearDecorator.w(textView);
        // Rows that already have a focus ring are skipped, so rebinding a recycled row does not
        // wrap the ring again.
        if (!(textView.getForeground() instanceof FocusRingDrawable)) {
            Context viewContext = textView.getContext();
            Drawable foreground = textView.getForeground();
            ColorDrawable colorDrawable = FocusRingDrawable.R;
            if (dd.S(viewContext.getTheme(), R.attr.focusRingsEnabled, false)) {
                foreground = new FocusRingDrawable(viewContext, foreground);
            }
            if (foreground instanceof FocusRingDrawable) {
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) foreground;
                is5 shapeAppearanceModel = (is5) yearDecorator.H;
                l72 focusRingState = focusRingDrawable.Q;
                focusRingState.t = shapeAppearanceModel;
                focusRingState.p = ((Rect) yearDecorator.D).top;
                textView.setForeground(focusRingDrawable);
            }
        }
        // A row is marked selected exactly when G was chosen above.
        textView.setSelected(yearDecorator == ((j3a) consentManager.G));
        textView.setOnClickListener(new kc7(this, year));
    }

    @Override // androidx.recyclerview.widget.c
    public androidx.recyclerview.widget.g onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new lc7((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }
}
