/*
 * Writes each call's arguments into the Parcel from E0() in a fixed order and hands it over with a
 * transaction code: 2 for notifyReady through T2, and 1 or 3 for the two checks through x1. The
 * checks read one int from the reply, treat nonzero as true and recycle the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy2 extends BinderBase implements dh8 {
    public RemoteServiceProxy2(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public final void notifyReady(gt2 objectWrapper) {
        Parcel parcel = E0();
        c38.e(parcel, objectWrapper);
        T2(2, parcel);
    }

    @Override
    public final boolean checkPermission(gt2 objectWrapper, String str, String str2) {
        Parcel parcel = E0();
        c38.e(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeString(str2);
        Parcel reply = x1(1, parcel);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean validate(gt2 objectWrapper, jg7 request) {
        Parcel parcel = E0();
        c38.e(parcel, objectWrapper);
        c38.c(parcel, request);
        Parcel reply = x1(3, parcel);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
