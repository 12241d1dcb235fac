/*
 * Wraps a Dagger provider in a Lazy that creates its value once.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LazyFactory {
    public static <T> Lazy<T> create(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
