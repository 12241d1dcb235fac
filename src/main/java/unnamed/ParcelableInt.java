/*
 * Carries a single int through a Parcel. writeToParcel reserves a header, writes a two-short tag
 * and then the value, and completes the header last. CREATOR, built with code 25, rebuilds
 * instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInt extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableInt> CREATOR = new ParcelCreator(25);
    public final int value;

    public ParcelableInt(int i) {
        this.value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iWriteHeaderPlaceholder = CommonUtils.writeHeaderPlaceholder(20293, parcel);
        int i2 = this.value;
        CommonUtils.writeTwoShorts(parcel, 2, 4);
        parcel.writeInt(i2);
        // Takes the result of the placeholder call, so every body write has to happen between the
        // two calls.
        CommonUtils.finishHeader(iWriteHeaderPlaceholder, parcel);
    }
}
