/*
 * Lazily creates one PackageQuery and returns that same object from every later getHelper call.
 */
package unnamed;

import android.content.Context;

public final class HelperSingleton {
    public static final HelperSingleton instance;
    public PackageQuery helper;

    static {
        HelperSingleton singleton = new HelperSingleton();
        instance = singleton;
        singleton.helper = null;
    }

    public static final PackageQuery getHelper(Context context) {
        // Locking stops two threads that both see null from each building one.
        synchronized(instance) {
            PackageQuery helper = instance.helper;
            if (helper == null) {

                Context appContext;
                // The long-lived application context is preferred, falling back to the caller's
                // context only when it is null.
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                } else {
                    appContext = context;
                }

                helper = new PackageQuery(appContext);
                instance.helper = helper;
            }

            return helper;
        }
    }
}
