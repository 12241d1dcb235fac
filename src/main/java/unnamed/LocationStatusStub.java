/*
 * Binder stub that receives location status callbacks and forwards them to a StatusCallback. The
 * descriptor string and the value 4 go to BinderStub. onTransact handles only transaction code 1.
 * It reads a Status and then a Location from the parcel, in that order, closes the read, and
 * passes both with the stored callback to LocationNotifier.notifyStatus.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class LocationStatusStub extends BinderStub {
    public final StatusCallback callback;

    public LocationStatusStub(StatusCallback statusCallback) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 4);
        this.callback = statusCallback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel) {
        // Any other code returns false, so the parcel is not read and no callback fires.
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
        Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
        ParcelHelper.finishRead(parcel);
        LocationNotifier.notifyStatus(status, location, this.callback);
        return true;
    }
}
