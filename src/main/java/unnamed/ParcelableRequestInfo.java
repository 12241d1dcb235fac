/*
 * Carries a request's id, label, time range, location, flag bits and tag, and writes them to a
 * Parcel as six numbered fields framed by a header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequestInfo extends AbstractParcelable {
    public final String id;
    public final String label;
    public final RequestTimeRange timeRange;
    public final RequestLocation location;
    public final int flags;
    public final String tag;

    public ParcelableRequestInfo(String id, String label, RequestTimeRange timeRange, RequestLocation location, int flags, String tag) {
        this.id = id;
        this.label = label;
        this.timeRange = timeRange;
        this.location = location;
        this.flags = flags;
        this.tag = tag;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = CommonUtils.writeHeaderPlaceholder(20293, dest);
        CommonUtils.writeString(dest, 1, this.id);
        CommonUtils.writeString(dest, 2, this.label);
        CommonUtils.writeParcelable(dest, 3, this.timeRange, flags);
        CommonUtils.writeParcelable(dest, 4, this.location, flags);
        // Only the int field needs its id header written by hand; the string and parcelable
        // helpers take the field id themselves.
        CommonUtils.writeTwoShorts(dest, 5, 4);
        dest.writeInt(this.flags);
        CommonUtils.writeString(dest, 6, this.tag);
        CommonUtils.finishHeader(start, dest);
    }
    public static final Parcelable.Creator<ParcelableRequestInfo> CREATOR = new IndexedCreator(13);
}
