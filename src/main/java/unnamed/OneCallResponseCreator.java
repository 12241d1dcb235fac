package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable.Creator shared by several classes; kind selects the class. Kind 29 reads
 * WeatherAlertCollectionResponse in the order its writeToParcel writes.
 */
public final class OneCallResponseCreator implements Parcelable.Creator {
    public final int kind;

    public OneCallResponseCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 29) {
            throw new IllegalArgumentException("No parcel creator of kind " + kind);
        }
        WeatherMetadata metadata = parcel.readInt() == 0 ? null : WeatherMetadata.CREATOR.createFromParcel(parcel);
        String detailsUrl = parcel.readString();
        ArrayList<WeatherKitAlert> alerts = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            alerts = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                alerts.add(WeatherKitAlert.CREATOR.createFromParcel(parcel));
            }
        }
        return new WeatherAlertCollectionResponse(metadata, detailsUrl, alerts);
    }

    @Override
    public Object[] newArray(int size) {
        return new WeatherAlertCollectionResponse[size];
    }
}
