/*
 * Exposes ServiceInterface over a binder, passing the binder, string and int unchanged to
 * BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderBase implements ServiceInterface {

    public BinderServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
