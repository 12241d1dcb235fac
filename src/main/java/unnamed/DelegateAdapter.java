/*
 * Supplies the app component: each get() builds a new MainComponent over a WeatherSetup made from
 * the stored context.
 */
package unnamed;

import android.content.Context;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/** Builds the app component for WeatherApp's component manager. */
public final class DelegateAdapter implements ComponentSupplier {
    public final Context context;

    public DelegateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new MainComponent(new WeatherSetup(context, 'c'));
    }
}
