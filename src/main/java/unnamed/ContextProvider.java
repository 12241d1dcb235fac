/*
 * Supplies a value built from the context source, chosen by kind: a nonzero kind yields an
 * EventsDatabaseHelper over the context with the current database version and a fixed database
 * name, and zero yields the context's package name.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider2 {
    public final int kind;
    public final Provider2 contextSource;

    public ContextProvider(Provider2 contextSource, int type) {
        this.kind = type;
        this.contextSource = contextSource;
    }

    @Override
    public final Object get() {

         if(kind !=0) {
             Context context = (Context) contextSource.get();
             int version = Integer.valueOf(EventsDatabaseHelper.DATABASE_VERSION);
             EventsDatabaseHelper helper = new EventsDatabaseHelper(version, context, "com.google.android.datatransport.events");
             return helper;
         } else {
             Context context = (Context) contextSource.get();
             String packageName = context.getPackageName();
             if(packageName == null) {
                 // A null package name is reported through Failures and null is still returned.
                 Failures.reportNull("Cannot return null from a non-@Nullable @Provides method");
                 packageName = null;
             }
             return packageName;
         }
    }
}
