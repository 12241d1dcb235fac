/*
 * A Parcelable holder for a start and end position, two counted int arrays, three flags and a
 * list. It is written to a Parcel field by field, and its CREATOR is OneCallResponseCreator(22).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SavedSelectionState implements Parcelable {
    public static final Parcelable.Creator<SavedSelectionState> CREATOR = new OneCallResponseCreator(22);
    public boolean flagFirst;
    public boolean flagSecond;
    public boolean flagThird;
    public ArrayList items;
    public int startPosition;
    public int endPosition;
    public int firstCount;
    public int[] firstValues;
    public int secondCount;
    public int[] secondValues;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.startPosition);
        parcel.writeInt(this.endPosition);
        parcel.writeInt(this.firstCount);
        // An array is written only when its count is positive. A reader must therefore read the
        // count first and expect no array when the count is 0 or less. Flags follow as 1 or 0,
        // with the list written last.
        if (this.firstCount > 0) {
            parcel.writeIntArray(this.firstValues);
        }
        parcel.writeInt(this.secondCount);
        if (this.secondCount > 0) {
            parcel.writeIntArray(this.secondValues);
        }
        parcel.writeInt(this.flagFirst ? 1 : 0);
        parcel.writeInt(this.flagSecond ? 1 : 0);
        parcel.writeInt(this.flagThird ? 1 : 0);
        parcel.writeList(this.items);
    }
}
