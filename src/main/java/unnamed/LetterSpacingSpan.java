/*
 * Turns a fixed letter spacing into the em-relative value TextPaint expects, by dividing it by the
 * effective text size, which is text size times horizontal scale. Drawing and measuring apply the
 * same value.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float letterSpacing;

    public LetterSpacingSpan(float f) {
        this.letterSpacing = f;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        float scaledSize = textPaint.getTextScaleX() * textSize;
        // A zero effective size would divide by zero, so the paint is left unchanged; e.g. spacing
        // 2 at size 20 and scale 1 sets 0.1 em.
        if (scaledSize == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing / scaledSize);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        float scaledSize = textPaint.getTextScaleX() * textSize;
        if (scaledSize == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing / scaledSize);
    }
}
