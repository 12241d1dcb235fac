/*
 * Rebuilds parcelled objects by kind number: createFromParcel reads one object of a kind from the
 * parcel's current position, and newArray makes a typed array for the same kinds. Each case must
 * read fields in exactly the order the matching writer used, because a parcel carries no field
 * names.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The cases of ParcelCreator that build library classes (SafeParcelable options, ActivityResult,
 * fragment and view saved states...), moved here as they stand. Nothing in the build reaches them;
 * this file stays out of the build (excluded-sources.txt).
 */
final class ParcelCreatorLib {
    public static final ParcelCreator DEFAULT_CREATOR = new ParcelCreator(0);

    static Object createFromParcel(int i4, Parcel parcel) {
        FlagHolder flagHolder;
        Object obj = null;
        switch (i4) {
            case 0:
                int dataPosition = parcel.dataPosition();
                // Without the header marker, rewind the int just read and fall back to the default instance
                if (parcel.readInt() == -204102970) {
                    // After the marker, readObjectHeader gives the position where this object's
                    // fields end, and the loop reads field headers until it reaches it.
                    int readObjectHeader = ParcelAndUiHelpers.readObjectHeader(parcel);
                    ComplianceOptions complianceOptions = null;
                    boolean flagValue = false;
                    while (parcel.dataPosition() < readObjectHeader) {
                        int readInt = parcel.readInt();
                        // The char cast keeps the low 16 bits of each header, the field number: 1
                        // is the ComplianceOptions and 2 is the flag, and any other field is
                        // skipped. Fields that are absent stay null and false.
                        switch ((char) readInt) {
                            case 1:
                                complianceOptions = (ComplianceOptions) ParcelAndUiHelpers.readParcelable(parcel, readInt, ComplianceOptions.CREATOR);
                                break;
                            case 2:
                                flagValue = ParcelAndUiHelpers.readBoolean(readInt, parcel);
                                break;
                            default:
                                ParcelAndUiHelpers.skipParcelField(readInt, parcel);
                                break;
                        }
                    }
                    ParcelAndUiHelpers.validateParcelEnd(readObjectHeader, parcel);
                    flagHolder = new FlagHolder(complianceOptions, flagValue);
                } else {
                    parcel.setDataPosition(dataPosition - 4);
                    flagHolder = FlagHolder.DEFAULT;
                }
                return flagHolder;
            case 1:
                parcel.getClass();
                // The result code comes first, then a presence int; an Intent follows only when
                // that int is nonzero, so 0 gives a null Intent.
                int readInt2 = parcel.readInt();
                if (parcel.readInt() != 0) {
                    obj = Intent.CREATOR.createFromParcel(parcel);
                }
                return new ActivityResult(readInt2, (Intent) obj);
            case 6:
                FlagPayload flagPayload = new FlagPayload(parcel);
                // FlagPayload's constructor reads its own part first; the byte after it becomes
                // the flag, and any nonzero value means true.
                flagPayload.flag = parcel.readByte() != 0;
                return flagPayload;
            case 7:
                return new androidx.fragment.app.b(parcel);
            case 8:
                return new ParcelBlob(parcel);
            case 9:
                FloatSeries floatSeries = new FloatSeries(parcel);
                // The written order is start, step, a list of Floats, scale, then a boolean array
                // of which only element 0 is kept; an empty array there throws.
                floatSeries.startValue = parcel.readFloat();
                floatSeries.stepValue = parcel.readFloat();
                floatSeries.values = new ArrayList();
                parcel.readList(floatSeries.values, Float.class.getClassLoader());
                floatSeries.scale = parcel.readFloat();
                floatSeries.enabled = parcel.createBooleanArray()[0];
                return floatSeries;
            case 10:
                TimedAnchor timedAnchor = (TimedAnchor) parcel.readParcelable(TimedAnchor.class.getClassLoader());
                TimedAnchor timedAnchor2 = (TimedAnchor) parcel.readParcelable(TimedAnchor.class.getClassLoader());
                TimedAnchor timedAnchor3 = (TimedAnchor) parcel.readParcelable(TimedAnchor.class.getClassLoader());
                AnchorInfo anchorInfo = (AnchorInfo) parcel.readParcelable(AnchorInfo.class.getClassLoader());
                int readInt12 = parcel.readInt();
                // The parcel holds all three anchors before the AnchorInfo, but the constructor
                // takes the AnchorInfo third and the third anchor fourth.
                return new LinkedEntry(timedAnchor, timedAnchor2, anchorInfo, timedAnchor3, readInt12);
            case 11:
                return new StreamRecord(parcel);
        }
        // Kinds without a case, such as 2 to 5, give null instead of throwing.
        return null;
    }

    /**
     * Covers the same kinds as createFromParcel, and returns null for any other kind.
     */
    static Object[] newArray(int type, int i) {
        switch (type) {
            case 0:
                return new FlagHolder[i];
            case 1:
                return new ActivityResult[i];
            case 6:
                return new FlagPayload[i];
            case 7:
                return new androidx.fragment.app.b[i];
            case 8:
                return new ParcelBlob[i];
            case 9:
                return new FloatSeries[i];
            case 10:
                return new LinkedEntry[i];
            case 11:
                return new StreamRecord[i];
        }
        return null;
    }
}
