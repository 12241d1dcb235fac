/*
 * An abstract Android Binder base that also implements RemoteCallbacks and exposes a constant
 * VERSION of zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements RemoteCallbacks {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
