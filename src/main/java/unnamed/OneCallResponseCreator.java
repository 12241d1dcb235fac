package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable.Creator shared by several classes; kind selects the class: 11 PlaceGroup, 29
 * WeatherAlertCollectionResponse, each read in the order its writeToParcel writes. The other kinds
 * its callers pass (20 ThreePartParcelable, 22 SavedSelectionState) belong to classes not in the
 * build and have no case yet.
 */
public final class OneCallResponseCreator implements Parcelable.Creator {
    public final int kind;

    public OneCallResponseCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 11: {
                // 0 marks a null
                Integer groupId = parcel.readInt() == 0 ? null : parcel.readInt();
                String groupName = parcel.readString();
                Long creationDate = parcel.readInt() == 0 ? null : parcel.readLong();
                return new PlaceGroup(groupName, creationDate, groupId);
            }
            case 29: {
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
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 11 ? new PlaceGroup[size] : new WeatherAlertCollectionResponse[size];
    }
}
