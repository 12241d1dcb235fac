/*
 * Holds every argument of one WeatherUtils2.ForecastSection call so that the call can be run again
 * later as a two-argument function. When invoked with a UiComposer and an Integer, it ignores the
 * Integer's value and converts the two stored flag words. It then passes the twelve stored
 * arguments, the composer and both converted words back to ForecastSection, and returns Unit.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final Modifier3 modifier;
    public final ActionHandler2 actionHandler;
    public final Function1 primaryCallback;
    public final boolean firstFlag;
    public final Map values;
    public final TextStyleSpec textStyle;
    public final int firstValue;
    public final boolean secondFlag;
    public final int secondValue;
    public final int thirdValue;
    public final LayoutSpec layoutSpec;
    public final Function1 secondaryCallback;
    /**
     * Flag word whose lowest bit is set before it goes through updateChangedFlags on each
     * invocation; the stored value itself is never changed.
     */
    public final int changed;
    public final int defaults;

    public ComposableWrapper(Modifier3 modifier3, ActionHandler2 actionHandler2, Function1 primaryCallback, boolean firstFlag, Map values, TextStyleSpec textStyle, int firstValue, boolean secondFlag, int secondValue, int thirdValue, LayoutSpec layoutSpec, Function1 secondaryCallback, int changed, int defaults) {
        this.modifier = modifier3;
        this.actionHandler = actionHandler2;
        this.primaryCallback = primaryCallback;
        this.firstFlag = firstFlag;
        this.values = values;
        this.textStyle = textStyle;
        this.firstValue = firstValue;
        this.secondFlag = secondFlag;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.layoutSpec = layoutSpec;
        this.secondaryCallback = secondaryCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // changed is ORed with 1 before conversion, so a stored 4 is passed as 5, while defaults
        // is converted as stored.
        int updatedChanged = ColorBlendUtils.updateChangedFlags(this.changed | 1);
        int updatedDefaults = ColorBlendUtils.updateChangedFlags(this.defaults);
        Modifier3 modifier3 = this.modifier;
        ActionHandler2 actionHandler2 = this.actionHandler;
        WeatherUtils2.ForecastSection(modifier3, actionHandler2, this.primaryCallback, this.firstFlag, this.values, this.textStyle, this.firstValue, this.secondFlag, this.secondValue, this.thirdValue, this.layoutSpec, this.secondaryCallback, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
