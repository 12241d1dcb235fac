/*
 * Draws a half-circle gauge on a DrawScope: a full 180-degree track arc, then a progress arc whose
 * sweep and stroke width come from animated states, then an indicator at the end point of the
 * progress. The indicator is the supplied ElementDrawer, rotated and scaled about that point. When
 * no drawer is set, it is a circle in the progress color scaled about the same point. Offsets and
 * sizes are longs that pack two floats, x in the high 32 bits and y in the low. Each canvas
 * transform is undone in a finally block so that later drawing is unaffected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GaugeDrawer implements Function1 {
    public final long trackColor;
    public final long arcTopLeft;
    public final long arcSize;
    public final float trackWidth;
    public final long progressColor;
    public final float radius;
    public final float indicatorInset;
    public final long center;
    public final ElementDrawer indicator;
    public final float indicatorSize;
    /**
     * These animated states are read on every draw. progress acts as a fraction of the
     * half-circle, so 0 draws no progress arc and 1 draws the full 180 degrees.
     */
    public final AnimatedFloatState progress;
    public final AnimatedFloatState progressWidth;
    public final AnimatedFloatState indicatorRotation;
    public final AnimatedFloatState indicatorScale;

    public GaugeDrawer(long j, long j2, long j3, float f, long j4, float f2, float f3, long j5, ElementDrawer elementDrawer, float f4, AnimatedFloatState animatedFloatState, AnimatedFloatState animatedFloatState2, AnimatedFloatState animatedFloatState3, AnimatedFloatState animatedFloatState4) {
        this.trackColor = j;
        this.arcTopLeft = j2;
        this.arcSize = j3;
        this.trackWidth = f;
        this.progressColor = j4;
        this.radius = f2;
        this.indicatorInset = f3;
        this.center = j5;
        this.indicator = elementDrawer;
        this.indicatorSize = f4;
        this.progress = animatedFloatState;
        this.progressWidth = animatedFloatState2;
        this.indicatorRotation = animatedFloatState3;
        this.indicatorScale = animatedFloatState4;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope Canvas = (DrawScope) obj;
        StrokeStyle strokeStyle2 = new StrokeStyle(this.trackWidth, 0.0f, 1, 0, 26);
        // The track starts at 180 degrees and sweeps 180 degrees, so it covers the whole
        // half-circle inside the box given by arcTopLeft and arcSize.
        DrawScope.drawArc(Canvas, this.trackColor, 180.0f, 180.0f, this.arcTopLeft, this.arcSize, 0.0f, strokeStyle2, 832);
        AnimatedFloatState animatedFloatState = this.progress;
        // The sweep grows with progress: a progress of 0.5 gives a 90-degree sweep.
        float floatValue = 180.0f * ((Number) animatedFloatState.getValue()).floatValue();
        StrokeStyle strokeStyle3 = new StrokeStyle(((Number) this.progressWidth.getValue()).floatValue(), 0.0f, 1, 0, 26);
        DrawScope.drawArc(Canvas, this.progressColor, 180.0f, floatValue, this.arcTopLeft, this.arcSize, 0.0f, strokeStyle3, 832);
        // Angle of the progress end in radians, offset by the same 180-degree start as the arcs; a
        // progress of 0.5 gives 270 degrees, where cos is 0 and sin is -1.
        double radians = Math.toRadians((((Number) animatedFloatState.getValue()).floatValue() * 180.0f) + 180.0f);
        float f = this.radius;
        // The indicator sits at radius minus indicatorInset from center. With radius 100, inset 10
        // and progress 0.5, it lands 90 units straight above center, because y grows downward.
        float f2 = this.indicatorInset;
        long j = this.center;
        // Point on the arc for the current progress; offsets are packed as x bits (high) and y bits (low).
        long Offset = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)) + ((float) Math.cos(radians)) * (f - f2)) << 32)
                | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 0xffffffffL)) + ((float) Math.sin(radians)) * (f - f2)) & 0xffffffffL);
        ElementDrawer elementDrawer = this.indicator;
        float f3 = this.indicatorSize;
        AnimatedFloatState animatedFloatState2 = this.indicatorScale;
        if (elementDrawer != null) {
            // Top-left corner for the indicator, moved up and left by half of indicatorSize, so
            // that an indicatorSize square is centered on the end point.
            long Offset2 = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (Offset >> 32)) - (f3 / 2.0f)) << 32)
                    | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (Offset & 0xffffffffL)) - (f3 / 2.0f)) & 0xffffffffL);
            float floatValue2 = ((Number) this.indicatorRotation.getValue()).floatValue();
            CanvasContext rotateContext = Canvas.getDrawContext();
            long rotateSize = rotateContext.getSize();
            // Saves canvas state so the rotation around the end point can be undone after drawing.
            rotateContext.getCanvas().save();
            try {
                ((CanvasMatrix) rotateContext.transform).rotate(floatValue2, Offset);
                // The scale is nested inside the rotation and also pivots on the end point, so the
                // indicator grows in place.
                float floatValue3 = ((Number) animatedFloatState2.getValue()).floatValue();
                CanvasContext scaleContext = Canvas.getDrawContext();
                long scaleSize = scaleContext.getSize();
                scaleContext.getCanvas().save();
                try {
                    ((CanvasMatrix) scaleContext.transform).scale(floatValue3, floatValue3, Offset);
                    // The translation is undone by translating back in the finally block, not by a
                    // save and restore.
                    float dx = Float.intBitsToFloat((int) (Offset2 >> 32));
                    float dy = Float.intBitsToFloat((int) (Offset2 & 0xffffffffL));
                    ((CanvasMatrix) Canvas.getDrawContext().transform).translate(dx, dy);
                    try {
                        // The size is packed with indicatorSize in both halves, which makes a
                        // square.
                        elementDrawer.draw(Canvas, ((long) Float.floatToRawIntBits(f3) << 32) | (Float.floatToRawIntBits(f3) & 0xffffffffL), 1.0f, null);
                    } finally {
                        ((CanvasMatrix) Canvas.getDrawContext().transform).translate(-dx, -dy);
                    }
                } finally {
                    // Restores the state saved before the scale and resets the size that was read
                    // then.
                    scaleContext.getCanvas().restore();
                    scaleContext.setSize(scaleSize);
                }
            } finally {
                // Receives the context and size saved before the rotation.
                CanvasRestore.restoreCanvas(rotateContext, rotateSize);
            }
            return Unit.INSTANCE;
        }
        // With no ElementDrawer, draws a circle of diameter indicatorSize in the progress color at
        // the end point, scaled by indicatorScale about that point.
        float floatValue4 = ((Number) animatedFloatState2.getValue()).floatValue();
        CanvasContext circleContext = Canvas.getDrawContext();
        long circleSize = circleContext.getSize();
        circleContext.getCanvas().save();
        try {
            ((CanvasMatrix) circleContext.transform).scale(floatValue4, floatValue4, Offset);
            DrawScope.drawCircle(Canvas, this.progressColor, f3 / 2.0f, Offset, null, 120);
        } finally {
            CanvasRestore.restoreCanvas(circleContext, circleSize);
        }
        return Unit.INSTANCE;
    }
}
