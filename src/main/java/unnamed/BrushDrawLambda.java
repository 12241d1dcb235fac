/*
 * Stores the arguments of one border draw so a composer can replay it later as a two-argument
 * function. invoke casts the first argument to a Composer and forwards the stored modifier,
 * widths, shape and color to the border's draw method.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushDrawLambda implements Function2 {
    public final float strokeHeight;
    public final BorderComposable border;
    public final float borderWidth;
    public final Modifier3 brush;
    public final OutlineShape shape;

    public final long color;
    public BrushDrawLambda(BorderComposable painter, Modifier3 modifier, float borderWidth, float strokeHeight, OutlineShape shape, long color, int changed) {
        this.border = painter;
        this.brush = modifier;
        this.borderWidth = borderWidth;
        this.strokeHeight = strokeHeight;
        this.shape = shape;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        this.border.draw(this.brush, this.borderWidth, this.strokeHeight, this.shape, this.color, composer, RecomposeHelpers.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
