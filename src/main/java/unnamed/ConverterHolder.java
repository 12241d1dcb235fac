/*
 * Singleton holding a shared HttpClient built from a LazyProvider, plus the default disk cache
 * policy. Both are assigned once, in the static initializer, when the class loads.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ConverterHolder {
    public static final ConverterHolder INSTANCE = new ConverterHolder();
    public static final HttpClient converterFactory;
    public static final DiskCacheHolder defaultPolicy;

    static {
        Reflection.getOrCreateKotlinClass(ConvertedModel.class).getSimpleName();
        LazyProvider provider = new LazyProvider(27);
        converterFactory = new HttpClient(provider);
        defaultPolicy = DiskCacheHolder.DEFAULT;
    }
}
