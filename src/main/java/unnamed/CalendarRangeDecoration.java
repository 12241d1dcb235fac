/*
 * Draws horizontal bands behind the cells of a year grid for each selected date range. For every
 * range whose two ends are set, it turns the start and end millis into years and maps each year to
 * an adapter position by subtracting the configured start-year offset. It then fills one rectangle
 * per grid row from the middle of the first year's cell to the middle of the last. Two Calendar
 * fields are reused on each draw to hold the converted times.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarRangeDecoration extends RecyclerItemDecoration {
    public final CalendarState calendarState;
    public final Calendar endCalendar;
    public final Calendar startCalendar;

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // Positions are worked out from years and rows from the span count, so nothing is drawn
        // unless both the adapter and the layout manager are of the expected types.
        if (!(recyclerView.getAdapter() instanceof YearAdapter)
                || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }

        YearAdapter adapter = (YearAdapter) recyclerView.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        ArrayList ranges = calendarState.selection.getSelectedRanges();
        for (Object range : ranges) {
            RangePair pair = (RangePair) range;
            Object startDate = pair.first;
            Object endDate = pair.second;
            // A range with either end missing is skipped entirely.
            if (startDate != null && endDate != null) {
                startCalendar.setTimeInMillis((Long) startDate);
                endCalendar.setTimeInMillis((Long) endDate);

                // Calendar.get(1) is the YEAR field, and the position is the year minus the
                // offset; for example, year 2023 with an offset of 2000 gives position 23.
                int startPosition = startCalendar.get(1) - adapter.calendar.config.startYear.offset;
                int endPosition = endCalendar.get(1) - adapter.calendar.config.startYear.offset;

                View startView = layoutManager.findViewByPosition(startPosition);
                View endView = layoutManager.findViewByPosition(endPosition);

                // Grid rows come from integer division; with 3 spans, position 23 falls in row 7
                // and position 5 in row 1.
                int startRow = startPosition / layoutManager.getSpanCount();
                int endRow = endPosition / layoutManager.getSpanCount();
                for (int i = startRow; i <= endRow; i++) {
                    // The first cell of each row supplies the vertical bounds; rows that are not
                    // laid out return null and get no band.
                    View rowStartView = layoutManager.findViewByPosition(layoutManager.getSpanCount() * i);
                    if (rowStartView != null) {
                        // The band is inset from the row's top and bottom by the day style's rect,
                        // so it lines up with the day cells and not the full row.
                        int top = rowStartView.getTop()
                                + ((Rect) ((StyleHolder) calendarState.styles.dayStyle).rect).top;
                        int bottom = rowStartView.getBottom()
                                - ((Rect) ((StyleHolder) calendarState.styles.dayStyle).rect).bottom;
                        int left;
                        // Only the first row starts at the centre of the start cell; middle rows,
                        // and a first row whose start cell is off screen, start at x = 0.
                        if (i == startRow && startView != null) {
                            left = startView.getLeft() + startView.getWidth() / 2;
                        } else {
                            left = 0;
                        }

                        int right;
                        // Likewise, only the last row ends at the centre of the end cell; other
                        // rows run to the full width of the RecyclerView.
                        if (i == endRow && endView != null) {
                            right = endView.getLeft() + endView.getWidth() / 2;
                        } else {
                            right = recyclerView.getWidth();
                        }

                        canvas.drawRect(left, top, right, bottom, (Paint) calendarState.styles.paint);
                    }
                }
            }
        }
    }

    public CalendarRangeDecoration(CalendarState calendarState) {
        this.calendarState = calendarState;
        startCalendar = CalendarUtils.create(null);
        endCalendar = CalendarUtils.create(null);
    }
}
