/*
 * Receives Binder transactions for an app-open ad load callback and turns each into a call on the
 * abstract callback methods it implements. onTransact reads the arguments in the order the sender
 * wrote them, calls ParcelHelper.enforceNoDataAvail, and then dispatches. Codes other than 1, 2
 * and 3 return false and write no reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AppOpenAdLoadCallbackStub extends RemoteStubBase implements AppOpenAdLoadInterface {
    public AppOpenAdLoadCallbackStub() {
        // The descriptor string passed up names the interface this stub answers for.
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                // Code 3 carries an error parcel, which is read with its CREATOR before
                // onAdFailedToLoad runs.
                AdErrorParcel adErrorParcel = (AdErrorParcel) ParcelHelper.readParcelable(data, AdErrorParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onAdFailedToLoad(adErrorParcel);
            } else {
                // Code 2 carries a single int, which is read and discarded, so no callback runs
                // for it.
                data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
            }
        } else {
            IBinder readStrongBinder = data.readStrongBinder();
            IAppOpenAd appOpenAd;
            // A null binder reaches onAdLoaded as null.
            if (readStrongBinder == null) {
                appOpenAd = null;
            } else {
                // A non-null binder is used directly when queryLocalInterface returns an
                // IAppOpenAd from this process; otherwise it is wrapped in an AppOpenAdProxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                appOpenAd = queryLocalInterface instanceof IAppOpenAd ? (IAppOpenAd) queryLocalInterface
                        : new AppOpenAdProxy(readStrongBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd", 5);
            }
            ParcelHelper.enforceNoDataAvail(data);
            onAdLoaded(appOpenAd);
        }
        // Only the handled codes get here, so each of them writes an empty no-exception reply and
        // reports the transaction as handled.
        reply.writeNoException();
        return true;
    }
}
