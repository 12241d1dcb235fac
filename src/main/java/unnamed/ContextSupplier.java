/*
 * Each get() call builds a new mf9 from the kr8 delegate's Context and the value 0.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier implements nda {
    public final tda delegate;

    public ContextSupplier(kr8 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Context context = ((kr8) this.delegate).a();
        return new mf9(context, 0);
    }
}
