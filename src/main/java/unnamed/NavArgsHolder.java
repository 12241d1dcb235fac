/*
 * Wraps a SavedStateStore built either from a navigation entry and its source payload, or from a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class NavArgsHolder {
    public final SavedStateStore store;

    public NavArgsHolder(NavigationEntry navigationEntry) {
        navigationEntry.getClass();
        this.store = new SavedStateStore(navigationEntry, navigationEntry.details.source.payload);
    }

    public NavArgsHolder(Bundle bundle) {
        bundle.getClass();
        // Set before the store reads the bundle, so that stored values are resolved with this
        // class's loader.
        bundle.setClassLoader(NavArgsHolder.class.getClassLoader());
        this.store = new SavedStateStore(bundle);
    }
}
