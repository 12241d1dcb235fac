/*
 * Immutable set of location preferences, written to a Parcel as numbered fields 2 to 9, with
 * CREATOR as its Parcelable creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class WeatherPreferences extends AbstractParcelable {
    public static final Parcelable.Creator<WeatherPreferences> CREATOR = new ParcelCreator(12);
    public final String name;
    public final String address;
    public final boolean isFavorite;
    public final boolean notificationsEnabled;
    public final List tags;
    public final boolean metricUnits;
    public final boolean showAlerts;
    public final List extras;

    public WeatherPreferences(String str, String str2, boolean z, boolean z2, List list, boolean z3, boolean z4, List list2) {
        this.name = str;
        this.address = str2;
        this.isFavorite = z;
        this.notificationsEnabled = z2;
        this.tags = list;
        this.metricUnits = z3;
        this.showAlerts = z4;
        // A null extras list becomes an empty list, so field 9 is never written from null; tags
        // gets no such default.
        this.extras = list2 == null ? new ArrayList() : list2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iA1 = CommonUtils.beginObjectHeader(20293, parcel);
        CommonUtils.writeString(parcel, 2, this.name);
        CommonUtils.writeString(parcel, 3, this.address);
        CommonUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.isFavorite ? 1 : 0);
        CommonUtils.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.notificationsEnabled ? 1 : 0);
        CommonUtils.writeList(parcel, 6, this.tags);
        CommonUtils.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.metricUnits ? 1 : 0);
        CommonUtils.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.showAlerts ? 1 : 0);
        CommonUtils.writeList(parcel, 9, this.extras);
        CommonUtils.finishObjectHeader(iA1, parcel);
    }
}
