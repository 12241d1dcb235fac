/*
 * Carries a single Bundle across a Parcel. The constructor reads the bundle and, when both a class
 * loader and the bundle are present, sets that loader on it. writeToParcel writes the bundle back,
 * and CREATOR is an IndexedParcelCreator built with 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {

    public static final Creator<BundleParcelable> CREATOR;
    public final Bundle extras;

    public BundleParcelable(final Parcel parcel, final ClassLoader classLoader) {
        this.extras = parcel.readBundle();
        if (classLoader != null && this.extras != null) {
            this.extras.setClassLoader(classLoader);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeBundle(this.extras);
    }

    static {
        CREATOR = new IndexedParcelCreator(3);
    }
}
