/*
 * Operation built from a Context. Preconditions rejects a null context, but only after the
 * superclass constructor has already received it.
 */
package unnamed;

import android.content.Context;

public final class WeatherConfigView extends BaseOperation {
    public WeatherConfigView(Context context) {
        super(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }
}
