/*
 * Hands a binder, a string and an int straight to BinderBase and adds no behavior of its own.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderBase {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
