/*
 * IInterface over an IBinder; the constructor forwards all three arguments to BinderBase
 * unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy extends BinderBase implements IInterface {
    public BinderProxy(IBinder iBinder, String str, int i2) {
        super(iBinder, str, i2);
    }
}
