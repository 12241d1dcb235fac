/*
 * Reads an AirPollution from a parcel for kind 2 and hands every other kind to BundleParcelable's
 * parcel constructor. newArray follows the same split.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several classes; kind selects the class: 2 AirPollution, any other
 * BundleParcelable.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 2) {
            return new BundleParcelable(parcel, null);
        }
        // Reads the fields in the order AirPollution.writeToParcel writes them; 0 marks a null.
        return new AirPollution(readInt(parcel), readInt(parcel), WeatherDataType.valueOf(parcel.readString()),
                readLong(parcel), parcel.readInt(), readDouble(parcel), readDouble(parcel), readDouble(parcel),
                readDouble(parcel), readDouble(parcel), readDouble(parcel), readDouble(parcel), readDouble(parcel),
                readDouble(parcel), readDouble(parcel), readDouble(parcel), readInt(parcel), readInt(parcel),
                readDouble(parcel), readDouble(parcel), readDouble(parcel), readDouble(parcel), readDouble(parcel),
                readDouble(parcel), readLong(parcel));
    }

    /**
     * Each nullable field is a flag int followed by the value only when the flag is nonzero: 1
     * then 42 reads as 42, and a lone 0 reads as null. Java evaluates the constructor's arguments
     * left to right, so these calls consume the parcel in argument order. The fifth argument is a
     * plain int with no flag.
     */
    private static Integer readInt(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readInt();
    }

    private static Long readLong(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readLong();
    }

    private static Double readDouble(Parcel parcel) {
        return parcel.readInt() == 0 ? null : parcel.readDouble();
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 2 ? new AirPollution[size] : new BundleParcelable[size];
    }
}
