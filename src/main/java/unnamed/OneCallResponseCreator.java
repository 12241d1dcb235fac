package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several classes; kind selects the class: 11 PlaceGroup. The other
 * kinds its callers pass (20 ThreePartParcelable, 22 SavedSelectionState, 29
 * WeatherAlertCollectionResponse) belong to classes not in the build and have no case yet.
 */
public final class OneCallResponseCreator implements Parcelable.Creator {
    public final int kind;

    public OneCallResponseCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 11) {
            throw new IllegalStateException("No parcel reader for kind " + kind);
        }
        // Reads the fields in the order PlaceGroup.writeToParcel writes them; 0 marks a null.
        Integer groupId = parcel.readInt() == 0 ? null : parcel.readInt();
        String groupName = parcel.readString();
        Long creationDate = parcel.readInt() == 0 ? null : parcel.readLong();
        return new PlaceGroup(groupName, creationDate, groupId);
    }

    @Override
    public Object[] newArray(int size) {
        return new PlaceGroup[size];
    }
}
