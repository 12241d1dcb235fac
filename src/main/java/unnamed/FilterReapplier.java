/*
 * Runs the shared TextProcessor over a TextView's whole text, but only while a given filter is
 * still installed on that view. schedule posts this object to the view's handler, so run executes
 * later on the view's thread. Both references are weak, so a pending callback keeps neither the
 * view nor the filter alive. When processing returns a different text object, run sets it on the
 * view and restores its selection.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends InitializationCallback implements Runnable {

    public final WeakReference<TextView> viewRef;
    public final WeakReference<TextInputFilter> filterRef;

    public FilterReapplier(TextView view, TextInputFilter filter) {
        viewRef = new WeakReference<>(view);
        filterRef = new WeakReference<>(filter);
    }

    @Override
    public void schedule() {
        // If the view has been collected or has no handler, the callback is dropped without
        // running.
        final View view = viewRef.get();
        if (view != null) {
            final Handler handler = view.getHandler();
            if (handler != null) handler.post(this);
        }
    }

    // Re-processes the view's text if the filter is still installed on it
    @Override
    public void run() {
        final TextView view = viewRef.get();
        final InputFilter filter = filterRef.get();
        // Either reference may have been cleared since scheduling; nothing is done then.
        if (filter == null) return;
        if (view == null) return;

        final InputFilter[] currentFilters = view.getFilters();
        if (currentFilters == null) return;
        for (int i = 0, length = currentFilters.length; i < length; i++) {
            // Identity comparison: only this exact filter instance counts, not an equal one.
            if (currentFilters[i] == filter) {
                // A detached view is left untouched, but the loop still stops at the matching
                // filter.
                if (view.isAttachedToWindow()) {
                    final CharSequence text = view.getText();
                    final TextProcessor processor = TextProcessor.getInstance();
                    // A null text is treated as length 0, so the range passed to the processor is
                    // never negative.
                    final int textLength = text == null ? 0 : text.length();
                    final CharSequence filtered = processor.process(0, textLength, 0, text);
                    // The processor returning the very same object means nothing changed, so
                    // setText and the selection work are skipped.
                    if (text == filtered) break;
                    // Each bound is -1 when the processed text carries no selection.
                    final int selectionStart = Selection.getSelectionStart(filtered);
                    final int selectionEnd = Selection.getSelectionEnd(filtered);
                    view.setText(filtered);
                    if (filtered instanceof Spannable) {
                        final Spannable spanned = (Spannable) filtered;
                        // Restores a range when both ends are known, otherwise a cursor at
                        // whichever end is non-negative. With neither end known, no selection is
                        // set.
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spanned, selectionStart, selectionEnd);
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spanned, selectionStart);
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spanned, selectionEnd);
                        }
                    }
                }
                break;
            }
        }
    }
}
