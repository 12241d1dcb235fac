/*
 * Receives app events over a Binder: onTransact decodes transaction code 1 into two strings and
 * passes them through onAppEvent to the AppEventHandler given at construction.
 */
package unnamed;

import android.os.Parcel;

public final class AppEventListenerStub extends BaseBinder implements AppEventListener {
    public static final int DEFAULT_CODE = 0;
    public final AppEventHandler listener;

    public AppEventListenerStub(AppEventHandler listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled; any other code returns false, leaving it unhandled. Name is read
        // before event data, so the sender must write them in that order.
        if (code == 1) {
            String name = data.readString();
            String eventData = data.readString();
            ParcelUtils.checkDataConsumed(data);
            onAppEvent(name, eventData);
            reply.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        this.listener.handleAppEvent(str, str2);
    }
}
