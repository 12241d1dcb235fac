/*
 * Passes binder, descriptor and code to BinderBase, adding no behavior.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends BinderBase {
    public ServiceProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
