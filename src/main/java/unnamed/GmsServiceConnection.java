/*
 * A ServiceConnection that feeds binding events into a BaseServiceClient. On connect it installs a
 * service broker under the client's broker lock and reports success with its connectionKey. On
 * disconnect it clears the broker under the same lock and posts a message to the client's handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection{
    public final BaseServiceClient client;
    public final int connectionKey;

    public GmsServiceConnection(final BaseServiceClient client, final int connectionKey) {
        this.client = client;
        this.connectionKey = connectionKey;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
        final BaseServiceClient serviceClient = this.client;
        if (iBinder == null) {
            // A null binder is reported as failure code 16, and no broker is set.
            serviceClient.onBindingFailed(16);
            return;
        }

        synchronized (serviceClient.getServiceBrokerLock()) {
            final BaseServiceClient serviceClient2 = this.client;
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A broker living in the same process is used directly; otherwise the binder is
            // wrapped in a ServiceBrokerProxy.
            serviceClient2.setServiceBroker(queryLocalInterface instanceof ServiceBroker ? ((ServiceBroker)queryLocalInterface) : new ServiceBrokerProxy(iBinder));
        }
        // Called only after the lock has been released.
        this.client.onServiceBound(0, null, this.connectionKey);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final BaseServiceClient serviceClient = this.client;
        synchronized (serviceClient.getServiceBrokerLock()) {
            serviceClient.setServiceBroker(null);
        }
        final BaseServiceClient client = this.client;
        int connectionKey = this.connectionKey;
        final Handler handler = client.handler;
        // The message has what 6, arg1 set to the connection key and arg2 set to 1; it is handled
        // on the handler's thread, not here.
        handler.sendMessage(handler.obtainMessage(6, connectionKey, 1));
    }
}
